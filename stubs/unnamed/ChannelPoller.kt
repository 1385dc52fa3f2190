package unnamed

/** Stands for an unidentified merged lambda (kind 1: tryReceive().getOrNull() on the channel) SensorPairCollector drains with. */
class ChannelPoller(@JvmField val source: Any?, @JvmField val kind: Byte)
