/*
 * Image view that avoids relayout when its bitmap or drawable is replaced after it has been
 * measured. suppressLayout is true only during the superclass setter, is reset in finally, and is
 * followed by invalidate so the new image still draws.
 */
package com.melrerix.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import unnamed.BaseImageView;

public class StableImageView extends BaseImageView {

    // Set while swapping the image of an already laid-out view to skip the relayout
    public boolean suppressLayout;

    public StableImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final void requestLayout() {
        if (!suppressLayout) {
            super.requestLayout();
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Only a view with both dimensions above zero suppresses layout; an unmeasured one still
        // needs its size worked out.
        suppressLayout = getWidth() > 0 && getHeight() > 0;
        try {
            super.setImageBitmap(bm);
        } finally {
            suppressLayout = false;
        }
        invalidate();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        suppressLayout = getWidth() > 0 && getHeight() > 0;
        try {
            super.setImageDrawable(drawable);
        } finally {
            suppressLayout = false;
        }
        invalidate();
    }
}
