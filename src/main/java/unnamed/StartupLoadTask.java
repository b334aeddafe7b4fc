/*
 * A callback object whose kind picks the job: kind 9 reads the server base URL from config.json,
 * kind 15 applies a fetched channel list, and kind 4 answers top-level checks for the app bar.
 * first and second are cast to whatever the kind expects. An object built with the wrong arguments
 * therefore fails only when its job runs.
 */
package unnamed;

/**
 * Startup work picked by kind: first and second are what that kind works on.
 */
public final class StartupLoadTask implements RemoteFiles.Callback {
    public final Object first;
    public final Object second;
    public final int kind;
    public final boolean flag;
    // Kind 4 (the app bar configuration): the drawer the up button opens on top-level destinations.
    public final Object drawer;

    public StartupLoadTask(Object first, Object second, int kind, boolean flag) {
        this.first = first;
        this.second = second;
        this.kind = kind;
        this.flag = flag;
        this.drawer = kind == 4 ? second : null;
    }

    // Kind 4: whether the destination is one of the top-level ones (first).
    public final boolean isTopLevel(androidx.navigation.NavDestination destination) {
        // first must be a Set for kind 4; the destination's id is boxed and looked up in it.
        return ((java.util.Set<?>) first).contains(destination.id);
    }

    /**
     * A file's text (null when it could not be had) from AssetLoader or RemoteFiles.
     */
    @Override
    public final void onResult(String body) {
        switch (kind) {
            case 9:
                // config.json (first the app context): the content server's base URL, unless the
                // caller's code has set one already.
                try {
                    // A missing base_url gives an empty value, which is not stored. A body that
                    // cannot be parsed falls into the empty catch and leaves baseUrl as it was.
                    String url = new org.json.JSONObject(body).optString("base_url", "");
                    if (RemoteFiles.baseUrl == null && !url.isEmpty()) {
                        RemoteFiles.baseUrl = url;
                    }
                } catch (Exception e) {
                }
                break;
            case 15: {
                // tlisn.json for loadStartupChannels: first the listener, second the preferences.
                // flag marks a background refresh, which has no listener, skips a list whose
                // fingerprint matches tlisn.hash and ends the one-at-a-time startupLoading.
                android.content.SharedPreferences prefs = (android.content.SharedPreferences) second;
                if (flag) {
                    // The list is applied only when its hash differs from the saved one; a null
                    // body applies nothing.
                    if (body != null && !ChannelCache.hashOf(body).equals(
                            ChannelCache.readFile(com.melrerix.app.Application.instance, "tlisn.hash"))) {
                        ChannelCache.applyChannels(body, prefs);
                    }
                    // startupLoading is cleared under ChannelCache.LOCK whether or not anything
                    // was applied, so a failed refresh still ends the loading state.
                    synchronized (ChannelCache.LOCK) {
                        ChannelCache.startupLoading = false;
                    }
                    break;
                }
                // The && short-circuits, so a null body skips applyChannels and delivers false.
                ChannelCache.deliver((ToggleListener) first, body != null && ChannelCache.applyChannels(body, prefs));
                break;
            }
            default:
                break;
        }
    }
}
