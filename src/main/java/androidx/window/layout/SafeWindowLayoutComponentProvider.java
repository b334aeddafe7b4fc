/*
 * Decides whether a window layout component can be used, and gives out a lazily created one.
 * Support needs API level N and four reflective checks against the caller's class loader. Each
 * check runs through checkValidity, which turns a missing class or method into false.
 */
package androidx.window.layout;

import android.os.Build;

import androidx.window.extensions.layout.WindowLayoutComponent;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class SafeWindowLayoutComponentProvider {
    public static final Lazy windowLayoutComponentLazy = kotlin.LazyKt.lazy(SafeWindowLayoutComponentProvider$windowLayoutComponent$2.INSTANCE);

    public static final boolean isSupported(ClassLoader classLoader) {
        // The checks run in order and && stops at the first false, so below API 24 none of them
        // run.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && checkValidity(new SafeWindowLayoutComponentProvider$isWindowLayoutProviderValid$1(classLoader)) && checkValidity(new SafeWindowLayoutComponentProvider$isWindowExtensionsValid$1(classLoader)) && checkValidity(new SafeWindowLayoutComponentProvider$isWindowLayoutComponentValid$1(classLoader)) && checkValidity(new SafeWindowLayoutComponentProvider$isFoldingFeatureValid$1(classLoader));
    }

    public static WindowLayoutComponent getWindowLayoutComponent() {
        return (WindowLayoutComponent) windowLayoutComponentLazy.getValue();
    }

    /**
     * Returns false when the check returns false or throws ClassNotFoundException or
     * NoSuchMethodException. Any other exception propagates to the caller.
     */
    public static boolean checkValidity(final Function0 validityCheck) {
        boolean valid = false;
        try {
            // The check may throw these checked exceptions without declaring them
            if (false) {
                // These unreachable throws let javac accept the checked exceptions in the catch
                // clause below.
                throw (ClassNotFoundException) null;
            }
            if (false) {
                throw (NoSuchMethodException) null;
            }
            valid = (Boolean) validityCheck.invoke();
        } catch (ClassNotFoundException | NoSuchMethodException e) {
        }
        return valid;
    }
}
