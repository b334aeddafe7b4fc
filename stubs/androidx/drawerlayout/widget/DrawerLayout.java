// Stand-in for the drawerlayout library's DrawerLayout: a content child and a drawer child (layout_gravity start) shown over it.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

import unnamed.DrawerCallback;

public class DrawerLayout extends FrameLayout implements DrawerCallback {
    public static final int LOCK_MODE_LOCKED_OPEN = 2;

    public final ArrayList<DrawerListener> listeners = new ArrayList<>();
    // Covers the content while the drawer is open; a tap on it closes the drawer.
    public final View scrim;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrim = new View(context);
        scrim.setBackgroundColor(0x99000000);
        scrim.setVisibility(GONE);
        scrim.setOnClickListener(v -> closeDrawers(false));
        addView(scrim, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Told when a drawer opens or closes. */
    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }

    public final void addDrawerListener(DrawerListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Drawers start closed, and the scrim stays between the content and the drawers.
        if (isDrawerView(child)) {
            child.setVisibility(GONE);
            child.setClickable(true);
            if (child.getBackground() == null) {
                child.setBackgroundColor(Color.WHITE);
            }
        } else if (child != scrim && scrim != null) {
            bringChildToFront(scrim);
        }
    }

    // Whether the child is a drawer: one with a horizontal layout_gravity.
    public static boolean isDrawerView(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        return gravity != LayoutParams.UNSPECIFIED_GRAVITY
                && (Gravity.getAbsoluteGravity(gravity, child.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) != 0;
    }

    // The drawer's lock mode; no drawer here is ever locked.
    public final int getDrawerLockMode(View drawer) {
        // The drawer argument is ignored here; the library returns the mode set for that drawer.
        return 0;
    }

    public final View findDrawer() {
        for (int i = 0; i < getChildCount(); i++) {
            if (isDrawerView(getChildAt(i))) {
                return getChildAt(i);
            }
        }
        return null;
    }

    // Opens the drawer.
    @Override
    public final void open() {
        View drawer = findDrawer();
        if (drawer != null && drawer.getVisibility() != VISIBLE) {
            scrim.setVisibility(VISIBLE);
            drawer.setVisibility(VISIBLE);
            for (DrawerListener listener : new ArrayList<>(listeners)) {
                listener.onDrawerOpened(drawer);
            }
        }
    }

    public final boolean isDrawerOpen() {
        View drawer = findDrawer();
        return drawer != null && drawer.getVisibility() == VISIBLE;
    }

    // Closes the drawer; nothing animates here.
    public final void closeDrawer(View drawer, boolean animate) {
        // Any visible view is closed here; the library throws IllegalArgumentException for a view
        // that is not a drawer.
        if (drawer.getVisibility() == VISIBLE) {
            drawer.setVisibility(GONE);
            scrim.setVisibility(GONE);
            for (DrawerListener listener : new ArrayList<>(listeners)) {
                listener.onDrawerClosed(drawer);
            }
        }
    }

    // Closes every open drawer.
    public final void closeDrawers(boolean peekingOnly) {
        // peekingOnly is ignored and only the first drawer is closed; the library closes every
        // drawer, or only peeking ones when the flag is true.
        View drawer = findDrawer();
        if (drawer != null) {
            closeDrawer(drawer, true);
        }
    }
}
