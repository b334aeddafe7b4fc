// Stand-in for Media3's ExoPlayer and its Builder: the player requests the source's URL through the source's data source and tells its listeners ready or an error; it decodes nothing.
package androidx.media3.exoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.Timeline;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.Assertions;

import androidx.media3.exoplayer.source.MediaSource;

import com.google.common.collect.ImmutableList;

import java.io.IOException;
import java.util.ArrayList;

import unnamed.ElementBuffer;
import unnamed.InstanceSupplier;

/**
 * A concrete class with a public constructor, unlike Media3, where ExoPlayer is an interface whose
 * instances come from Builder.build().
 */
public final class ExoPlayer {

    /** ExoPlayer.Builder: supplies the renderers factory and the load control; buildCalled marks it built. */
    public static final class Builder {
        public final Context context;
        public InstanceSupplier renderersFactorySupplier;
        public InstanceSupplier loadControlSupplier;
        public boolean buildCalled;

        public Builder(Context context) {
            this.context = context;
        }
    }

    /** Player.Listener: what the player reports. */
    public interface Listener {
        void onPlaybackStateChanged(int state);

        /**
         * Both methods are abstract here, so every listener must define both. Media3's
         * Player.Listener gives every method a default body, and its onPlayerError takes a
         * PlaybackException.
         */
        void onPlayerError(Exception error);
    }

    /** The player's ListenerSet. */
    public static final class ListenerSet {
        public final ArrayList<Listener> list = new ArrayList<>();

        public final void add(Listener listener) {
            list.add(listener);
        }
    }

    /** The stand-in plays no sound, so it holds no audio focus. */
    public static final class AudioFocusManager {
        /** Answers play (1) or wait (0). */
        public final int updateAudioFocus(int playerState, boolean playWhenReady) {
            return playWhenReady ? 1 : 0;
        }
    }

    /** The position in microseconds; nothing plays, so it stays 0. */
    public static final class PlaybackInfo {
        public long positionUs;
    }

    public static final int STATE_IDLE = 1;
    public static final int STATE_BUFFERING = 2;
    public static final int STATE_READY = 3;

    public final Builder builder;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ListenerSet listeners = new ListenerSet();
    public final AudioFocusManager audioFocusManager = new AudioFocusManager();
    public final PlaybackInfo playbackInfo = new PlaybackInfo();
    public final Timeline.Window window = new Timeline.Window();
    public CueGroup currentCueGroup = CueGroup.EMPTY_TIME_ZERO;

    public MediaSource source;
    public boolean playWhenReady;
    public int state = STATE_IDLE;
    /** Failed loads of the current source in a row. */
    public int errorCount;
    /** Bumped by every prepare, new source, stop and release, so an older load's result is dropped. */
    public int load;
    public boolean released;

    public ExoPlayer(Builder builder) {
        this.builder = builder;
    }

    public final void verifyApplicationThread() {
        Assertions.checkState(Looper.myLooper() == handler.getLooper());
    }

    public final void setMediaSource(MediaSource mediaSource) {
        verifyApplicationThread();
        source = mediaSource;
        errorCount = 0;
        load++;
    }

    /** Requests the source's URL on a background thread and reports the answer on the main thread. */
    public final void prepare() {
        verifyApplicationThread();
        if (source == null || released) {
            return;
        }
        final MediaSource src = source;
        final int id = ++load;
        state = STATE_BUFFERING;
        tellState(STATE_BUFFERING);
        new Thread(() -> {
            int code = -1;
            IOException error = null;
            try {
                code = src.dataSourceFactory.open(src.mediaItem.localConfiguration.uri);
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
    public final void loaded(final int id, MediaSource src, int code, IOException error) {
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
        long delay = src.loadErrorHandlingPolicy.getRetryDelayMsFor(new ElementBuffer(errorCount));
        if (delay == -9223372036854775807L) {
            delay = 0L;
        }
        // The error is reported after the delay and the load is never tried again, unlike Media3,
        // which retries the load after that delay and reports an error only once the policy gives
        // the unset time.
        handler.postDelayed(() -> {
            if (id != load || released) {
                return;
            }
            state = STATE_IDLE;
            for (Listener listener : new ArrayList<>(listeners.list)) {
                listener.onPlayerError(failure);
            }
        }, delay);
    }

    public final void tellState(int newState) {
        for (Listener listener : new ArrayList<>(listeners.list)) {
            listener.onPlaybackStateChanged(newState);
        }
    }

    public final void setPlayWhenReady(boolean playWhenReady) {
        verifyApplicationThread();
        this.playWhenReady = playWhenReady;
    }

    public final boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /** Drops the running load and goes idle. */
    public final void stopInternal(Exception error) {
        load++;
        state = STATE_IDLE;
    }

    public final void stop() {
        verifyApplicationThread();
        audioFocusManager.updateAudioFocus(STATE_IDLE, getPlayWhenReady());
        stopInternal(null);
        currentCueGroup = new CueGroup(ImmutableList.of(), playbackInfo.positionUs);
    }

    /** No listener hears from the player again. */
    public final void release() {
        verifyApplicationThread();
        load++;
        released = true;
        state = STATE_IDLE;
        listeners.list.clear();
        handler.removeCallbacksAndMessages(null);
    }

    /** The current source's item, or none. */
    public final Timeline getCurrentTimeline() {
        return new Timeline(source != null ? source.mediaItem : null);
    }

    /** The player holds one item. */
    public final int getCurrentMediaItemIndex() {
        return 0;
    }
}
