// Stand-in for the window library's isWindowExtensionsValid check (a Kotlin lambda class).
package androidx.window.layout;

import unnamed.ValidityCheck;

public final class SafeWindowLayoutComponentProvider$isWindowExtensionsValid$1 implements ValidityCheck {
    public final ClassLoader classLoader;

    public SafeWindowLayoutComponentProvider$isWindowExtensionsValid$1(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    @Override
    public Object invoke() {
        // No window extensions here.
        return Boolean.FALSE;
    }
}
