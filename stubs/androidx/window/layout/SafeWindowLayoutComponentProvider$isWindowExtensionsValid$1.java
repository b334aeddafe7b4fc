// Stand-in for the window library's isWindowExtensionsValid check (a Kotlin lambda class).
package androidx.window.layout;

import kotlin.jvm.functions.Function0;

public final class SafeWindowLayoutComponentProvider$isWindowExtensionsValid$1 implements Function0 {
    public final ClassLoader classLoader;

    public SafeWindowLayoutComponentProvider$isWindowExtensionsValid$1(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    /**
     * classLoader is never read; the library reflects on classes it loads.
     */
    @Override
    public Object invoke() {
        // No window extensions here.
        return Boolean.FALSE;
    }
}
