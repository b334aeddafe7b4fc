/*
 * Immutable channel record whose group key is computed once, at construction.
 */
package unnamed;

import java.util.Locale;

/**
 * One channel of the list: its name, stream URL, group and logo.
 */
public final class ChannelEntry {
    public final String name;
    public final String url;
    public final String groupTitle;
    public final String logo;
    /**
     * The group title trimmed and lowercased, the key of ChannelCache.channelsByGroup.
     */
    public final String groupKey;

    public ChannelEntry(String name, String url, String groupTitle, String logo) {
        this.name = name;
        this.url = url;
        this.groupTitle = groupTitle;
        this.logo = logo;
        // A null title gives an empty key. For example, " News " becomes "news". Locale.ROOT keeps
        // the lowercasing the same on every device locale.
        this.groupKey = groupTitle == null ? "" : groupTitle.trim().toLowerCase(Locale.ROOT);
    }
}
