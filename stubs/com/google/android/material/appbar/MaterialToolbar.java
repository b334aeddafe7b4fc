// Stand-in for Material's MaterialToolbar: a bar with an up button, a title, its children and the options menu.
package com.google.android.material.appbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import unnamed.AppCompatDelegateImpl;

public class MaterialToolbar extends LinearLayout {
    public final ImageButton navigationButton;
    public final TextView titleView;
    // Holds one button per options menu item, after the children from the layout.
    public final LinearLayout menuView;
    public final Menu menu;

    /**
     * Attributes reach only LinearLayout, so a title or navigation icon set in XML is not read as
     * Toolbar reads them.
     */
    public MaterialToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        navigationButton = new ImageButton(context);
        navigationButton.setBackground(null);
        navigationButton.setVisibility(GONE);
        addView(navigationButton, new LayoutParams(size, size));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        menuView = new LinearLayout(context);
        menu = new PopupMenu(context, this).getMenu();
    }

    public final void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * Leaves the button's visibility alone, and it starts GONE; Toolbar shows the button once a
     * non-null icon is set.
     */
    public final void setNavigationIcon(Drawable icon) {
        navigationButton.setImageDrawable(icon);
    }

    public final void setNavigationOnClickListener(OnClickListener listener) {
        navigationButton.setOnClickListener(listener);
    }

    // The predictive-back callback for collapsing action views; this toolbar has none.
    public final void setBackInvokedCallbackEnabled(boolean enabled) {
    }

    public final Menu getMenu() {
        return menu;
    }

    // Shows the menu's visible items as buttons; a tap goes to the activity's onOptionsItemSelected.
    public final void showMenu(AppCompatDelegateImpl.WindowCallback callback) {
        if (menuView.getParent() == null) {
            addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        menuView.removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        // Every visible item becomes a text button with no icon or overflow, while Toolbar moves
        // items not shown as actions into an overflow menu.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            TextView button = new TextView(getContext());
            button.setText(item.getTitle());
            button.setTextColor(Color.WHITE);
            button.setGravity(Gravity.CENTER);
            button.setPadding(padding, 0, padding, 0);
            button.setOnClickListener(v -> callback.onMenuItemSelected(item));
            menuView.addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
    }
}
