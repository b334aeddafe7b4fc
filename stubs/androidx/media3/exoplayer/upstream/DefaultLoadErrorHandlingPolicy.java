// Stand-in for Media3's DefaultLoadErrorHandlingPolicy: the delay before a failed load is tried again.
package androidx.media3.exoplayer.upstream;

import unnamed.ElementBuffer;

public class DefaultLoadErrorHandlingPolicy {
    public final int minimumLoadableRetryCount;

    public DefaultLoadErrorHandlingPolicy(int minimumLoadableRetryCount) {
        this.minimumLoadableRetryCount = minimumLoadableRetryCount;
    }

    /**
     * One second more per error, up to 5 s. Once the errors pass the retry count, the unset time
     * (-9223372036854775807L) says the load is not tried again.
     */
    public long getRetryDelayMsFor(ElementBuffer loadErrorInfo) {
        // Only the count decides here; Media3 also gives the unset time for some error types.
        if (loadErrorInfo.errorCount > minimumLoadableRetryCount) {
            return -9223372036854775807L;
        }
        return Math.min((loadErrorInfo.errorCount - 1) * 1000L, 5000L);
    }
}
