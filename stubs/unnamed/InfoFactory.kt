package unnamed

/** Stands for protobuf-lite's MessageInfoFactory. */
interface InfoFactory {
    fun messageInfoFor(messageType: Class<*>): MessageInfo
}
