package unnamed

/** Stands for protobuf-lite's ManifestSchemaFactory, holding its MessageInfoFactory in [factory]; [kind] picks the variant. */
class InfoFactoryHolder(val kind: Byte) {
    @JvmField
    var factory: Any? = null
}
