package com.melrerix.app;

import androidx.lifecycle.MutableLiveData;

import unnamed.ListHolder;
import unnamed.SectionState;
import unnamed.ViewModel;

public final class LiveTvViewModel extends ViewModel {
    /**
     * Final, so observers always see the same MutableLiveData instance for this view model.
     */
    public final MutableLiveData<ListHolder<SectionState>> channels = new MutableLiveData<>();
}
