/*
 * Shows the channels of one category in an auto-fit grid. The category comes from the fragment
 * arguments, and ChannelViewModel's channels LiveData drives the adapter and the empty text.
 * onViewCreated sets up the view, starts observing, and calls loadContent only when the model
 * holds nothing or an error. loadContent reports an error if there is no network. Otherwise it
 * checks ChannelCache under its lock, shows loading only for an uncached category, and asks the
 * cache to load the group through a callback bound to the model.
 */
package com.melrerix.app

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import unnamed.CallbackAdapter
import unnamed.ChannelAdapter
import unnamed.ChannelCache
import unnamed.ListHolder
import java.util.Locale

class ChannelFragment : BaseListFragment() {

    var viewModel: ChannelViewModel? = null
    var adapter: ChannelAdapter? = null
    var items: List<*>? = null
    var category: Category? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        category = arguments?.getParcelable(ARG_CATEGORY)
        setTitle(category?.name ?: "")

        val model = ViewModelProvider(this).get(ChannelViewModel::class.java)
        viewModel = model
        // The adapter lives in a fragment field, so a recreated view reuses the same instance
        // instead of building a new one.
        val currentAdapter = adapter ?: ChannelAdapter(requireContext(), CallbackAdapter(1, this)).also { adapter = it }

        recyclerView.layoutManager =
            AutoFitGridLayoutManager(dpToPx(120f))
        recyclerView.adapter = currentAdapter

        model.channels.observe(viewLifecycleOwner) { state ->
            if (!handleState(state)) return@observe
            val list = state.data
            // The check compares references: if the same list instance arrives again, setItems is
            // skipped. The adapter always receives its own copy.
            if (list !== items) {
                items = list
                currentAdapter.setItems(ArrayList(list))
            }
            setEmptyText(if (list.isEmpty()) "\u0644\u0627 \u062a\u0648\u062c\u062f \u0642\u0646\u0648\u0627\u062a \u0641\u064a \u0647\u0630\u0627 \u0627\u0644\u0642\u0633\u0645" else null)
        }

        // After the view is recreated, a model that already holds loading or success data is not
        // fetched again.
        if (model.channels.value?.status == UiState.Status.ERROR || model.channels.value == null) {
            loadContent()
        }
    }

    override fun loadContent() {
        val model = viewModel ?: return
        val context = requireContext()
        val name = category?.name ?: ""
        if (!ChannelCache.isNetworkAvailable(context)) {
            model.channels.value = ListHolder.error()
        } else {
            // Only show the loading state when this category is not cached yet.
            val cached = synchronized(ChannelCache.LOCK) {
                // The cache is checked with the trimmed, root-locale lowercased name, so " News "
                // is looked up as "news". loadGroup receives the raw name.
                ChannelCache.channelsByGroup.containsKey(name.trim().lowercase(Locale.ROOT))
            }
            if (!cached) {
                model.channels.value = ListHolder.loading()
            }
            ChannelCache.loadGroup(context, name, CallbackAdapter(2, model))
        }
    }

    companion object {
        private const val ARG_CATEGORY = "category"
    }
}
