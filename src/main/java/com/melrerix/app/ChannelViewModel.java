package com.melrerix.app;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import unnamed.ChannelEntry;
import unnamed.ListHolder;
import unnamed.ViewModel;

public final class ChannelViewModel extends ViewModel {
    /**
     * Final, so observers always see the same MutableLiveData instance for this view model.
     */
    public final MutableLiveData<ListHolder<List<ChannelEntry>>> channels = new MutableLiveData<>();
}
