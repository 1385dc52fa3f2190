/*
 * Turns pointer frames into negated scroll points queued on a channel, then folds those points
 * into per-axis velocity tracking. handleFrame sends each historical sample and the current delta,
 * skipping zero-magnitude ones, and reports whether anything was sent. collectAndSend records a
 * given point and everything reduceFlow reads from the channel in two axis trackers, merges them
 * into one point and runs a ScopedAction on it. It then packs both axis velocities into a
 * VelocityValue for stopHandler, which must be assigned before this runs.
 */
package unnamed

class SensorPairCollector(logic: ScrollAxis, settings: ScrollSettings, environment: ScrollEnvironment) : TaskRunner(logic, settings, environment) {
  var pendingWork: PendingWork? = null
  val logic: ScrollAxis = logic
  private val trackers = object {
    val xTracker = AxisVelocityTracker()
    val yTracker = AxisVelocityTracker()
  }
  lateinit var stopHandler: ScrollStopHandler
  var handled: Boolean = false
  /**
   * Created with capacity Int.MAX_VALUE; handleFrame fills it with trySend and reduceFlow reads it
   * back.
   */
  val channel = createChannel(Int.MAX_VALUE)!!

  suspend fun collectAndSend(scrollAxis: ScrollAxis, point: TimedPoint) {
    val trackers = this.trackers
    val target = CopyTarget()

    target.value = point

    val time = point.time
    val offset = point.offset

    // The offset packs two floats: x in the high 32 bits, y in the low 32 bits.
    (trackers.xTracker as AxisVelocityTracker).addSample(java.lang.Float.intBitsToFloat((offset shr 32).toInt()), time)
    (trackers.yTracker as AxisVelocityTracker).addSample(java.lang.Float.intBitsToFloat((offset and 0xFFFFFFFFL).toInt()), time)

    // Points queued since the last call are merged here, so they also count toward the velocity
    // and the action's target.
    val queued = reduceFlow(channel)

    if (queued != null) {
      val queuedTime = queued.time
      val queuedOffset = queued.offset

      (trackers.xTracker as AxisVelocityTracker).addSample(java.lang.Float.intBitsToFloat((queuedOffset shr 32).toInt()), queuedTime)
      (trackers.yTracker as AxisVelocityTracker).addSample(java.lang.Float.intBitsToFloat((queuedOffset and 0xFFFFFFFFL).toInt()), queuedTime)

      // The target ends up as the given point plus the merged queued points.
      target.value = (target.value as TimedPoint).plus(queued)
    }

    val action = ScopedAction(this, scrollAxis, target, null, 9.toByte())

    execute(action)

    val packedVelocity = FloatPacking.pack(
        (trackers.xTracker as AxisVelocityTracker).velocity(Float.MAX_VALUE),
        (trackers.yTracker as AxisVelocityTracker).velocity(Float.MAX_VALUE))

    val velocity = VelocityValue(packedVelocity)

    // stopHandler is lateinit, so this throws UninitializedPropertyAccessException if it was never
    // assigned.
    this.stopHandler.onStopped(velocity)
  }

  fun handleFrame(frame: Frame): Boolean {
    val change = CollectionsJoin.elementOrNull(frame.changes) as PointerChange?
    var sent = 0

    if (change != null) {
      val list = change.history()
      val size = list.size

      var index = 0

      while (index < size) {
        val sample = list[index] as HistoricalSample
        // Flips the sign bit of both packed floats, negating the delta.
        val delta = sample.scrollDelta xor -0x7FFFFFFF80000000L

        if (this.logic.magnitude(this.logic.toScrollDelta(delta)) != 0.0f) {
          // Once any send has succeeded, sent stays 1 even if later sends fail, so one success is
          // enough for a true result.
          if (!(channel.trySend(TimedPoint(delta, sample.time, false)) is SendFailure) || sent != 0) {
            sent = 1
          } else {
            sent = 0
          }
        }

        index++
      }

      val delta = change.scrollDelta xor -0x7FFFFFFF80000000L

      // A frame of type 12 sends the current delta even when its magnitude is zero, and marks that
      // point as immediate.
      val immediate = frame.type == 12

      if (this.logic.magnitude(this.logic.toScrollDelta(delta)) != 0.0f || immediate) {
        if (!(channel.trySend(TimedPoint(delta, change.time, immediate)) is SendFailure) || sent != 0) {
          sent = 1
        } else {
          sent = 0
        }
      }
    } else {
      sent = 0
    }

    // Returns true when a point was sent or handled is already set; with no change in the frame
    // only handled decides.
    return if (!(sent != 0 || handled)) {
      false
    } else {
      true
    }
  }

  companion object {
    /**
     * Combines every point the channel yields into one, or returns null if it yields none.
     */
    @JvmStatic
    fun reduceFlow(source: BufferedChannel): TimedPoint? {
      val poller = ChannelPoller(source, 1.toByte())
      var total: TimedPoint? = null

      val iterator = ArrayUtils.iterate(PollSequenceBlock(poller, null))

      while (iterator.hasNext()) {
        var next = iterator.next() as TimedPoint

        // Each point is added onto the running total; with a single point the total is that point.
        if (total != null) next = total.plus(next)

        total = next
      }

      return total
    }
  }
}
