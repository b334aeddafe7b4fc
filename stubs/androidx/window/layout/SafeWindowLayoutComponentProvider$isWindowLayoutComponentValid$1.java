// Stand-in for the window library's isWindowLayoutComponentValid check (a Kotlin lambda class).
package androidx.window.layout;

import unnamed.ValidityCheck;

public final class SafeWindowLayoutComponentProvider$isWindowLayoutComponentValid$1 implements ValidityCheck {
    public final ClassLoader classLoader;

    public SafeWindowLayoutComponentProvider$isWindowLayoutComponentValid$1(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    @Override
    public Object invoke() {
        // No window extensions here.
        return Boolean.FALSE;
    }
}
