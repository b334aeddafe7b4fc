/*
 * Implements a search screen whose SearchView text is handled by a QueryListener. Results come
 * from SearchViewModel's results LiveData and are shown in an auto-fit channel grid. The query
 * lives in the view model, so it is restored into the SearchView on view recreation and reused by
 * loadContent. On view destruction, any pending delayed search task is removed from the main
 * handler and the SearchView reference is dropped.
 */
package com.melrerix.app

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import unnamed.CallbackAdapter
import unnamed.ChannelAdapter
import unnamed.DelayedCacheTask
import unnamed.QueryListener

class SearchFragment : BaseListFragment() {

    /**
     * The property is only assigned in onViewCreated. Calling loadContent before that throws an
     * uninitialized-property exception.
     */
    lateinit var viewModel: SearchViewModel
    var adapter: ChannelAdapter? = null
    var items: List<*>? = null
    var searchView: SearchView? = null
    val handler = Handler(Looper.getMainLooper())
    var searchRunnable: DelayedCacheTask? = null

    override fun getLayoutResId(): Int = R.layout.fragment_search

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.search))

        viewModel = ViewModelProvider(this).get(SearchViewModel::class.java)
        val currentAdapter = adapter ?: ChannelAdapter(
            requireContext(),
            CallbackAdapter(24, this)
        ).also { adapter = it }

        recyclerView.layoutManager =
            AutoFitGridLayoutManager(dpToPx(120f))
        recyclerView.adapter = currentAdapter

        val sv = view.findViewById<SearchView>(R.id.search_view)
        searchView = sv
        sv.setIconifiedByDefault(false)

        val q = viewModel.query
        if (q.isNotEmpty()) {
            // Passing false restores the text without submitting it.
            sv.setQuery(q, false)
        }

        // The listener is attached after the stored query is restored, so restoring the text does
        // not reach it.
        sv.setOnQueryTextListener(QueryListener(this))

        viewModel.results.observe(viewLifecycleOwner) { state ->
            if (!handleState(state)) return@observe
            val list = state.data
            if (list !== items) {
                items = list
                currentAdapter.setItems(ArrayList(list))
            }
            // The empty text appears only for a non-empty query with no results. A blank query
            // shows no message.
            setEmptyText(if (viewModel.query.isNotEmpty() && list.isEmpty()) "\u0644\u0627 \u062a\u0648\u062c\u062f \u0646\u062a\u0627\u0626\u062c" else null)
        }
    }

    override fun loadContent() {
        // The search reruns with the query stored in the view model, not the SearchView's current
        // text.
        viewModel.search(requireContext(), viewModel.query)
    }

    override fun onDestroyView() {
        // A still-pending delayed search is cancelled. Clearing searchView drops the reference to
        // the destroyed view.
        searchRunnable?.let { handler.removeCallbacks(it) }
        searchView = null
        super.onDestroyView()
    }
}
