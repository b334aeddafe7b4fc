/*
 * Runs a full-screen media3 player that collects one or more stream URLs from its launch intent,
 * builds an ExoPlayer whose start buffer depends on the reported bandwidth, and plays the first
 * source. Sources come from a JSON extra, or else from numbered stream_url_N/stream_name_N extras,
 * or else from a single channel_url. When there is more than one source, a row of pill buttons is
 * built; their clicks go to ChannelClickListener and their highlight follows currentIndex through
 * updateButtonStyles. isVpnActive is checked again and again during setup, in buildMediaSource and
 * in scheduleRetry, and exitForVpn tears everything down once it reports true. The flags loading,
 * released, finishing and retryPending are shared between releasePlayer, exitForVpn and
 * scheduleRetry so that teardown runs once and no retry is queued after it.
 */
package com.melrerix.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Proxy;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Timeline;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.Assertions;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.upstream.DefaultAllocator;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import com.google.common.collect.ImmutableList;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.RetryDelayPolicy;
import unnamed.ChannelClickListener;
import unnamed.ConnectivityCallback;
import unnamed.InsetsHelper;
import unnamed.InstanceSupplier;
import unnamed.PlaybackLifecycle;
import unnamed.PlayerControlsListener;
import unnamed.PlayerEventListener;
import unnamed.RetryRunnable;
import unnamed.SortComparator;

public class PlayerActivity extends Activity {

    public static final int DEFAULT_STATE = 0;

    public ExoPlayer player;
    public PlayerView playerView;

    /**
     * Position in sourceUrls of the source being played; updateButtonStyles highlights the child
     * view at this same position, and resolveCurrentUrl falls back to position 0 when it is out of
     * range.
     */
    public int currentIndex = 0;
    /**
     * sourceUrls and sourceNames are parallel lists: onCreate adds to both at once in each of its
     * three parsing paths, so an entry and its label share an index.
     */
    public final ArrayList<String> sourceUrls = new ArrayList<>();
    public final ArrayList<String> sourceNames = new ArrayList<>();

    public LinearLayout streamButtonsContainer;

    /**
     * When true, regaining window focus reapplies hideSystemUi, unless the activity is finishing.
     */
    public boolean immersiveOnFocus = true;

    /**
     * Set just before the player is built and cleared on a setup failure and in releasePlayer;
     * onCreate returns early if it is already set.
     */
    public boolean loading = false;
    /**
     * Once true, releasePlayer returns at once and scheduleRetry refuses to queue anything.
     */
    public boolean released = false;
    /**
     * Set by exitForVpn, and by buildMediaSource when it sees a VPN; it blocks a second exit, new
     * media sources, retries and re-hiding of the system bars on focus.
     */
    public boolean finishing = false;

    /**
     * Retries are posted on this main-looper handler; exitForVpn, releasePlayer and onDestroy call
     * removeCallbacksAndMessages(null), which drops every pending retry at once.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * retryPending stops a second retry from being queued while one waits; retryCount counts
     * queued retries and scheduleRetry stops at 20.
     */
    public boolean retryPending = false;
    public int retryCount = 0;
    public boolean stalled = false;
    public boolean animating = false;

    /**
     * Cache for isVpnActive: the elapsedRealtime of the last full check and its result. Both are
     * volatile, so a write on one thread is visible on others.
     */
    public volatile long lastNetworkCheckTime = 0L;
    public volatile boolean vpnDetected = false;

    public boolean playbackStarted = false;

    /**
     * Registered in onCreate on API 24 and above, and unregistered and nulled in onDestroy.
     */
    public ConnectivityCallback networkCallback;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        setContentView(R.layout.activity_player);

        playerView = findViewById(R.id.player_view);
        streamButtonsContainer = findViewById(R.id.stream_buttons_container);

        // Nothing can play without the player view, so the activity shows a toast and closes right
        // away.
        if (playerView == null) {
            Toast.makeText(this, "تعذر العثور على مشغل الفيديو", Toast.LENGTH_LONG).show();
            super.finish();
            return;
        }

        dpToPx(8f);

        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);

        if (playerView != null) {
            // setAnimationEnabled is found by name through reflection, so a controller class that
            // lacks it just throws into the ignored catch. The animation, vertical offset and
            // alpha are then reset so the controls appear in place rather than sliding or fading.
            try {
                View controller = playerView.findViewById(R.id.exo_controller);

                if (controller != null) {
                    try {
                        Method methodSetAnimationEnabled = controller.getClass()
                                .getMethod("setAnimationEnabled", boolean.class);
                        methodSetAnimationEnabled.invoke(controller, false);
                    } catch (Exception ignored) {
                    }

                    controller.clearAnimation();
                    controller.setTranslationY(0f);
                    controller.setAlpha(1f);
                }
            } catch (Exception ignored) {
            }
        }

        hideSystemUi();

        // The three source formats are tried in order, and each later one runs only if the earlier
        // ones produced no URL.
        sourceUrls.clear();
        sourceNames.clear();

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        if (extras != null) {
            String jsonSources = extras.getString("stream_sources_json");

            if (jsonSources != null && !jsonSources.trim().isEmpty()) {
                try {
                    // Each entry needs a non-blank url and may carry a name. A blank name becomes
                    // "Source N", where N is the 1-based position in the array, so skipped entries
                    // leave gaps: [{"url":""},{"url":"a"}] gives one source named "Source 2".
                    // Malformed JSON stops parsing at that point; any entries already added are
                    // kept.
                    JSONArray jsonArray = new JSONArray(jsonSources);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject sourceObject = jsonArray.optJSONObject(i);

                        if (sourceObject != null) {
                            String url = sourceObject.optString("url", "");

                            if (url != null && !url.trim().isEmpty()) {
                                url = url.trim();

                                String name = sourceObject.optString("name", "");

                                if (name == null || name.trim().isEmpty()) {
                                    name = "Source " + (i + 1);
                                } else {
                                    name = name.trim();
                                }

                                sourceUrls.add(url);
                                sourceNames.add(name);
                            }
                        }
                    }

                } catch (Exception ignored) {
                }
            }

            // Fallback for numbered extras: keys stream_url_N whose suffix parses to a positive
            // integer are collected, so stream_url_0 and stream_url_x are ignored.
            if (sourceUrls.isEmpty()) {
                ArrayList<Integer> indices = new ArrayList<>();

                for (String key : extras.keySet()) {
                    if (key == null) continue;

                    if (key.startsWith("stream_url_")) {
                        String indexText = key.substring("stream_url_".length());

                        try {
                            int value = Integer.parseInt(indexText);

                            if (value > 0) {
                                indices.add(value);
                            }

                        } catch (Exception ignored) {
                        }
                    }
                }

                // The order comes from SortComparator, and the loop below removes repeated numbers
                // while keeping their first position. Repeats are possible because different keys
                // can parse to the same value, such as stream_url_01 and stream_url_1.
                Collections.sort(indices, new SortComparator(5));

                ArrayList<Integer> uniqueIndices = new ArrayList<>();

                for (Integer value : indices) {
                    if (!uniqueIndices.contains(value)) {
                        uniqueIndices.add(value);
                    }
                }

                for (Integer index : uniqueIndices) {
                    if (index == null) continue;

                    String urlKey = "stream_url_" + index;
                    String nameKey = "stream_name_" + index;

                    // The lookup rebuilds the key from the parsed number, so a value stored only
                    // under stream_url_01 is looked up as stream_url_1 and is skipped if that key
                    // is absent.
                    String url = extras.getString(urlKey);

                    if (url == null || url.trim().isEmpty()) {
                        continue;
                    }

                    url = url.trim();

                    String name = extras.getString(nameKey);

                    // The fallback label uses the extra's own number rather than its list
                    // position, so stream_url_3 alone is labelled "Source 3".
                    if (name == null || name.trim().isEmpty()) {
                        name = "Source " + index;
                    } else {
                        name = name.trim();
                    }

                    sourceUrls.add(url);
                    sourceNames.add(name);
                }
            }
        }

        if (sourceUrls.isEmpty()) {
            // Last fallback: a single channel_url with an empty name. One source never shows the
            // button row, so the empty label is never displayed.
            String singleUrl = intent.getStringExtra("channel_url");

            if (singleUrl != null && !singleUrl.trim().isEmpty()) {
                sourceUrls.add(singleUrl.trim());
                sourceNames.add("");
            }
        }

        // No usable URL from any of the three formats, so the activity shows a toast and finishes.
        if (sourceUrls.isEmpty()) {
            Toast.makeText(this, "رابط القناة غير صالح", Toast.LENGTH_LONG).show();
            super.finish();
            return;
        }

        if (streamButtonsContainer != null) {
            streamButtonsContainer.removeAllViews();

            ArrayList<String> urls = sourceUrls;
            ArrayList<String> names = sourceNames;

            if (urls.isEmpty()) {
                streamButtonsContainer.setVisibility(View.GONE);

            } else if (urls.size() <= 1) {
                // The row only appears for two or more sources, since one source offers nothing to
                // switch to.
                streamButtonsContainer.setVisibility(View.GONE);

            } else {
                streamButtonsContainer.setVisibility(View.VISIBLE);
                streamButtonsContainer.setAlpha(1f);

                for (int i = 0; i < urls.size(); i++) {
                    String url = urls.get(i);

                    String label;

                    if (i < names.size()) {
                        label = names.get(i);
                    } else {
                        label = "";
                    }

                    if (label == null || label.trim().isEmpty()) {
                        label = "Source " + (i + 1);
                    } else {
                        label = label.trim();
                    }

                    TextView button = new TextView(this);
                    button.setText(label);
                    button.setTextSize(11);
                    button.setTypeface(Typeface.DEFAULT_BOLD);
                    button.setSingleLine(true);
                    button.setGravity(Gravity.CENTER);
                    button.setTextColor(Color.WHITE);

                    // The 24dp added to the text width equals the 12dp left and right padding. At
                    // density 2, text measuring 30px gives 30+48=78px; the 42dp floor is 84px, so
                    // the width becomes 84. The result is that short labels give square buttons as
                    // wide as they are tall.
                    int horizontalPadding = (int) dpToPx(24f);
                    int paddingX = (int) dpToPx(12f);

                    button.setPadding(
                            paddingX,
                            0,
                            paddingX,
                            0
                    );

                    float textWidth = button.getPaint().measureText(label);

                    int width = (int) Math.ceil(textWidth) + horizontalPadding;

                    int minimumWidth = (int) dpToPx(42f);

                    if (width < minimumWidth) {
                        width = minimumWidth;
                    }

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            width,
                            (int) dpToPx(42f)
                    );

                    // A 7dp gap goes before every button except the first.
                    if (i > 0) {
                        params.leftMargin = (int) dpToPx(7f);
                    }

                    button.setLayoutParams(params);

                    button.setClickable(true);
                    button.setFocusable(true);

                    // Each button's listener is given its URL and its position, and the position
                    // is what updateButtonStyles compares with currentIndex.
                    button.setOnClickListener(
                            new ChannelClickListener(this, url, i)
                    );

                    streamButtonsContainer.addView(button);
                }

                // Styles are applied after every button is added, so child positions match source
                // positions.
                updateButtonStyles();
            }
        }

        // Separate PlayerControlsListener instances receive controller visibility changes and
        // fullscreen button clicks.
        playerView.setControllerVisibilityListener(
                new PlayerControlsListener(this)
        );

        playerView.setFullscreenButtonClickListener(
                new PlayerControlsListener(this)
        );

        playerView.setFullscreenButtonState(true);

        playerView.setShowNextButton(true);
        playerView.setShowPreviousButton(true);
        playerView.setShowRewindButton(true);

        // VPN checks come before and after registering the network callback and around each setup
        // step. Because isVpnActive reuses a result for 1200 ms, checks close together usually
        // cost one full scan.
        if (isVpnActive()) {
            exitForVpn();
            return;
        }

        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

            // registerDefaultNetworkCallback exists only from API 24 (N), hence the version check.
            if (cm != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                networkCallback = new ConnectivityCallback(1, this);
                cm.registerDefaultNetworkCallback(networkCallback);
            }
        } catch (Exception ignored) {
        }

        if (isVpnActive()) {
            exitForVpn();
            return;
        }

        try {
            // With no internet-capable active network the activity closes with a toast.
            // hasActiveNetwork returns true on its own errors, so a failing check lets setup
            // continue.
            if (!hasActiveNetwork()) {
                Toast.makeText(this, R.string.no_internet, Toast.LENGTH_LONG).show();
                super.finish();
                return;
            }
        } catch (Exception ignored) {
        }

        // Playback starts with the first source, which matches currentIndex starting at 0 and the
        // first button being highlighted.
        String currentUrl = sourceUrls.get(0);

        if (isVpnActive()) {
            exitForVpn();
            return;
        }

        // Guard against a second start, or a start after teardown, while a build is under way.
        if (finishing || loading || released || playerView == null || currentUrl == null || currentUrl.trim().isEmpty()) {
            return;
        }

        loading = true;
        released = false;

        Map<String, String> headers = Collections.singletonMap(
                "Cache-Control",
                "no-cache"
        );

        // These request properties are filled in but not handed on
        HttpDataSource.RequestProperties requestProperties = new HttpDataSource.RequestProperties(7);

        synchronized (requestProperties) {
            requestProperties.requestPropertiesSnapshot = null;
            requestProperties.requestProperties.clear();
            requestProperties.requestProperties.putAll(headers);
        }

        // Buffer window: loading starts once at least 15 s are buffered and stops at 60 s.
        // Playback starts after bufferForPlaybackMs, which the bandwidth tiers below adjust.
        int minBufferMs = 15_000;
        int maxBufferMs = 60_000;

        int bufferForPlaybackMs = 2_500;

        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

            if (cm != null) {
                Network activeNetwork = cm.getActiveNetwork();
                NetworkCapabilities capabilities = cm.getNetworkCapabilities(activeNetwork);

                if (capabilities != null) {
                    int downstreamBandwidthKbps =
                            capabilities.getLinkDownstreamBandwidthKbps();

                    // Reported downstream bandwidth picks the start threshold: below 2000 kbps
                    // gives 5000 ms, 2000 to 4999 kbps gives 3000 ms, and 0 (unknown) or 5000 kbps
                    // and above gives 2500 ms. Every tier stays at or below minBufferMs (15 000),
                    // which in turn is at or below maxBufferMs (60 000), matching the value pairs
                    // handed to DefaultLoadControl.assertGreaterOrEqual below.
                    if (downstreamBandwidthKbps > 0
                            && downstreamBandwidthKbps < 2000) {

                        bufferForPlaybackMs = 5_000;

                    } else if (downstreamBandwidthKbps >= 2000
                            && downstreamBandwidthKbps < 5000) {
                        bufferForPlaybackMs = 3_000;

                    } else {
                        bufferForPlaybackMs = 2_500;
                    }
                }
            }
        } catch (Exception ignored) {
            // Any failure while reading the network capabilities falls back to the 2500 ms
            // default.
            bufferForPlaybackMs = 2_500;
        }

        // The threshold for resuming after a rebuffer stays at 3000 ms whatever the bandwidth.
        int bufferForPlaybackAfterRebufferMs = 3_000;

        // These checks run outside the try block further down, so a violated ordering would throw
        // out of onCreate instead of reaching the error toast.
        DefaultLoadControl.assertGreaterOrEqual(bufferForPlaybackMs, 0, "bufferForPlaybackMs", "0");
        DefaultLoadControl.assertGreaterOrEqual(bufferForPlaybackAfterRebufferMs, 0, "bufferForPlaybackAfterRebufferMs", "0");
        DefaultLoadControl.assertGreaterOrEqual(minBufferMs, bufferForPlaybackMs, "minBufferMs", "bufferForPlaybackMs");
        DefaultLoadControl.assertGreaterOrEqual(minBufferMs, bufferForPlaybackAfterRebufferMs, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
        DefaultLoadControl.assertGreaterOrEqual(maxBufferMs, minBufferMs, "maxBufferMs", "minBufferMs");

        DefaultAllocator allocator = new DefaultAllocator();

        DefaultLoadControl loadControl = new DefaultLoadControl(
                allocator,
                minBufferMs,
                maxBufferMs,
                bufferForPlaybackMs,
                bufferForPlaybackAfterRebufferMs,
                true
        );

        MediaCodecSelector mediaCodecSelector =
                new MediaCodecSelector(28);

        DefaultRenderersFactory renderersFactory =
                new DefaultRenderersFactory(this, mediaCodecSelector);

        try {
            if (isVpnActive()) {
                loading = false;
                exitForVpn();
                return;
            }

            // The builder's fields are set directly. Each checkState reproduces the builder's rule
            // that nothing may change after build, and buildCalled is set before the ExoPlayer
            // constructor so the builder cannot be reused.
            ExoPlayer.Builder builder = new ExoPlayer.Builder(this);

            Assertions.checkState(!builder.buildCalled);
            builder.renderersFactorySupplier = new InstanceSupplier(2, renderersFactory);
            Assertions.checkState(!builder.buildCalled);
            builder.loadControlSupplier = new InstanceSupplier(1, loadControl);
            Assertions.checkState(!builder.buildCalled);
            builder.buildCalled = true;

            player = new ExoPlayer(builder);

            playerView.setPlayer(player);

            // Player events reach PlayerEventListener through the player's listener set.
            player.listeners.add(
                    new PlayerEventListener(this)
            );

            if (isVpnActive()) {
                exitForVpn();
                return;
            }

            // A null source covers both a blank or unbuildable URL and the case where
            // buildMediaSource itself saw a VPN and set finishing. Either way the player is
            // released and the activity closes here.
            MediaSource mediaSource = buildMediaSource(currentUrl.trim());

            if (mediaSource == null || finishing) {
                loading = false;
                releasePlayer();
                super.finish();
                return;
            }

            if (isVpnActive()) {
                exitForVpn();
                return;
            }

            // Order matters: the source is set, then prepare starts loading, then playWhenReady
            // lets playback begin as soon as bufferForPlaybackMs of media is buffered.
            player.setMediaSource(mediaSource);

            if (isVpnActive()) {
                exitForVpn();
                return;
            }

            player.prepare();

            if (isVpnActive()) {
                exitForVpn();
                return;
            }

            player.setPlayWhenReady(true);
            player.setPlayWhenReady(true);

        } catch (Exception e) {
            // Any failure while building or starting the player lands here. The VPN check runs
            // first so that case exits through exitForVpn, and other errors show their message, or
            // a fixed fallback when the message is blank, before release and finish.
            loading = false;

            if (isVpnActive()) {
                exitForVpn();
                return;
            }

            String message = e.getMessage();

            if (message == null || message.trim().isEmpty()) {
                message = "خطأ غير معروف";
            }

            Toast.makeText(
                    this,
                    "خطأ في المشغل:\n" + message,
                    Toast.LENGTH_LONG
            ).show();

            releasePlayer();
            super.finish();
        }
    }

    /**
     * A fresh GradientDrawable is made for each button so no two buttons share drawable state. The
     * 21dp corner radius is half the 42dp button height, which gives fully rounded ends.
     */
    public final void updateButtonStyles() {
        ViewGroup container = streamButtonsContainer;

        if (container == null) {
            return;
        }

        int buttonCount = container.getChildCount();

        for (int i = 0; i < buttonCount; i++) {
            View v = container.getChildAt(i);

            // Non-TextView children are skipped but still advance i, so the highlight depends on
            // child position matching source position.
            if (!(v instanceof TextView)) {
                continue;
            }

            TextView button = (TextView) v;
            boolean active = (i == currentIndex);

            GradientDrawable background = new GradientDrawable();

            background.setShape(GradientDrawable.RECTANGLE);

            background.setCornerRadius(dpToPx(21f));

            // Active and inactive buttons share the same translucent fill and differ only in the
            // stroke: 2dp solid blue for the active one, 1dp faint blue for the rest.
            if (active) {
                background.setColor(Color.argb(64, 255, 255, 255));

                background.setStroke(
                        (int) dpToPx(2f),
                        Color.rgb(79, 195, 247)
                );

            } else {
                background.setColor(Color.argb(64, 255, 255, 255));

                background.setStroke(
                        (int) dpToPx(1f),
                        Color.argb(51, 79, 195, 247)
                );
            }

            button.setBackground(background);
        }
    }

    public final void exitForVpn() {
        // The finishing flag makes this run only once, even though onCreate, buildMediaSource
        // paths and scheduleRetry can all call it.
        if (finishing) {
            return;
        }

        finishing = true;

        retryPending = false;

        // Queued retries are dropped before the player is released so none can run against a
        // released player.
        mainHandler.removeCallbacksAndMessages(null);

        stalled = false;

        releasePlayer();

        // This is Activity.isFinishing(), which is separate from the finishing field; the toast is
        // skipped if the framework is already closing the activity.
        if (!isFinishing()) {
            String msg = "لا يمكن تشغيل البث أثناء استخدام VPN";

            Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        }

        super.finish();
    }

    public final boolean isVpnActive() {
        // Example with the 1200 ms window: checks at 5000 and 5900 ms return the cached result,
        // and a check at 6300 ms scans again. The time is stored only after a full scan.
        long now = SystemClock.elapsedRealtime();

        // Reuse the last result for a short while
        if ((now - lastNetworkCheckTime) < 1200L) {
            return vpnDetected;
        }

        boolean detected;

        // The labelled block runs detection steps in order: VPN transport on any network, VPN
        // transport on the active network, tunnel-style interfaces that are up, the system proxy,
        // JVM proxy properties, and proxy environment variables. Each positive step sets detected
        // and breaks out, and an exception in a step moves on to the next one. The last step
        // assigns detected in both branches, which satisfies Java's definite assignment when the
        // block ends normally.
        check:
        {
            try {
                ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

                if (cm != null) {
                    Network[] networks = cm.getAllNetworks();

                    if (networks != null) {
                        for (Network n : networks) {
                            try {
                                NetworkCapabilities caps = cm.getNetworkCapabilities(n);

                                if (caps != null && caps.hasTransport(
                                        NetworkCapabilities.TRANSPORT_VPN
                                )) {
                                    detected = true;
                                    break check;
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    }

                    Network active = cm.getActiveNetwork();

                    if (active != null) {
                        NetworkCapabilities caps = cm.getNetworkCapabilities(active);

                        if (caps != null && caps.hasTransport(
                                NetworkCapabilities.TRANSPORT_VPN
                        )) {
                            detected = true;
                            break check;
                        }
                    }
                }
            } catch (Exception ignored) {
            }

            try {
                Enumeration<NetworkInterface> interfaces =
                        NetworkInterface.getNetworkInterfaces();

                if (interfaces != null) {
                    while (interfaces.hasMoreElements()) {
                        NetworkInterface netInterface = interfaces.nextElement();

                        if (netInterface == null) {
                            continue;
                        }

                        String name = netInterface.getName();

                        if (name == null) {
                            continue;
                        }

                        // Names are lower-cased with Locale.US so the prefix test does not depend
                        // on the device locale. For example, "tun1" or "wg0" counts only while
                        // isUp() is true, and "wlan0" never counts.
                        name = name.toLowerCase(Locale.US);

                        boolean tunnelInterface =
                                name.equals("tun0")
                                        || name.startsWith("tun")
                                        || name.equals("ppp0")
                                        || name.startsWith("ppp")
                                        || name.startsWith("ipsec")
                                        || name.startsWith("wg");

                        if (!tunnelInterface) {
                            continue;
                        }

                        try {
                            if (netInterface.isUp()) {
                                detected = true;
                                break check;
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
            } catch (Exception ignored) {
            }

            try {
                String host = Proxy.getHost(this);
                int port = Proxy.getPort(this);

                if (host != null
                        && !host.trim().isEmpty()
                        && !host.equalsIgnoreCase("localhost")
                        && !host.equals("127.0.0.1")
                        && port > 0) {
                    detected = true;
                    break check;
                }
            } catch (Exception ignored) {
            }

            try {
                String sysHost = System.getProperty("http.proxyHost");
                String sysHttpsHost = System.getProperty("https.proxyHost");
                String sysSocksHost = System.getProperty("socksProxyHost");

                if (!TextUtils.isEmpty(sysHost)
                        || !TextUtils.isEmpty(sysHttpsHost)
                        || !TextUtils.isEmpty(sysSocksHost)) {
                    detected = true;
                    break check;
                }
            } catch (Exception ignored) {
            }

            try {
                String envHttp = System.getenv("HTTP_PROXY");
                String envHttps = System.getenv("HTTPS_PROXY");
                String envAll = System.getenv("ALL_PROXY");

                // Final step: a non-empty HTTP_PROXY, HTTPS_PROXY or ALL_PROXY environment
                // variable counts, and an exception here counts as no VPN.
                detected = !TextUtils.isEmpty(envHttp)
                        || !TextUtils.isEmpty(envHttps)
                        || !TextUtils.isEmpty(envAll);

            } catch (Exception ignored) {
                detected = false;
            }
        }

        // The result and its time are cached together for the next 1200 ms.
        vpnDetected = detected;
        lastNetworkCheckTime = now;

        return detected;
    }

    /**
     * Returns true only when the active network reports NET_CAPABILITY_INTERNET. A missing
     * manager, network or capabilities returns false, while an exception returns true so callers
     * go ahead.
     */
    public final boolean hasActiveNetwork() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

            if (cm == null) {
                return false;
            }

            Network network = cm.getActiveNetwork();

            if (network == null) {
                return false;
            }

            NetworkCapabilities caps = cm.getNetworkCapabilities(network);

            return caps != null
                    && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);

        } catch (Exception ignored) {
            return true;
        }
    }

    public final float dpToPx(float dp) {
        // Example: 42dp at density 2.75 gives 115.5, which callers cast down to 115px.
        return dp * getResources().getDisplayMetrics().density;
    }

    /**
     * Prefers the URI of the media item in the player's current timeline window. Otherwise it uses
     * sourceUrls[currentIndex], or sourceUrls[0] when the index is out of range, or an empty
     * string when there are no sources.
     */
    public final String resolveCurrentUrl() {
        String base = "";

        if (!sourceUrls.isEmpty()
                && currentIndex >= 0
                && currentIndex < sourceUrls.size()) {

            base = sourceUrls.get(currentIndex);

        } else if (!sourceUrls.isEmpty()) {
            base = sourceUrls.get(0);
        }

        final ExoPlayer p = player;

        if (p == null) {
            return base;
        }

        try {
            Timeline timeline = p.getCurrentTimeline();
            MediaItem item = null;

            if (!timeline.isEmpty()) {
                // The player's own window object is reused as scratch space for getWindow; an
                // empty timeline skips this and returns the fallback URL.
                item = timeline.getWindow(p.getCurrentMediaItemIndex(), p.window, 0L).mediaItem;
            }

            if (item != null) {
                MediaItem.LocalConfiguration localConfiguration =
                        item.localConfiguration;

                if (localConfiguration != null) {
                    Uri uri = localConfiguration.uri;

                    if (uri != null
                            && uri.toString().trim().length() > 0) {

                        return uri.toString();
                    }
                }
            }

            return base;

        } catch (Exception ignored) {
            return base;
        }
    }

    public final MediaSource buildMediaSource(String url) {
        if (finishing) {
            return null;
        }

        // A VPN here sets finishing without releasing anything, so the caller must handle the
        // null; onCreate then releases the player and finishes.
        if (isVpnActive()) {
            finishing = true;
            return null;
        }

        if (url == null || url.trim().isEmpty()) {
            return null;
        }

        String trimmedUrl = url.trim();

        String userAgent = "StreamBox/1.0";
        int connectTimeoutMs = 6000;
        int readTimeoutMs = 8000;
        // This local 60 is handed to RetryDelayPolicy and is unrelated to the retryCount field,
        // which scheduleRetry caps at 20.
        int retryCount = 60;

        // Every HTTP request gets a 6 s connect and 8 s read timeout, may follow redirects between
        // http and https, and carries Cache-Control: no-cache. DefaultDataSource wraps the HTTP
        // factory so non-network URIs such as file or content URIs use their own sources.
        DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory(0);
        httpFactory.userAgent = userAgent;
        httpFactory.connectTimeoutMs = connectTimeoutMs;
        httpFactory.readTimeoutMs = readTimeoutMs;
        httpFactory.allowCrossProtocolRedirects = true;
        httpFactory.setDefaultRequestProperties(Collections.singletonMap(
                "Cache-Control",
                "no-cache"
        ));

        DefaultDataSource.Factory dataSourceFactory =
                new DefaultDataSource.Factory(this, httpFactory);

        RetryDelayPolicy loadErrorHandlingPolicy =
                new RetryDelayPolicy(retryCount);

        DefaultMediaSourceFactory factory =
                new DefaultMediaSourceFactory(dataSourceFactory);

        factory.setLoadErrorHandlingPolicy(
                loadErrorHandlingPolicy
        );

        MediaItem mediaItem;

        if (trimmedUrl != null && !trimmedUrl.trim().isEmpty()) {
            String itemUrl = trimmedUrl.trim();

            // The MediaItem is built by hand from default builders: empty media id, no clipping,
            // default live settings, no stream keys or subtitles, and a null second argument where
            // the MIME type would go.
            MediaItem.ClippingConfiguration.Builder clippingBuilder = new MediaItem.ClippingConfiguration.Builder();
            MediaItem.DrmConfiguration.Builder drmBuilder = new MediaItem.DrmConfiguration.Builder();
            List streamKeys = Collections.emptyList();
            ImmutableList subtitles = ImmutableList.of();
            MediaItem.LiveConfiguration.Builder liveBuilder = new MediaItem.LiveConfiguration.Builder();
            MediaItem.RequestMetadata requestMetadata = MediaItem.RequestMetadata.EMPTY;
            Uri uri = Uri.parse(itemUrl);

            // Same rule as the DRM builder: a license URI needs a scheme. Both are unset here, so
            // no DrmConfiguration is attached.
            Assertions.checkState(drmBuilder.licenseUri == null || drmBuilder.scheme != null);

            MediaItem.LocalConfiguration localConfiguration;

            if (uri != null) {
                localConfiguration = new MediaItem.LocalConfiguration(
                        uri,
                        null,
                        drmBuilder.scheme != null ? new MediaItem.DrmConfiguration(drmBuilder) : null,
                        streamKeys,
                        null,
                        subtitles,
                        null,
                        -9223372036854775807L
                );
            } else {
                localConfiguration = null;
            }

            mediaItem = new MediaItem(
                    "",
                    new MediaItem.ClippingProperties(clippingBuilder),
                    localConfiguration,
                    new MediaItem.LiveConfiguration(liveBuilder),
                    MediaMetadata.EMPTY,
                    requestMetadata
            );
        } else {
            mediaItem = null;
        }

        if (mediaItem == null) {
            return null;
        }

        try {
            return factory.createMediaSource(mediaItem);

        } catch (Exception ignored) {
            // Retry once with a freshly built factory
            try {
                // Same settings as the first attempt; only the factory objects are new, and a
                // second failure returns null.
                DefaultHttpDataSource.Factory retryHttpFactory = new DefaultHttpDataSource.Factory(0);
                retryHttpFactory.userAgent = userAgent;
                retryHttpFactory.connectTimeoutMs = connectTimeoutMs;
                retryHttpFactory.readTimeoutMs = readTimeoutMs;
                retryHttpFactory.allowCrossProtocolRedirects = true;
                retryHttpFactory.setDefaultRequestProperties(Collections.singletonMap(
                        "Cache-Control",
                        "no-cache"
                ));

                DefaultDataSource.Factory retryDataSourceFactory =
                        new DefaultDataSource.Factory(this, retryHttpFactory);

                DefaultMediaSourceFactory retryFactory =
                        new DefaultMediaSourceFactory(retryDataSourceFactory);

                retryFactory.setLoadErrorHandlingPolicy(
                        new RetryDelayPolicy(retryCount)
                );

                return retryFactory.createMediaSource(mediaItem);

            } catch (Exception ignored2) {
                return null;
            }
        }
    }

    public final void scheduleRetry(long delayMs) {
        // Guards run in order: no player or teardown, then VPN, then an already pending retry,
        // then the limit of 20 retries.
        if (player == null
                || released
                || finishing) {
            return;
        }

        if (isVpnActive()) {
            exitForVpn();
            return;
        }

        if (retryPending) {
            return;
        }

        if (retryCount >= 20) {
            return;
        }

        // retryPending and retryCount are updated before the delay is computed, so the backoff
        // below sees the incremented count.
        retryPending = true;
        retryCount++;

        // A negative delay asks for a computed one; a zero or positive delay is used as given.
        if (delayMs < 0L) {
            boolean networkReady = true;

            try {
                networkReady = hasActiveNetwork();
            } catch (Exception ignored) {
            }

            if (!networkReady) {
                // With no internet-capable network the wait is a flat 1500 ms.
                delayMs = 1500L;

            } else {
                // Exponential backoff capped at 3 seconds
                long base = 300L;
                long cap = 3000L;
                int pow = Math.min(
                        Math.max(0, retryCount - 1),
                        3
                );

                // Retry 1 waits 300 ms, retry 2 waits 600, retry 3 waits 1200, and retry 4 onward
                // waits 2400. The exponent stops at 3, so 2400 stays under the 3000 ms cap.
                long raw = base * (1L << pow);

                delayMs = Math.min(raw, cap);
            }
        }

        // Each scheduled retry stores a new RetryRunnable in the field before posting it.
        retryRunnable = new RetryRunnable(this, 0);

        mainHandler.postDelayed(
                retryRunnable,
                delayMs
        );
    }

    public RetryRunnable retryRunnable;

    @Override
    public final void onResume() {
        super.onResume();
        // Resume handling goes to PlaybackLifecycle after the framework callback; pause handling
        // goes to it before super.onPause.
        PlaybackLifecycle.onActivityResumed(this);
    }

    @Override
    public final void onStop() {
        super.onStop();

        final ExoPlayer p = player;

        // Playback is paused but the player is kept, so its state and buffer survive the stop;
        // released players are left alone.
        if (p != null && !released) {
            try {
                p.setPlayWhenReady(false);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onDestroy() {
        // The network callback is unregistered first, on the same API check used to register it,
        // so no callback reaches a destroyed activity.
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

            if (cm != null
                    && networkCallback != null
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                cm.unregisterNetworkCallback(
                        networkCallback
                );
            }

        } catch (Exception ignored) {
        }

        networkCallback = null;

        releasePlayer();

        // Handler messages are cleared again after the release, which also drops anything posted
        // since the last clear.
        mainHandler.removeCallbacksAndMessages(null);

        if (streamButtonsContainer != null) {
            try {
                streamButtonsContainer.animate().cancel();
            } catch (Exception ignored) {
            }

            animating = false;
        }

        // Detaching the view drops its link to any player before the reference is cleared.
        if (playerView != null) {
            try {
                playerView.setPlayer(null);
            } catch (Exception ignored) {
            }

            playerView = null;
        }

        super.onDestroy();
    }

    public final void releasePlayer() {
        // The released flag makes teardown run once; onCreate, exitForVpn and onDestroy can all
        // reach it.
        if (released) {
            return;
        }

        released = true;

        retryPending = false;

        // Pending retries are removed before the player is touched so none can fire during or
        // after release.
        mainHandler.removeCallbacksAndMessages(null);

        stalled = false;

        final ExoPlayer p = player;

        if (p != null) {
            try {
                p.setPlayWhenReady(
                        false
                );
            } catch (Exception ignored) {
            }

            // Stop playback and reset the current cues
            try {
                // Works on the player's internal state: audio focus is moved to idle with the
                // current playWhenReady, playback is stopped, and an empty CueGroup at the current
                // position clears any displayed subtitles.
                ExoPlayer current = player;
                current.verifyApplicationThread();
                current.audioFocusManager.updateAudioFocus(ExoPlayer.STATE_IDLE, current.getPlayWhenReady());
                current.stopInternal(null);
                ImmutableList cues = ImmutableList.of();
                long positionUs = current.playbackInfo.positionUs;
                current.currentCueGroup = new CueGroup(cues, positionUs);
            } catch (Exception ignored) {
            }

            try {
                player.stop();
            } catch (Exception ignored) {
            }

            // The view is detached before release() and before the field is cleared.
            if (playerView != null) {
                try {
                    playerView.setPlayer(null);
                } catch (Exception ignored) {
                }
            }

            try {
                player.release();
            } catch (Exception ignored) {
            }

            // With the field nulled, scheduleRetry, onStop and resolveCurrentUrl see no player.
            player = null;
        }

        // loading is cleared even when there was no player, so a guarded start in onCreate is not
        // left blocked.
        loading = false;
    }

    @Override
    public final void onPause() {
        PlaybackLifecycle.onActivityPaused(this);
        super.onPause();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // System bars that showed while focus was away are hidden again once the window regains
        // focus.
        if (hasFocus && immersiveOnFocus && !finishing) {
            hideSystemUi();
        }
    }

    public final void hideSystemUi() {
        // API 30 and above hide the status and navigation bars through WindowInsetsController,
        // with InsetsHelper choosing how they behave when swiped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController controller = getWindow().
                    getInsetsController();

            if (controller != null) {
                int statusBar = WindowInsets.Type.statusBars();
                int nav = WindowInsets.Type.navigationBars();

                controller.hide(
                        statusBar | nav
                );

                InsetsHelper.applySystemBarsBehavior(
                        controller
                );
            }

        } else {
            // Older versions use the system UI flags; IMMERSIVE_STICKY lets swiped-in bars hide
            // again by themselves, and the LAYOUT_ flags lay content out behind the bars.
            int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

            getWindow().getDecorView().
                    setSystemUiVisibility(
                            flags
                    );
        }
    }
}
