/*
 * Gives FragmentActivity subclasses an app-compat delegate, plus access to its support action bar
 * and to up navigation. The delegate is created on first request and kept in a field.
 * getSupportActionBar goes through getDelegate, so the delegate always exists before its decor
 * action bar is set up.
 */
package com.melrerix.app.core;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import unnamed.ActionBar;
import unnamed.AppCompatDelegateImpl;

/**
 * The app's activity base, as AppCompatActivity: the delegate with the support action bar, and
 * up from the action bar.
 */
public class BaseActivity extends FragmentActivity {
    public AppCompatDelegateImpl delegate;

    // The app-compat delegate
    public final AppCompatDelegateImpl getDelegate() {
        // Created lazily, so every later call returns the same delegate and the action bar state
        // it holds.
        if (delegate == null) {
            delegate = new AppCompatDelegateImpl(this);
        }
        return delegate;
    }

    // The support action bar; null until a toolbar is installed, unless the theme has one.
    public final ActionBar getSupportActionBar() {
        AppCompatDelegateImpl appCompatDelegate = getDelegate();
        // The decor action bar is set up first, so the field is read only after
        // initWindowDecorActionBar has had its chance to fill it.
        appCompatDelegate.initWindowDecorActionBar();
        return appCompatDelegate.actionBar;
    }

    // Up from the action bar goes to the parent activity the manifest names; false without one.
    public boolean onSupportNavigateUp() {
        Intent upIntent = getParentActivityIntent();
        if (upIntent == null) {
            return false;
        }
        // navigateUpTo goes to the parent activity and finishes this one.
        navigateUpTo(upIntent);
        return true;
    }
}
