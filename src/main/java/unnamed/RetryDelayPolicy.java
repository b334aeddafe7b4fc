package unnamed;

public final class RetryDelayPolicy
extends BackoffPolicy {
    @Override
    public final long getDelay(ElementBuffer bytesAfterVersion) {
        long l = super.getDelay(bytesAfterVersion);
        // The base sentinel passes through without clamping.
        if (l == -9223372036854775807L) {
            return l;
        }
        // Grows by 300 per extra attempt, clamped to [200, 1200].
        long step = Math.max(200L, (long)((bytesAfterVersion.j - 1) * 300L));
        return Math.min(step, 1200L);
    }

    public RetryDelayPolicy(int n) {
        super(n);
    }
}
