// Stand-in for appcompat's ActionBar: the support action bar an activity's delegate holds.
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class ActionBar {

    // Shows or hides the bar's own title.
    public abstract void setDisplayShowTitleEnabled(boolean enabled);

    public abstract void setDisplayHomeAsUpEnabled(boolean enabled);

    public abstract void setHomeAsUpIndicator(Drawable indicator);

    // Called when another bar replaces this one.
    public void onDestroy() {
    }
}
