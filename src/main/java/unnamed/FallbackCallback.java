/*
 * Callback run with an online flag once the channel cache answers; the kind picks the screen it
 * fills. Kind 0 chains into fetching each group's channels, kind 7 builds LiveTvFragment's
 * category sections, kind 10 searches channels by name, and kind 11 builds
 * ParentalSettingsFragment's tree of blockable channels. Where ChannelCache's shared map or list
 * is walked, the code takes ChannelCache.LOCK and builds new lists to post.
 */
package unnamed;

/**
 * Callback run once the channel cache answers (online or not). kind picks what it does with
 * target and arg.
 */
public final class FallbackCallback implements ToggleListener {
    public final Object target;
    public final int kind;
    public final Object arg;

    public FallbackCallback(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    // ParentalSettingsFragment's load: the groups with their channels into the view model.
    public FallbackCallback(com.melrerix.app.ParentalViewModel viewModel, android.content.Context context) {
        // Kind 11, with the view model as target and the context as arg.
        this(viewModel, 11, context);
    }

    @Override
    public final void onToggled(boolean isOn) {
        switch (kind) {
            case 0:
                // After the startup load: every group's channels for arg, the listener, once the
                // list is in; a failed load answers offline at once.
                if (isOn) {
                    // The same listener is passed on, so it gets exactly one answer on either
                    // path.
                    ChannelCache.fetchGroupChannels((android.content.Context) target, (ToggleListener) arg);
                } else {
                    ((ToggleListener) arg).onToggled(false);
                }
                break;
            case 7: {
                // LiveTvFragment: target is its view model, arg the category it was opened for.
                com.melrerix.app.LiveTvViewModel model = (com.melrerix.app.LiveTvViewModel) target;
                com.melrerix.app.Category parent = (com.melrerix.app.Category) arg;
                // Offline with nothing cached shows the retry dialog.
                if (!isOn && !ChannelCache.isReady()) {
                    model.channels.postValue(ListHolder.error());
                    break;
                }
                java.util.ArrayList<com.melrerix.app.Category> sections = new java.util.ArrayList<>();
                SectionState state;
                // Only a parent with children switches to the subcategory grid; a null parent
                // shows the top level.
                if (parent != null && parent.getHasChild()) {
                    // The Arabic subcategories with their logos, as a grid.
                    java.util.ArrayList names;
                    synchronized (ChannelCache.LOCK) {
                        // Copied under the lock and walked outside it, so the getLogo calls do not
                        // run while the lock is held.
                        names = new java.util.ArrayList(ChannelCache.arabicSubcategories);
                    }
                    for (Object name : names) {
                        sections.add(new com.melrerix.app.Category((String) name, ChannelCache.getLogo((String) name)));
                    }
                    // The second argument picks the layout: 1 here for the grid, 0 below for the
                    // list.
                    state = new SectionState(sections, 1);
                } else {
                    // The main categories as a list. The Arabic one ("Arabic", "Arabic Channels",
                    // whose flag path is "arabic") holds the Arabic subcategories.
                    for (Object name : ChannelCache.getMainCategories()) {
                        // A throwaway Category is built only to ask for its flag path. A name
                        // whose path is "arabic" gets hasChild, so a later call with that category
                        // as parent takes the grid branch above.
                        boolean hasChild = "arabic".equals(new com.melrerix.app.Category((String) name).getFlagPath());
                        sections.add(new com.melrerix.app.Category((String) name, null, hasChild));
                    }
                    state = new SectionState(sections, 0);
                }
                model.channels.postValue(ListHolder.success(state));
                break;
            }
            case 10: {
                // SearchViewModel: target is the trimmed query, arg the view model. Channels of
                // every loaded group whose name holds the query, in any letter case.
                com.melrerix.app.SearchViewModel model = (com.melrerix.app.SearchViewModel) arg;
                if (!isOn) {
                    model.results.postValue(ListHolder.error());
                    break;
                }
                // Lowercased with Locale.ROOT like the names below, so "News" and "news" match
                // alike. An empty query matches every channel, since every string contains the
                // empty string.
                String query = ((String) target).toLowerCase(java.util.Locale.ROOT);
                java.util.ArrayList<ChannelEntry> matches = new java.util.ArrayList<>();
                synchronized (ChannelCache.LOCK) {
                    // Results follow the map's iteration order over groups, then the channel order
                    // within each group.
                    for (Object group : ChannelCache.channelsByGroup.values()) {
                        for (Object item : (java.util.List) group) {
                            ChannelEntry channel = (ChannelEntry) item;
                            if (channel.name.toLowerCase(java.util.Locale.ROOT).contains(query)) {
                                matches.add(channel);
                            }
                        }
                    }
                }
                model.results.postValue(ListHolder.success(matches));
                break;
            }
            case 11: {
                // ParentalSettingsFragment: target is its view model, arg the context. One item a
                // group (sorted by key) with its channels as members, a channel's key being its url.
                com.melrerix.app.ParentalViewModel model = (com.melrerix.app.ParentalViewModel) target;
                java.util.ArrayList<ProtectedItem> groups = new java.util.ArrayList<>();
                synchronized (ChannelCache.LOCK) {
                    // A TreeMap copy sorts the groups by key, so the order is the same on every
                    // load.
                    for (Object value : new java.util.TreeMap(ChannelCache.channelsByGroup).values()) {
                        java.util.List<ChannelEntry> channels = (java.util.List<ChannelEntry>) value;
                        if (channels.isEmpty()) continue; // an empty group file has no channels to block
                        java.util.ArrayList<ProtectedItem> members = new java.util.ArrayList<>();
                        for (ChannelEntry channel : channels) {
                            members.add(new ProtectedItem(channel.url, channel.name, new java.util.ArrayList<ProtectedItem>()));
                        }
                        // The group's key and title come from its first channel; the empty check
                        // above makes that channel exist.
                        groups.add(new ProtectedItem(channels.get(0).groupKey, channels.get(0).groupTitle, members));
                    }
                }
                // Offline with no groups shows the retry dialog.
                if (!isOn && groups.isEmpty()) {
                    model.state.setValue(ListHolder.error());
                    break;
                }
                // The blocked set starts from the saved keys.
                synchronized (ParentalPinGate.LOCK) {
                    ParentalPinGate.load((android.content.Context) arg);
                    model.blockedIds = new java.util.HashSet<>(ParentalPinGate.protectedKeys);
                }
                // setValue, unlike postValue in kinds 7 and 10, must run on the main thread, so
                // kind 11 expects to be called there.
                model.state.setValue(ListHolder.success(groups));
                break;
            }
            default:
                break;
        }
    }
}
