/*
 * Draws a diagonal light band over its children while shineProgress lies in 0..1, and draws them
 * plainly otherwise. setShineProgress stores the value and invalidates. dispatchDraw then renders
 * the children into an offscreen layer and fills the whole area with a gradient paint. The paint's
 * SRC_ATOP mode keeps the band only where children already drew pixels. The gradient is built
 * lazily on the first shine frame, and its local matrix is rotated and shifted on every frame.
 */
package com.melrerix.app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShineFrameLayout extends FrameLayout {

    /**
     * -1 means no shine; dispatchDraw skips the band for any value below 0 or above 1.
     */
    public float shineProgress = -1f;
    public final Paint shinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Matrix shineMatrix = new Matrix();
    public LinearGradient shineGradient;
    public final float density;

    public ShineFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
        shinePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        if (shineProgress < 0f || shineProgress > 1f) {
            super.dispatchDraw(canvas);
            return;
        }

        int w = getWidth();
        int h = getHeight();

        // The layer gives SRC_ATOP its own destination, so the band tints only this view's
        // children and not whatever lies beneath the view.
        int saveCount = canvas.saveLayer(0, 0, w, h, null);

        super.dispatchDraw(canvas);

        if (shineGradient == null) {
            shineGradient = new LinearGradient(
                    0, 0, 96f * density, 0,
                    new int[]{0x000277BD, 0x990277BD, 0xD90288D1, 0x990277BD, 0x000277BD},
                    new float[]{0f, 0.3f, 0.5f, 0.7f, 1f},
                    Shader.TileMode.CLAMP);
            shinePaint.setShader(shineGradient);
        }

        float bandW = 96f * density;
        float travel = 140f * density;
        double angleRad = Math.toRadians(18.0);
        float halfBand = bandW / 2f;
        // Horizontal correction for the band after rotating it
        float offset = (float) ((halfBand - Math.sin(angleRad) * h / 2.0) / Math.cos(angleRad));
        float cx = w / 2f;
        float startX = cx - travel - halfBand;
        float endX = cx + travel + halfBand;
        // Example at density 1 with w = 200: cx = 100, startX = -88, endX = 288. So progress 0.5
        // gives tx = 188 - 88 - offset = 100 - offset, and the band sweeps from fully left of
        // centre to fully right.
        float tx = (endX - startX) * shineProgress + startX - offset;

        shineMatrix.reset();
        // Rotation is applied first, about the origin, then the translation, so the band tilts 18
        // degrees before it slides across.
        shineMatrix.postRotate(18f);
        shineMatrix.postTranslate(tx, 0);
        shineGradient.setLocalMatrix(shineMatrix);

        canvas.drawRect(0, 0, w, h, shinePaint);

        canvas.restoreToCount(saveCount);
    }

    public void setShineProgress(float progress) {
        this.shineProgress = progress;
        invalidate();
    }
}
