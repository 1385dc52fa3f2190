package unnamed

/** Stands for a Ref holding a packed Offset (the over-slop a drag detector records; NaN halves = Offset.Unspecified). */
class TouchPoint {
    var value: Long = 0x7fc000007fc00000L
}
