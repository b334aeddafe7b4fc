/*
 * Parcelable category with a name, a logo, a has-child flag, and a flag path derived from the name
 * when constructed. The fields are written as name, logo, a flag byte and the flag path, and the
 * Parcel constructor must read them back in that same order.
 */
package com.melrerix.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public class Category implements Parcelable {
    private final String name;
    private final String logo;
    private final boolean hasChild;
    private final String flagPath;

    public Category(String name) {
        this(name, null, false);
    }

    public Category(String name, String logo) {
        this(name, logo, false);
    }

    public Category(String name, String logo, boolean hasChild) {
        // Trim once
        this.name = (name == null) ? "" : name.trim();
        this.logo = logo;
        this.hasChild = hasChild;
        // Pre-compute flag path
        this.flagPath = buildFlagPath(name);
    }

    /**
     * The flag path comes from the parcel as written and is not recomputed.
     */
    public Category(Parcel in) {
        name = in.readString();
        logo = in.readString();
        hasChild = in.readByte() != 0;
        flagPath = in.readString();
    }

    // Normalizes a country name into a hyphenated flag path (single pass)
    private static String buildFlagPath(String countryName) {
        if (countryName == null) return "";
        String s = countryName.trim().toLowerCase(Locale.ROOT);
        // Strip a trailing " channels" suffix
        final String suffix = " channels";
        if (s.endsWith(suffix)) {
            s = s.substring(0, s.length() - suffix.length()).trim();
        }
        if (s.isEmpty()) return "";

        StringBuilder out = new StringBuilder(s.length());
        boolean lastWasHyphen = false;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')) {
                out.append(c);
                lastWasHyphen = false;
            } else {
                // The length check keeps a leading hyphen out, and lastWasHyphen collapses a run
                // of separators into one hyphen.
                if (!lastWasHyphen && out.length() > 0) {
                    out.append('-');
                    lastWasHyphen = true;
                }
            }
        }
        // Trim trailing hyphen
        int len = out.length();
        // Example: "uk!" builds "uk-", which trims to "uk".
        while (len > 0 && out.charAt(len - 1) == '-') {
            len--;
            out.deleteCharAt(len);
        }
        return out.toString();
    }

    public String getName() { return name; }
    public String getLogo() { return logo; }
    public boolean getHasChild() { return hasChild; }
    public String getFlagPath() { return flagPath; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(logo);
        // Written as 1 or 0 and read back as "not zero".
        dest.writeByte((byte) (hasChild ? 1 : 0));
        dest.writeString(flagPath);
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) { return new Category(in); }
        @Override
        public Category[] newArray(int size) { return new Category[size]; }
    };
}
