// Stand-in for Media3's DefaultLoadErrorHandlingPolicy: the delay before a failed load is tried again.
package unnamed;

public class BackoffPolicy {
    public final int retryCount;

    public BackoffPolicy(int retryCount) {
        this.retryCount = retryCount;
    }

    /**
     * One second more per error, up to 5 s. Once the errors pass the retry count, the unset time
     * (-9223372036854775807L) says the load is not tried again.
     */
    public long getDelay(ElementBuffer info) {
        if (info.j > retryCount) {
            return -9223372036854775807L;
        }
        return Math.min((info.j - 1) * 1000L, 5000L);
    }
}
