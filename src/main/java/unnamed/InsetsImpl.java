/*
 * Wraps a platform WindowInsets and returns edge sizes for a type mask as InsetValues. On API 30
 * and later the mask goes straight to WindowInsets.getInsets. On older versions mask 128 reads the
 * display cutout's safe insets, available from API 28. Any other mask returns the system window
 * insets.
 */
package unnamed;

import android.graphics.Insets;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

/**
 * Reads inset sizes from the platform insets by type mask (7 the system bars, 128 the cutout).
 */
public final class InsetsImpl {
    public final WindowInsets insets;

    public InsetsImpl(WindowInsets insets) {
        this.insets = insets;
    }

    public InsetValues getInsets(int typeMask) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Insets i = insets.getInsets(typeMask);
            return new InsetValues(i.left, i.top, i.right, i.bottom);
        }
        // Before API 30 the cutout has its safe insets and everything else counts as the bars.
        if (typeMask == 128) {
            // Below API 28 the cutout counts as absent, so all four sizes are zero.
            DisplayCutout cutout = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? insets.getDisplayCutout() : null;
            if (cutout == null) return new InsetValues(0, 0, 0, 0);
            return new InsetValues(cutout.getSafeInsetLeft(), cutout.getSafeInsetTop(), cutout.getSafeInsetRight(), cutout.getSafeInsetBottom());
        }
        return new InsetValues(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
    }
}
