package unnamed

/** Which reply [DeviceClient.Sender.send] accepts, by the merged-lambda [kind] the caller picks. */
class ReplyMatcher(val kind: Int)
