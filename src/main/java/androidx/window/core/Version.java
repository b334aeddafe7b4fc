/*
 * Holds a major.minor.patch version with an optional description. Ordering compares a BigInteger
 * built lazily for each instance, while equality and hashing use only the three numbers. The
 * static block builds three versions and keeps only 0.1.0 in a field.
 */
package androidx.window.core;

import java.math.BigInteger;

import kotlin.Lazy;
import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class Version implements Comparable {
    public static final Version VERSION_0_1_0;
    public final int major;
    public final int minor;
    public final int patch;
    public final String description;
    public final Lazy bigIntegerLazy;

    static {
        new Version(0, 0, 0, "");
        VERSION_0_1_0 = new Version(0, 1, 0, "");
        new Version(1, 0, 0, "");
    }

    public Version(int major, int minor, int patch, String description) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.description = description;
        // The BigInteger is built on the first compareTo that reads it, then cached by the Lazy
        // for later comparisons.
        this.bigIntegerLazy = kotlin.LazyKt.lazy(new Version$bigInteger$2(Version.this));
    }

    @Override
    public final int compareTo(Object obj) {
        Version other = (Version) obj;
        Intrinsics.checkNotNullParameter(other, "other");
        Object value = this.bigIntegerLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-bigInteger>(...)");
        Object otherValue = other.bigIntegerLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(otherValue, "<get-bigInteger>(...)");
        // Both sides go through their own cached BigInteger, so comparing two versions never
        // rebuilds a value already read.
        return ((BigInteger) value).compareTo((BigInteger) otherValue);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Version)) {
            return false;
        }
        Version other = (Version) obj;
        // The description is not compared, so 1.0.0 with description "a" equals 1.0.0 with
        // description "b".
        return this.major == other.major && this.minor == other.minor && this.patch == other.patch;
    }

    @Override
    public final int hashCode() {
        // Example: for 1.2.3 this gives ((527+1)*31+2)*31+3 = 16370*31+3 = 507473.
        return ((((527 + this.major) * 31) + this.minor) * 31) + this.patch;
    }

    @Override
    public final String toString() {
        String suffix = "";
        String desc = this.description;
        // A blank description adds no suffix. Otherwise it follows a hyphen, so 1.2.3 with "beta"
        // prints as 1.2.3-beta.
        if (!StringsKt.isBlank(desc)) {
            suffix = Intrinsics.stringPlus("-", desc);
        }
        return "" + this.major + '.' + this.minor + '.' + this.patch + suffix;
    }
}
