// Stand-in for the window library's Version.bigInteger getter (a Kotlin lambda class): major, minor and patch in 32 bits each.
package androidx.window.core;

import java.math.BigInteger;

import kotlin.jvm.functions.Function0;

public final class Version$bigInteger$2 implements Function0 {
    public final Version version;

    public Version$bigInteger$2(Version version) {
        this.version = version;
    }

    @Override
    public BigInteger invoke() {
        return BigInteger.valueOf(version.major).shiftLeft(32).or(BigInteger.valueOf(version.minor)).shiftLeft(32).or(BigInteger.valueOf(version.patch));
    }
}
