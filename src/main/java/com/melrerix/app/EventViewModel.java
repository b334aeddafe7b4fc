/*
 * Loads match events into LiveData at most once per view model. Unless a refresh is forced, it
 * first posts a copy of the cached matches, then fetches matches.json remotely. The fetch callback
 * is told whether a list or refresh was already in progress.
 */
package com.melrerix.app;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import unnamed.CounterBuffer;
import unnamed.ListHolder;
import unnamed.RemoteFiles;
import unnamed.MatchCache;
import unnamed.MatchesCallback;
import unnamed.ViewModel;
import unnamed.ChannelCache;

public final class EventViewModel extends ViewModel {

    public final MutableLiveData<ListHolder<List>> events = new MutableLiveData<>();
    public boolean loaded;

    public final void loadEvents(Context context, boolean forceRefresh) {
        // Later calls return here once the flag is set, even with forceRefresh true.
        if (loaded) return;
        Context appContext = context.getApplicationContext();
        boolean hasMemory = false;
        if (!forceRefresh) {
            // Posts a copy, so later changes to the shared cache do not alter the list observers
            // hold.
            List memory = MatchCache.matches != null && !MatchCache.matches.isEmpty()
                    ? new ArrayList<>(MatchCache.matches)
                    : null;
            if (memory != null) {
                // Cached data with no network posts an error and returns before loaded is set, so
                // a later call can try again.
                if (!ChannelCache.isNetworkAvailable(appContext)) {
                    events.postValue(ListHolder.error());
                    return;
                }
                events.postValue(ListHolder.success(memory));
                hasMemory = true;
            }
        }

        // When true, no loading state is posted and the cached list, if any, stays on screen while
        // the fetch runs.
        boolean startedNetwork = forceRefresh || hasMemory;
        loaded = true;
        if (!startedNetwork) {
            events.postValue(ListHolder.loading());
        }
        CounterBuffer callback = new CounterBuffer(this, startedNetwork);
        Context loadContext = appContext != null ? appContext.getApplicationContext() : null;
        RemoteFiles.fetch(
                "matches.json",
                new MatchesCallback(loadContext, callback));
    }
}
