package unnamed;

import androidx.media3.exoplayer.source.MediaSource;

import com.melrerix.app.PlayerActivity;

/**
 * Work PlayerActivity posts on its main handler; kind 0 is a scheduled retry, kind 1 the network
 * coming back.
 */
public final class RetryRunnable implements Runnable {
    public final PlayerActivity activity;
    public final int kind;

    public RetryRunnable(PlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        PlayerActivity a = activity;
        switch (kind) {
            case 0: {
                a.retryPending = false;
                if (a.player == null || a.released || a.finishing) {
                    return;
                }
                play(a, a.resolveCurrentUrl());
                return;
            }
            default:
                // A new default network may be a VPN; otherwise a stalled player gets a retry at once
                if (a.released || a.finishing) {
                    return;
                }
                if (a.isVpnActive()) {
                    a.exitForVpn();
                    return;
                }
                if (a.stalled) {
                    a.scheduleRetry(0L);
                }
                return;
        }
    }

    /**
     * Builds the source for url and plays it; no source, or a VPN found while building it,
     * releases the player and leaves.
     */
    public static void play(PlayerActivity a, String url) {
        MediaSource source = a.buildMediaSource(url);
        if (source == null || a.finishing) {
            a.releasePlayer();
            a.finish();
            return;
        }
        a.player.setMediaSource(source);
        a.player.prepare();
        a.player.setPlayWhenReady(true);
    }
}
