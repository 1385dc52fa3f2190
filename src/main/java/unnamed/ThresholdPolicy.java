package unnamed;

public final class ThresholdPolicy implements TimingPolicy {
    public final byte thresholdSeconds;

    public ThresholdPolicy(int thresholdSeconds) {
        // The cast keeps only -128..127; for example, 200 would be stored as -56.
        this.thresholdSeconds = (byte)thresholdSeconds;
    }

    @Override
    public final int getFirstIndex() {
        return 0;
    }

    @Override
    public final int getScale() {
        return this.thresholdSeconds;
    }

    @Override
    public final Bucket selectBeforeThreshold(long elapsedMicros, Bucket defaultBucket, Bucket alternateBucket, Bucket last) {
        // The threshold is in seconds and the elapsed time in microseconds. For example, a
        // threshold of 5 is 5,000,000 µs; below it gives the default bucket, and at or above gives
        // the alternate.
        return elapsedMicros < this.thresholdSeconds * 1000000L ? defaultBucket : alternateBucket;
    }

    @Override
    public final Bucket selectLast(long elapsedMicros, Bucket defaultBucket, Bucket alternateBucket, Bucket last) {
        // The elapsed time is ignored here, and last is always returned.
        return last;
    }
}
