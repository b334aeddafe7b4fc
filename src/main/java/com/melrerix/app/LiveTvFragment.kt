/*
 * Lists the sections of a category, either in a grid or as a linear list depending on the
 * layoutType of the received SectionState. LiveTvViewModel's channels LiveData supplies each
 * state. When a state arrives, the layout manager is rebuilt and the adapter's own item list is
 * refilled in place. loadContent shows loading only while ChannelCache is not ready. It then
 * either delivers cached data to a FallbackCallback tied to the model and category, or asks the
 * cache to load startup channels first.
 */
package com.melrerix.app

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import unnamed.CallbackAdapter
import unnamed.ChannelCache
import unnamed.FallbackCallback
import unnamed.LiveTvAdapter
import unnamed.ListHolder
import unnamed.SectionState

class LiveTvFragment : BaseListFragment() {

    var viewModel: LiveTvViewModel? = null
    var adapter: LiveTvAdapter? = null
    var sectionState: SectionState? = null
    var category: Category? = null
    var lastLoadMillis: Long = 0L

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        category = arguments?.getParcelable(ARG_CATEGORY)
        setTitle(category?.name ?: getString(R.string.app_name))

        val model = ViewModelProvider(this).get(LiveTvViewModel::class.java)
        viewModel = model

        val currentAdapter = adapter ?: LiveTvAdapter(requireContext(), ArrayList(), CallbackAdapter(21, this)).also { adapter = it }

        // On a recreated view, the layout comes from the previously held sectionState. With no
        // state yet, or any layoutType other than 1, a linear list is used.
        recyclerView.layoutManager = when (sectionState?.layoutType) {
            LAYOUT_GRID -> AutoFitGridLayoutManager(dpToPx(120f))
            else -> LinearLayoutManager(requireContext())
        }
        recyclerView.adapter = currentAdapter

        model.channels.observe(viewLifecycleOwner) { state ->
            if (!handleState(state)) return@observe
            val newState = state.data
            // The same state instance means nothing changed, so only the empty text is refreshed.
            if (newState === sectionState) {
                setEmptyText(if (newState.sections.isNullOrEmpty()) "\u0644\u0627 \u062a\u0648\u062c\u062f \u0623\u0642\u0633\u0627\u0645" else null)
                return@observe
            }
            sectionState = newState
            recyclerView.layoutManager = when (newState.layoutType) {
                LAYOUT_GRID -> AutoFitGridLayoutManager(dpToPx(120f))
                else -> LinearLayoutManager(requireContext())
            }
            val gridMode = newState.layoutType == LAYOUT_GRID
            val listState = currentAdapter.items
            val oldIsGrid = currentAdapter.gridMode
            // When the mode flips and the adapter already has rows, they are refreshed once under
            // the new mode before the contents are replaced.
            val needNotify = oldIsGrid != gridMode
            if (needNotify) {
                currentAdapter.gridMode = gridMode
                val listState2 = listState.size.takeIf { it > 0 }
                if (listState2 != null) {
                    currentAdapter.notifyDataSetChanged()
                }
            }
            // listState is the adapter's items list itself. Clearing and refilling it changes what
            // the adapter shows. Null sections leave it empty.
            listState.clear()
            newState.sections?.let { listState.addAll(it) }
            currentAdapter.notifyDataSetChanged()
            setEmptyText(if (newState.sections.isNullOrEmpty()) "\u0644\u0627 \u062a\u0648\u062c\u062f \u0623\u0642\u0633\u0627\u0645" else null)
        }

        if (model.channels.value?.status == UiState.Status.ERROR || model.channels.value == null) {
            loadContent()
        }
    }

    override fun loadContent() {
        val model = viewModel ?: return
        val context = requireContext()
        val currentCategory = category
        // Loading is shown only before the cache is ready. A ready cache delivers without a
        // loading flash.
        if (!ChannelCache.isReady()) {
            model.channels.value = ListHolder.loading()
        }
        val callback = FallbackCallback(model, 7, currentCategory)
        // The cache receives the application context, which is not tied to this fragment's
        // activity.
        val applicationContext = context.applicationContext
        // Serve from the cache when it is already loaded, otherwise load it first.
        if (ChannelCache.isReady()) {
            // deliver receives the current network availability alongside the callback.
            ChannelCache.deliver(callback, ChannelCache.isNetworkAvailable(applicationContext))
        } else {
            ChannelCache.loadStartupChannels(applicationContext, callback)
        }
    }

    companion object {
        private const val ARG_CATEGORY = "category"
        private const val LAYOUT_GRID = 1
    }
}
