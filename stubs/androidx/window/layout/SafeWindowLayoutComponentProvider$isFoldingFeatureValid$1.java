// Stand-in for the window library's isFoldingFeatureValid check (a Kotlin lambda class).
package androidx.window.layout;

import unnamed.ValidityCheck;

public final class SafeWindowLayoutComponentProvider$isFoldingFeatureValid$1 implements ValidityCheck {
    public final ClassLoader classLoader;

    public SafeWindowLayoutComponentProvider$isFoldingFeatureValid$1(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    @Override
    public Object invoke() {
        // No window extensions here.
        return Boolean.FALSE;
    }
}
