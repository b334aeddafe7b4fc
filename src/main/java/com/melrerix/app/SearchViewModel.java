/*
 * Trims the incoming query, stores it in query and reports the outcome through results. An empty
 * query posts an empty success list at once. No network posts an error. Otherwise the
 * group-channel fetch is handed to a FallbackCallback built with the query, 10 and this view
 * model.
 */
package com.melrerix.app;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelEntry;
import unnamed.ViewModel;
import unnamed.ChannelCache;
import unnamed.FallbackCallback;
import unnamed.ListHolder;

public final class SearchViewModel extends ViewModel {

    public final MutableLiveData<ListHolder<List<ChannelEntry>>> results = new MutableLiveData<>();
    public String query = "";

    public final void search(Context context, String newQuery) {
        String trimmed;
        // A null input, or a null trim result, becomes the empty string, so query is never null
        // after this.
        if (newQuery == null || (trimmed = kotlin.text.StringsKt.trim(newQuery).toString()) == null) {
            trimmed = "";
        }
        query = trimmed;

        MutableLiveData<ListHolder<List<ChannelEntry>>> results = this.results;
        if (trimmed.length() == 0) {
            results.postValue(ListHolder.success(new ArrayList()));
            return;
        }

        String query = this.query;

        if (!ChannelCache.isNetworkAvailable(context)) {
            results.postValue(ListHolder.error());
            return;
        }

        ChannelCache.fetchGroupChannels(context, new FallbackCallback(query, 10, this));
    }
}
