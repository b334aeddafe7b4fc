/*
 * Pairs Resources with a Theme as a value. Equality requires equal resources and themes that match
 * through ObjectHelper.equal, and hashCode combines the same two fields.
 */
package unnamed;

import android.content.res.Resources;

public final class ThemedResources {
    public final Resources resources;
    public final Resources.Theme theme;

    public ThemedResources(Resources resources, Resources.Theme theme) {
        this.resources = resources;
        this.theme = theme;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && ThemedResources.class == obj.getClass()) {
            ThemedResources themedResources = (ThemedResources) obj;
            // resources.equals is called directly, so resources must not be null.
            if (this.resources.equals(themedResources.resources) && ObjectHelper.equal(this.theme, themedResources.theme)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return ObjectHelper.hash(this.resources, this.theme);
    }
}
