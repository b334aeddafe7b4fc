/*
 * Replaces the default load-retry delay with a short linear backoff, keeping the parent's
 * -9223372036854775807 result unchanged.
 */
package unnamed;

import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;

public final class RetryDelayPolicy
extends DefaultLoadErrorHandlingPolicy {
    @Override
    public final long getRetryDelayMsFor(ElementBuffer loadErrorInfo) {
        long delayMs = super.getRetryDelayMsFor(loadErrorInfo);
        if (delayMs == -9223372036854775807L) {
            return delayMs;
        }
        // Grows by 300 per extra attempt, clamped to [200, 1200].
        long step = Math.max(200L, (loadErrorInfo.errorCount - 1) * 300L);
        return Math.min(step, 1200L);
    }

    /**
     * The retry count is passed straight to the parent policy.
     */
    public RetryDelayPolicy(int minimumLoadableRetryCount) {
        super(minimumLoadableRetryCount);
    }
}
