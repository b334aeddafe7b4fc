// Stand-in for Material's NavigationView: the drawer's list of menu items.
package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import com.melrerix.app.R;

import unnamed.TaggedWrapper;

public class NavigationView extends LinearLayout {
    public final MenuBuilder menu;
    public OnNavigationItemSelectedListener listener;

    /** Handles a tap on a drawer item; the drawer's item handler reads it. */
    public interface OnNavigationItemSelectedListener {
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        menu = new MenuBuilder(this);
        menu.callback = new TaggedWrapper(20, this);
        // Only the menu attribute is read; Material also takes headerLayout and item styling from
        // XML.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NavigationView);
        int menuRes = a.getResourceId(R.styleable.NavigationView_menu, 0);
        a.recycle();
        if (menuRes != 0) {
            new MenuInflater(context).inflate(menuRes, menu.menu);
        }
        showItems();
    }

    public final void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    // Checks the item with this id and unchecks the others; an id not in the menu clears the check.
    public final void setCheckedItem(int id) {
        // Material's version finds the id in submenus too and keeps the current check when the id
        // is missing.
        for (int i = 0; i < menu.menu.size(); i++) {
            MenuItem item = menu.menu.getItem(i);
            item.setCheckable(true);
            item.setChecked(item.getItemId() == id);
        }
        showItems();
    }

    // One row per item; a tap goes to the menu's handler.
    public final void showItems() {
        removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        // Only top-level items get rows, with no icons, and submenus get none of the headers
        // Material draws.
        for (int i = 0; i < menu.menu.size(); i++) {
            MenuItem item = menu.menu.getItem(i);
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
            row.setPadding(padding, padding, padding, padding);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setTextColor(item.isChecked() ? 0xFF1E88E5 : Color.BLACK);
            row.setBackgroundColor(item.isChecked() ? 0xFFE3F2FD : Color.TRANSPARENT);
            row.setOnClickListener(v -> menu.performItemAction(item));
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
