package unnamed

/** Stands for an unidentified library policy that picks a bucket by elapsed time (ThresholdPolicy implements it). */
interface TimingPolicy {
    val firstIndex: Int
    val scale: Int

    fun selectBeforeThreshold(elapsedMicros: Long, defaultBucket: Bucket, alternateBucket: Bucket, last: Bucket): Bucket

    fun selectLast(elapsedMicros: Long, defaultBucket: Bucket, alternateBucket: Bucket, last: Bucket): Bucket
}
