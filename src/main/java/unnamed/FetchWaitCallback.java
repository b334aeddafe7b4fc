/*
 * Hands the outcome of an asynchronous fetch to whoever built the callback, chosen by kind. For
 * kind 6 the fetch thread parses the body into preferences through ChannelCache.applyChannels. It
 * records success in a one-slot boolean array, then counts down the latch so the waiting thread
 * can read that flag. Other kinds ignore the result.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.concurrent.CountDownLatch;

/**
 * Merged callback, picked by kind. Kind 6 takes the channel list that ChannelCache.fetchAndWait
 * waits for (first the result array, second the preferences, third the latch). Kind 22 holds a
 * content URI, its description and link (first, second, third) for TaggedWrapper before API 25.
 */
public final class FetchWaitCallback implements RemoteFiles.Callback {
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Selects the branch in onResult; what first, second and third hold depends on it.
     */
    public final int kind;
    /**
     * The sample outputs CallbackAdapter.dispatchSamples writes captions to.
     */
    public Object outputs;

    public FetchWaitCallback(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final void onResult(String body) {
        switch (kind) {
            // A null body (failed fetch) short-circuits to false without calling applyChannels.
            case 6:
                // The outcome goes into the array before the waiting thread is released.
                ((boolean[]) first)[0] = body != null && ChannelCache.applyChannels(body, (SharedPreferences) second);
                ((CountDownLatch) third).countDown();
                break;
            default:
                break;
        }
    }
}
