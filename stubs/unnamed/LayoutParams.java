// Stand-in for RecyclerView.LayoutParams: a row's layout parameters with the dirty-insets flag.
package unnamed;

import android.view.ViewGroup;

public class LayoutParams extends ViewGroup.MarginLayoutParams {
    public boolean insetsDirty;

    public LayoutParams(int width, int height) {
        super(width, height);
    }
}
