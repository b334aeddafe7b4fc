package com.melrerix.app;

import android.content.Context;

import androidx.lifecycle.b;

import java.util.ArrayList;

import unnamed.ViewModel;
import unnamed.ChannelCache;
import unnamed.FallbackCallback;
import unnamed.ListHolder;

public final class SearchViewModel extends ViewModel {

    public final b results = new b();
    public String query = "";

    /**
     * A null query is treated as empty before it is stored in query.
     */
    public final void search(Context context, String newQuery) {
        String trimmed;
        if (newQuery == null || (trimmed = kotlin.text.b.y(newQuery).toString()) == null) {
            trimmed = "";
        }
        query = trimmed;

        b results = this.results;
        // A blank query publishes an empty success list without checking connectivity, so clearing
        // the field never shows an error.
        if (trimmed.length() == 0) {
            results.g(ListHolder.success(new ArrayList()));
            return;
        }

        String query = this.query;

        // When offline, an error is published and no load starts.
        if (!ChannelCache.isOnline(context)) {
            results.g(ListHolder.error());
            return;
        }

        ChannelCache.loadChannels(context, new FallbackCallback(query, 10, this));
    }
}
