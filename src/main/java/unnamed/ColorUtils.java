/*
 * Integer ARGB color helpers: compositing one color over another, replacing a color's alpha, and
 * converting CIE XYZ values to a clamped sRGB color.
 */
package unnamed;

import android.graphics.Color;

public abstract class ColorUtils {
    public static final ThreadLocal scratch;

    static {
        scratch = new ThreadLocal();
    }

    public static int blendColors(int bottom, int top) {
        int topAlpha = Color.alpha(top);
        int bottomAlpha = Color.alpha(bottom);
        // The result alpha is source-over; with both alphas at 128 it is 255 - 127*127/255 = 255 -
        // 63 = 192.
        int outAlpha = 255 - ((255 - bottomAlpha) * (255 - topAlpha) / 255);
        int outRed = blendChannel(Color.red(bottom), bottomAlpha, Color.red(top), topAlpha, outAlpha);
        int outGreen = blendChannel(Color.green(bottom), bottomAlpha, Color.green(top), topAlpha, outAlpha);
        int outBlue = blendChannel(Color.blue(bottom), bottomAlpha, Color.blue(top), topAlpha, outAlpha);
        return Color.argb(outAlpha, outRed, outGreen, outBlue);
    }

    /**
     * Returns 0 for a fully transparent result, which avoids dividing by zero. Red 255 at alpha
     * 128 over red 0 at alpha 128, with outAlpha 192, gives 255*128/192 = 170.
     */
    public static int blendChannel(int bottomChannel, int bottomAlpha, int topChannel, int topAlpha, int outAlpha) {
        if (outAlpha == 0) {
            return 0;
        }
        // The top channel counts in full; the bottom one only as far as the top lets it through.
        return (255 * (topChannel * topAlpha) + bottomChannel * bottomAlpha * (255 - topAlpha)) / (outAlpha * 255);
    }

    public static int withAlpha(int color, int alpha) {
        int baseAlpha = alpha;
        if (baseAlpha < 0 || baseAlpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        // Keeps the low 24 RGB bits and puts alpha in the top byte.
        return (16777215 & color) | (baseAlpha << 24);
    }

    public static int xyzToColor(double x, double y, double z) {
        double vr = (((3.2406d * x) + ((-1.5372d) * y)) + ((-0.4986d) * z)) / 100.0d;
        double vg = (((-0.9689d) * x) + (1.8758d * y) + (0.0415d * z)) / 100.0d;
        double vb = (((0.0557d * x) + ((-0.204d) * y)) + (1.057d * z)) / 100.0d;
        // Applies the sRGB transfer curve, with exponent 1/2.4 above the linear cutoff, to the
        // linear values taken from XYZ on a 0–100 scale; the results are then clamped to 0–255.
        double vr2 = vr > 0.0031308d ? (Math.pow(vr, 0.41666666666666669d) * 1.055d) - 0.055d : vr * 12.92d;
        double vg2 = vg > 0.0031308d ? (Math.pow(vg, 0.41666666666666669d) * 1.055d) - 0.055d : vg * 12.92d;
        double vb2 = vb > 0.0031308d ? (Math.pow(vb, 0.41666666666666669d) * 1.055d) - 0.055d : vb * 12.92d;
        int red = (int) Math.round(vr2 * 255.0d);
        int green = (int) Math.round(vg2 * 255.0d);
        int blue = (int) Math.round(vb2 * 255.0d);
        return Color.rgb(red < 0 ? 0 : Math.min(red, 255), green < 0 ? 0 : Math.min(green, 255), blue >= 0 ? Math.min(blue, 255) : 0);
    }
}
