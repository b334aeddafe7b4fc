// Stand-in for Material's NavigationBarView: a bar that shows its menu's items and checks the one chosen.
package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import com.melrerix.app.R;

import unnamed.TaggedWrapper;

public abstract class NavigationBarView extends LinearLayout {
    public final MenuBuilder menu;
    /**
     * The listener types here declare no methods, unlike Material's, whose callbacks receive the
     * tapped MenuItem.
     */
    public OnItemReselectedListener reselectedListener;
    public OnItemSelectedListener selectedListener;

    /** Marks that reselecting an item is handled; the bar's item handler reads it. */
    public interface OnItemReselectedListener {
    }

    /** Handles a tap on an item; the bar's item handler reads it. */
    public interface OnItemSelectedListener {
    }

    public NavigationBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        menu = new MenuBuilder(this);
        menu.callback = new TaggedWrapper(19, this);
        // Only the menu attribute is read; Material also reads item colors, icons and label modes
        // from XML.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NavigationBarView);
        int menuRes = a.getResourceId(R.styleable.NavigationBarView_menu, 0);
        a.recycle();
        if (menuRes != 0) {
            new MenuInflater(context).inflate(menuRes, menu.menu);
        }
        // The first item starts selected.
        if (menu.menu.size() > 0) {
            check(menu.menu.getItem(0));
        }
    }

    public final Menu getMenu() {
        return menu.menu;
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        selectedListener = listener;
    }

    public final void setOnItemReselectedListener(OnItemReselectedListener listener) {
        reselectedListener = listener;
    }

    public final int getSelectedItemId() {
        for (int i = 0; i < menu.menu.size(); i++) {
            if (menu.menu.getItem(i).isChecked()) {
                return menu.menu.getItem(i).getItemId();
            }
        }
        return 0;
    }

    // A true result from the handler means the item is not selected.
    public final void select(MenuItem item) {
        if (!menu.performItemAction(item)) {
            check(item);
        }
    }

    // Checks one item, unchecks the others, and shows the items again.
    public final void check(MenuItem checked) {
        // Rebuilds each item as a text label with fixed colors and no icon, where Material shows
        // icon and label with themed tints.
        removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        for (int i = 0; i < menu.menu.size(); i++) {
            MenuItem item = menu.menu.getItem(i);
            item.setCheckable(true);
            item.setChecked(item == checked);
            TextView view = new TextView(getContext());
            view.setText(item.getTitle());
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, padding, 0, padding);
            view.setTextColor(item.isChecked() ? 0xFF1E88E5 : Color.DKGRAY);
            view.setTypeface(null, item.isChecked() ? Typeface.BOLD : Typeface.NORMAL);
            view.setOnClickListener(v -> select(item));
            addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
