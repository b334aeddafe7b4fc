// Stand-in for Media3's AspectRatioFrameLayout: only its resize mode constant is used.
package androidx.media3.ui;

/**
 * Not a view, unlike Media3's FrameLayout subclass.
 */
public class AspectRatioFrameLayout {
    public static final int RESIZE_MODE_FILL = 3;
}
