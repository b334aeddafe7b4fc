/*
 * Gives every test one content server at a time, serving files from a temporary folder, with
 * RemoteFiles.baseUrl pointed at it. serve replaces any running server, and stopServer removes
 * both the server and its folder. network switches the shadowed ConnectivityManager and calls the
 * app's registered callbacks directly. resetStatics clears the app's process-wide caches so that
 * each test starts as a fresh process would. runUntil bridges Robolectric's paused main looper and
 * the app's real background threads by advancing the looper in small steps while real time passes.
 */
package com.melrerix.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowNetworkCapabilities;

import unnamed.ActivityTracker;
import unnamed.ChannelCache;
import unnamed.ContentServer;
import unnamed.MatchCache;
import unnamed.NetworkMonitor;
import unnamed.RemoteFiles;

/**
 * Shared set-up of the tests: the content stand-in on a temporary folder, the shadowed network,
 * the app's process-wide state cleared, and a loop that runs the main looper while the app's
 * background threads work.
 */
public final class TestSupport {
    /**
     * Null when no server runs; folder keeps naming the deleted folder after stopServer.
     */
    public static ContentServer server;
    public static File folder;

    /**
     * Starts the content stand-in on a new folder holding the given name/content pairs and points
     * the app at it.
     */
    public static File serve(String... files) throws Exception {
        stopServer();
        folder = Files.createTempDirectory("content").toFile();
        // The arguments are name/content pairs; an odd count fails on the last name.
        for (int i = 0; i < files.length; i += 2) {
            put(files[i], files[i + 1]);
        }
        server = ContentServer.start(folder, 0);
        RemoteFiles.baseUrl = server.baseUrl();
        return folder;
    }

    // A file of the sample folder that the start example serves.
    public static String sample(String name) throws Exception {
        // Read relative to the working directory, which is the project root when run from Maven.
        return new String(Files.readAllBytes(new File("src/test/resources/sample", name).toPath()), StandardCharsets.UTF_8);
    }

    public static void put(String name, String content) throws Exception {
        // Overwrites any file of that name; it also works after serve, as PlayerTest adds
        // tlisn.json to a running server.
        Files.write(new File(folder, name).toPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
            // Only plain files are deleted before the folder itself.
            for (File file : folder.listFiles()) {
                file.delete();
            }
            folder.delete();
        }
    }

    /**
     * A new process as far as the app's statics go.
     */
    public static void resetStatics() {
        // Cleared under ChannelCache.LOCK, so a loader thread holding the lock never sees a
        // half-reset cache.
        synchronized (ChannelCache.LOCK) {
            ChannelCache.channels.clear();
            ChannelCache.mainCategories.clear();
            ChannelCache.arabicSubcategories.clear();
            ChannelCache.arabicLogos.clear();
            ChannelCache.channelsByGroup.clear();
            ChannelCache.groupUrls.clear();
            ChannelCache.ready = false;
            ChannelCache.cacheLoaded = false;
            ChannelCache.startupLoading = false;
            ChannelCache.indexReady = false;
            ChannelCache.cacheHash = 0;
            ChannelCache.cacheLength = -1;
        }
        MatchCache.matches = null;
        NetworkMonitor.instance = null;
        ActivityTracker.configRequested = false;
    }

    /**
     * Online means an active network with internet that the system validated; offline means no
     * active network. Registered callbacks hear of the change as the system would tell them.
     */
    public static void network(boolean online) {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetwork gives a Network only while the default network is active, so it is
        // switched on first to obtain the Network that onLost is later given, and only then set to
        // the wanted state.
        shadowOf(cm).setDefaultNetworkActive(true);
        Network network = cm.getActiveNetwork();
        shadowOf(cm).setDefaultNetworkActive(online);
        if (online) {
            NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            shadowOf(cm).setNetworkCapabilities(network, caps);
            // The callbacks run at once on the calling thread and are not posted to the looper.
            for (ConnectivityManager.NetworkCallback cb : shadowOf(cm).getNetworkCallbacks()) {
                cb.onAvailable(network);
                cb.onCapabilitiesChanged(network, caps);
            }
        } else {
            for (ConnectivityManager.NetworkCallback cb : shadowOf(cm).getNetworkCallbacks()) {
                cb.onLost(network);
            }
        }
    }

    /**
     * Runs the main looper in 20 ms steps of its clock until the condition holds or maxMs of real
     * time pass; returns the condition's last value.
     */
    public static boolean runUntil(BooleanSupplier condition, long maxMs) {
        long end = System.currentTimeMillis() + maxMs;
        while (System.currentTimeMillis() < end) {
            // Each step adds 20 ms of looper time and takes at least 5 ms of real time, so the
            // looper clock can run up to about four times maxMs ahead, e.g. up to about 40 s for a
            // 10 s limit.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupt ends the wait with false; catching it clears the thread's interrupt
                // flag.
                return false;
            }
        }
        return condition.getAsBoolean();
    }
}
