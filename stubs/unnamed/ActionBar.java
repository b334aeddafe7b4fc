// Stand-in for appcompat's ActionBar: the support action bar an activity's delegate holds.
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class ActionBar {

    // Hides the bar's own title (setDisplayShowTitleEnabled(false)); the screen shows its own.
    public abstract void I();

    public abstract void setDisplayHomeAsUpEnabled(boolean enabled);

    public abstract void setHomeAsUpIndicator(Drawable indicator);

    // Called when another bar replaces this one.
    public void x() {
    }
}
