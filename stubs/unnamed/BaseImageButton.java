// Stand-in for appcompat's AppCompatImageButton: a plain image button.
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * No tint support as in AppCompatImageButton.
 */
public class BaseImageButton extends ImageButton {

    public BaseImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
