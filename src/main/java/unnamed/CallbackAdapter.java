/*
 * Bundles many unrelated callbacks into one object: the methods cast the stored target to the
 * class they need and act on it, and in the methods that serve several callers, type picks the
 * branch. Whoever creates an instance must pair the target with the method that will be called,
 * because a mismatched target fails with ClassCastException at the cast. The callbacks cover
 * drawer closing, subtitle sample writing, player and analytics events, sample indexing, codec
 * matching, caption output, channel lists, splash insets, track candidates, refresh, category and
 * channel navigation, and IME content commits.
 */
package unnamed;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputConnection;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.navigation.NavOptions;

import com.melrerix.app.BaseListFragment;
import com.melrerix.app.Category;
import com.melrerix.app.ChannelFragment;
import com.melrerix.app.ChannelViewModel;
import com.melrerix.app.LiveTvFragment;
import com.melrerix.app.R;
import com.melrerix.app.SearchFragment;
import com.melrerix.app.SplashActivity;
import com.google.common.collect.ImmutableList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CallbackAdapter implements ViewAction, ItemConsumer, ListenerEvent, TimeToIndexMapper, FormatScorer, TimedPayloadConsumer, ChannelListCallback, InsetsListener, TrackInfoFactory, RefreshListener, CategoryClickListener {
    /**
     * Selects the branch in applyUpdate (3 to 6 for analytics, 12 to 16 for listener events, any
     * other value delivers a cue list) and in handleResult (1 for the channel fragment, otherwise
     * the search fragment); the other methods ignore it.
     */
    public final int type;
    /**
     * The object each callback works on, cast on use to whatever class that method expects.
     */
    public final Object target;

    public CallbackAdapter(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    // Closes the drawer unless it is locked open.
    @Override
    public boolean perform(View view) {
        DrawerLayout drawerLayout = (DrawerLayout) this.target;
        // Calling getClass() throws NullPointerException at once if the target is null, before the
        // drawer is used.
        drawerLayout.getClass();
        if (!DrawerLayout.isDrawerView(view) || drawerLayout.getDrawerLockMode(view) == DrawerLayout.LOCK_MODE_LOCKED_OPEN) {
            // Returning false tells the caller the view was not handled: either it is not a drawer
            // or its lock mode keeps it open.
            return false;
        }
        drawerLayout.closeDrawer(view, true);
        return true;
    }

    @Override
    public void accept(Object obj) {
        // Encodes the cue list together with its duration into bytes and stores it as a sample
        // keyed by start time.
        TimedCues timedCues = (TimedCues) obj;
        SubtitleSampleWriter writer = (SubtitleSampleWriter) this.target;
        writer.getClass();
        long startTimeUs = timedCues.startTimeUs;
        // Null-checks the encoder, even though the encoding goes through the static CueSerializer.
        writer.encoder.getClass();
        ImmutableList cues = timedCues.cues;
        byte[] encoded = CueSerializer.encode(timedCues.durationUs, cues);
        SubtitleSample sample = new SubtitleSample(startTimeUs, encoded);
        // The sample is kept in the list before the seek check, so samples that start before the
        // seek time are retained but not written.
        writer.samples.add(sample);
        long seekTimeUs = writer.seekTimeUs;
        // -9223372036854775807L marks an unset seek time
        if (seekTimeUs == -9223372036854775807L || timedCues.startTimeUs >= seekTimeUs) {
            // Example: with seekTimeUs 5,000,000, a cue starting at 4,000,000 is only stored,
            // while one starting at 5,000,000 is also written.
            writer.writeSample(sample);
        }
    }

    @Override
    public void applyUpdate(Object obj) {
        // obj is the listener being notified, and target is the event payload for that type.
        switch (this.type) {
            case 3:
                ((MetricsReporter) ((AnalyticsCallback) obj)).pendingError = (PlaybackException) this.target;
                return;
            case 4:
                MetricsReporter videoReporter = (MetricsReporter) ((AnalyticsCallback) obj);
                int droppedFrames = videoReporter.droppedFrames;
                DecoderStats stats = (DecoderStats) this.target;
                // Accumulates rather than replaces: 2 dropped frames already counted plus 3
                // dropped buffers gives 5, and rendered buffers add to playedFrames in the same
                // way.
                videoReporter.droppedFrames = droppedFrames + stats.droppedBuffers;
                videoReporter.playedFrames += stats.renderedBuffers;
                return;
            case 5:
                MetricsReporter loadReporter = (MetricsReporter) ((AnalyticsCallback) obj);
                loadReporter.getClass();
                // Records the data type of the failed load as the reporter's I/O error type.
                loadReporter.ioErrorType = ((LoadData) this.target).dataType;
                return;
            case 6:
                ((AnalyticsCallback) obj).getClass();
                return;
            case 12:
                ((PlayerEventListener) obj).onPlaybackParametersChanged((PlaybackParams) this.target);
                return;
            case 13:
                ((PlayerEventListener) obj).onTracksChanged((TrackList) this.target);
                return;
            case 14:
                ((PlayerEventListener) obj).onCueGroup((CueBatch) this.target);
                return;
            case 15:
                ((PlayerEventListener) obj).onPlaybackParametersChanged(((PlayerImpl) this.target).playbackInfo.playbackParameters);
                return;
            case 16:
                ((PlayerEventListener) obj).onMetadata((Metadata) this.target);
                return;
            default:
                ((PlayerEventListener) obj).onCues((List) this.target);
                return;
        }
    }

    @Override
    public long timeUsToIndex(long timeUs) {
        StreamMetadata metadata = (StreamMetadata) this.target;
        // Index = sampleRate × timeUs / 1,000,000, clamped to the range 0 to totalSamples − 1.
        // Example: at 44,100 Hz, 500,000 µs gives 22,050, and a time past the end gives the last
        // sample.
        return MathHelper.clamp((metadata.sampleRate * timeUs) / 1000000, 0L, metadata.totalSamples - 1);
    }

    @Override
    public int matchesFormat(Object obj) {
        CodecInfo codecInfo = (CodecInfo) obj;
        codecInfo.getClass();
        androidx.media3.common.Format format = (androidx.media3.common.Format) this.target;
        String sampleMimeType = format.sampleMimeType;
        String mimeType = codecInfo.mimeType;
        // A codec qualifies if its MIME type equals the format's sample MIME type or the
        // alternative MIME type derived from the format; any other codec scores 0.
        if (!mimeType.equals(sampleMimeType) && !mimeType.equals(CodecHelper.alternativeMimeType(format))) {
            return 0;
        }
        // Scores 1 only when the codec also reports support for the format; otherwise 0.
        return codecInfo.supportsFormat(format, false) ? 1 : 0;
    }

    @Override
    public void dispatchSamples(long timeUs, ParsableBuffer parsableBuffer) {
        // Hands the caption bytes at this timestamp to every output held by the target.
        Logger.writeCaptions(timeUs, parsableBuffer, (SampleOutput[]) ((FetchWaitCallback) this.target).outputs);
    }

    @Override
    public void updateChannelList(ArrayList arrayList) {
        ChannelViewModel channelViewModel = (ChannelViewModel) this.target;
        Intrinsics.checkNotNull(channelViewModel, "this$0");
        // A null list is posted as the shared EMPTY holder rather than as a success wrapping null.
        ListHolder holder = arrayList != null ? ListHolder.success(arrayList) : ListHolder.EMPTY;
        channelViewModel.channels.postValue(holder);
    }

    @Override
    public WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets) {
        long[] stepDelays = SplashActivity.stepDelays;
        SplashActivity splashActivity = (SplashActivity) this.target;
        splashActivity.getClass();
        InsetsImpl impl = insets.impl;
        InsetValues systemBars = impl.getInsets(7);
        InsetValues cutout = impl.getInsets(128);
        // Each cover takes the larger of the two inset kinds' values. Example: insets of 24 and 48
        // at the top give a top cover 48 pixels tall.
        int max = Math.max(systemBars.top, cutout.top);
        int max2 = Math.max(systemBars.bottom, cutout.bottom);
        View view2 = splashActivity.topCover;
        // The cover views may be absent, so each one is resized only when present.
        if (view2 != null) {
            ViewGroup.LayoutParams layoutParams = view2.getLayoutParams();
            layoutParams.height = max;
            splashActivity.topCover.setLayoutParams(layoutParams);
        }
        View view3 = splashActivity.bottomCover;
        if (view3 != null) {
            ViewGroup.LayoutParams layoutParams2 = view3.getLayoutParams();
            layoutParams2.height = max2;
            splashActivity.bottomCover.setLayoutParams(layoutParams2);
        }
        // Returns the insets unchanged, so they are not consumed here.
        return insets;
    }

    @Override
    public List createTrackInfos(int rendererIndex, TrackGroup trackGroup, int[] supports) {
        ImmutableList.Builder builder = ImmutableList.builder();
        // Builds one candidate per track in the group, paired with supports[index]; supports
        // therefore needs at least trackGroup.length entries, or the loop throws
        // ArrayIndexOutOfBoundsException.
        for (int index = 0; index < trackGroup.length; index++) {
            int support = supports[index];
            TrackSelectionParameters trackSelectionParameters = (TrackSelectionParameters) this.target;
            builder.add(new TrackCandidate(rendererIndex, trackGroup, index, trackSelectionParameters, support));
        }
        return builder.build();
    }

    @Override
    public void refresh() {
        Reloader reloader = (Reloader) this.target;
        Intrinsics.checkNotNull(reloader, "this$0");
        // Delegates straight to the target's reload.
        reloader.reload();
    }

    public void navigateToCategory(Category category) {
        LiveTvFragment liveTvFragment = (LiveTvFragment) this.target;
        Intrinsics.checkNotNull(liveTvFragment, "this$0");
        long currentTimeMillis = System.currentTimeMillis();
        // Debounce: a tap within 600 ms of the last accepted one is ignored. Example: last 10,000,
        // now 10,400 is dropped; now 10,700 is accepted and becomes the new last time.
        if (currentTimeMillis - liveTvFragment.getLastLoadMillis() < 600) {
            return;
        }
        // The time is stored before navigating, so a navigation that then fails still starts a new
        // 600 ms window.
        liveTvFragment.setLastLoadMillis(currentTimeMillis);
        Bundle bundle = new Bundle();
        bundle.putParcelable("category", category);
        try {
            // A category with children opens another level of the same screen; a leaf category
            // opens the channel list. Either way the category travels in the bundle under
            // "category".
            Checks.findNavController(liveTvFragment).navigate(category.getHasChild() ? R.id.action_liveTvFragment_self : R.id.action_tvFragment_to_channelFragment, bundle, new NavOptions(false, false, -1, false, false, -1, -1, -1, -1));
        } catch (IllegalArgumentException ignored) {
        }
    }

    public void handleResult(ChannelEntry channelEntry) {
        // Type 1 routes to the channel fragment and any other type to the search fragment; both
        // share onChannelClick.
        switch (this.type) {
            case 1:
                BaseListFragment channelFragment = (ChannelFragment) this.target;
                Intrinsics.checkNotNull(channelFragment, "this$0");
                channelFragment.onChannelClick(channelEntry);
                return;
            default:
                BaseListFragment searchFragment = (SearchFragment) this.target;
                Intrinsics.checkNotNull(searchFragment, "this$0");
                searchFragment.onChannelClick(channelEntry);
                return;
        }
    }

    /**
     * Type 11: a tapped match plays its link as a channel named after its channel, through the
     * EventFragment target's channel path (PIN check, player).
     */
    public void onMatchClick(MatchItem match) {
        BaseListFragment eventFragment = (BaseListFragment) this.target;
        Intrinsics.checkNotNull(eventFragment, "this$0");
        eventFragment.onChannelClick(new ChannelEntry(match.channel, match.link, null, null));
    }

    /**
     * On API 25 and above with the read-URI permission flag set, permission is requested first. If that
     * fails, the method logs and returns false without delivering anything. The caller's bundle is
     * copied, not modified.
     */
    public boolean commitContent(TaggedWrapper taggedWrapper, int flags, Bundle bundle) {
        int sdkInt = Build.VERSION.SDK_INT;
        boolean delivered = false;
        // When this block is skipped (API below 25 or the flag unset), the caller's bundle is
        // passed on as is, possibly null.
        if (sdkInt >= Build.VERSION_CODES.N_MR1 && (flags & InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                ((ContentInfoSource) taggedWrapper.target).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) ((ContentInfoSource) taggedWrapper.target).unwrap();
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        ContentInfoSource contentInfo = (ContentInfoSource) taggedWrapper.target;
        // The clip holds a single item, the content URI, described by the source's description.
        ClipData clipData = new ClipData(contentInfo.getDescription(), new ClipData.Item(((ContentInfoSource) taggedWrapper.target).getContentUri()));
        PayloadBuilder builder;
        // API 31 and up use the platform-backed builder; older versions fill the compat builder's
        // fields directly with the same clip and source value 2.
        if (sdkInt >= Build.VERSION_CODES.S) {
            builder = new PayloadBuilderApi31(clipData, 2);
        } else {
            PayloadBuilderCompat compatBuilder = new PayloadBuilderCompat();
            builder = compatBuilder;
            compatBuilder.clip = clipData;
            compatBuilder.source = 2;
        }
        builder.setLinkUri(contentInfo.getLinkUri());
        builder.setExtras(bundle);
        // Counts as delivered only when performReceiveContent returns null; any non-null result
        // makes the method return false.
        if (ViewContentHelper.performReceiveContent((View) this.target, builder.build()) == null) {
            delivered = true;
        }
        return delivered;
    }

    /**
     * Keeps only the load data as target; the other arguments are not stored. Type 5 makes
     * applyUpdate record that data's type.
     */
    public CallbackAdapter(PlaybackEvent playbackEvent, LoadInfo loadInfo, LoadData loadData, IOException error, boolean wasCanceled) {
        this.type = 5;
        this.target = loadData;
    }

    /**
     * The event argument is not stored; only target and type are kept.
     */
    public CallbackAdapter(PlaybackEvent playbackEvent, Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Fixes type 6, so applyUpdate only null-checks the listener; the event and long arguments are
     * not stored.
     */
    public CallbackAdapter(PlaybackEvent playbackEvent, Object target, long l) {
        this.type = 6;
        this.target = target;
    }
}
