// Stand-in for Media3's ExoPlayer: it requests the source's URL through the source's data source and tells its listeners ready or an error; it decodes nothing.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.common.collect.ImmutableList;

import java.io.IOException;
import java.util.ArrayList;

public final class Nh {

    /** Player.Listener: what the player reports. */
    public interface Listener {
        void onPlaybackStateChanged(int state);

        void onPlayerError(Exception error);
    }

    /** The player's ListenerSet. */
    public static final class Listeners {
        public final ArrayList<Listener> list = new ArrayList<>();

        public final void a(Listener listener) {
            list.add(listener);
        }
    }

    /** AudioFocusManager; the stand-in plays no sound, so it holds no focus. */
    public static final class AudioFocus {
        /** updateAudioFocus: answers play (1) or wait (0). */
        public final int c(int playerState, boolean playWhenReady) {
            return playWhenReady ? 1 : 0;
        }
    }

    /** PlaybackInfo: s is the position in microseconds; nothing plays, so it stays 0. */
    public static final class PlaybackInfo {
        public long s;
    }

    public static final int STATE_IDLE = 1;
    public static final int STATE_BUFFERING = 2;
    public static final int STATE_READY = 3;

    public final Ch builder;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Listeners u = new Listeners();
    public final AudioFocus J = new AudioFocus();
    public final PlaybackInfo o0 = new PlaybackInfo();
    public final dG j = new dG();
    public wb i0 = wb.b;

    public z5 source;
    public boolean playWhenReady;
    public int state = STATE_IDLE;
    /** Failed loads of the current source in a row. */
    public int errorCount;
    /** Bumped by every prepare, new source, stop and release, so an older load's result is dropped. */
    public int load;
    public boolean released;

    public Nh(Ch builder) {
        this.builder = builder;
    }

    /** verifyApplicationThread */
    public final void a0() {
        w6.j(Looper.myLooper() == handler.getLooper());
    }

    /** setMediaSource */
    public final void O(z5 mediaSource) {
        a0();
        source = mediaSource;
        errorCount = 0;
        load++;
    }

    /** prepare: requests the source's URL on a background thread and reports the answer on the main thread. */
    public final void I() {
        a0();
        if (source == null || released) {
            return;
        }
        final z5 src = source;
        final int id = ++load;
        state = STATE_BUFFERING;
        tellState(STATE_BUFFERING);
        new Thread(() -> {
            int code = -1;
            IOException error = null;
            try {
                code = src.b.open(src.a.b.a);
            } catch (IOException e) {
                error = e;
            }
            final int responseCode = code;
            final IOException failure = error;
            handler.post(() -> loaded(id, src, responseCode, failure));
        }).start();
    }

    /**
     * A 2xx answer makes the player ready. Anything else is an error: the source's load-error policy
     * gives the retry delay for this error count, and the error is reported once it has passed, or at
     * once when the policy gives the unset time.
     */
    public final void loaded(final int id, z5 src, int code, IOException error) {
        if (id != load || released) {
            return;
        }
        if (error == null && code >= 200 && code < 300) {
            errorCount = 0;
            state = STATE_READY;
            tellState(STATE_READY);
            return;
        }
        final IOException failure = error != null ? error : new IOException("Response code: " + code);
        errorCount++;
        long delay = src.c.getDelay(new ElementBuffer(errorCount));
        if (delay == -9223372036854775807L) {
            delay = 0L;
        }
        handler.postDelayed(() -> {
            if (id != load || released) {
                return;
            }
            state = STATE_IDLE;
            for (Listener listener : new ArrayList<>(u.list)) {
                listener.onPlayerError(failure);
            }
        }, delay);
    }

    public final void tellState(int newState) {
        for (Listener listener : new ArrayList<>(u.list)) {
            listener.onPlaybackStateChanged(newState);
        }
    }

    /** setPlayWhenReady */
    public final void Q(boolean playWhenReady) {
        a0();
        this.playWhenReady = playWhenReady;
    }

    /** getPlayWhenReady */
    public final boolean A() {
        return playWhenReady;
    }

    /** stopInternal: drops the running load and goes idle. */
    public final void U(Exception error) {
        load++;
        state = STATE_IDLE;
    }

    /** stop */
    public final void a() {
        a0();
        J.c(STATE_IDLE, A());
        U(null);
        i0 = new wb(ImmutableList.of());
    }

    /** release: no listener hears from the player again. */
    public final void J() {
        a0();
        load++;
        released = true;
        state = STATE_IDLE;
        u.list.clear();
        handler.removeCallbacksAndMessages(null);
    }

    /** getCurrentTimeline: the current source's item, or none. */
    public final eG x() {
        return new eG(source != null ? source.a : null);
    }

    /** getCurrentMediaItemIndex: the player holds one item. */
    public final int s() {
        return 0;
    }
}
