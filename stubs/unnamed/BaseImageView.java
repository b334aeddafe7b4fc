// Stand-in for appcompat's AppCompatImageView: a plain image view.
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * No tint support as in AppCompatImageView.
 */
public class BaseImageView extends ImageView {

    public BaseImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
