package com.melrerix.app;

import androidx.lifecycle.b;

import unnamed.ViewModel;

public final class LiveTvViewModel extends ViewModel {
    /**
     * Final, so observers always see the same b instance for this view model.
     */
    public final b channels = new b();
}
