package unnamed

/** The Motif XS SysEx frames under the name [MotifXsEditor] uses: [SysExUtil]'s bulk dump. */
object Sysex {
    /** A bulk dump of [data] to address [ah] [am] [al] for device number [dev]. */
    fun build(dev: Int, ah: Int, am: Int, al: Int, data: ByteArray): ByteArray = SysExUtil.buildBulkDump(dev, ah, am, al, data)
}
