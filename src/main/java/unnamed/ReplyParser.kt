package unnamed

/** How [DeviceClient.Sender.send] reads the reply to [value], by the merged-lambda [kind] the caller picks. */
class ReplyParser(val value: Int, val kind: Int)
