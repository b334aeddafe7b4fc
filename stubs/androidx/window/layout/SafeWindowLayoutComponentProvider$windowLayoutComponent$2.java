// Stand-in for the window library's lazy WindowLayoutComponent getter (a Kotlin lambda class).
package androidx.window.layout;

import androidx.window.extensions.layout.WindowLayoutComponent;

import kotlin.jvm.functions.Function0;

public final class SafeWindowLayoutComponentProvider$windowLayoutComponent$2 implements Function0 {
    public static final SafeWindowLayoutComponentProvider$windowLayoutComponent$2 INSTANCE = new SafeWindowLayoutComponentProvider$windowLayoutComponent$2();

    /**
     * The library gives null only when its checks fail; here always.
     */
    @Override
    public WindowLayoutComponent invoke() {
        // No window extensions here.
        return null;
    }
}
