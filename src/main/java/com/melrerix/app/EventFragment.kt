/*
 * Shows current matches in a vertical list fed by EventViewModel's events LiveData. Each emission
 * is reduced to a text signature of every item's fields. A DiffCalculator pass runs only when that
 * signature differs from the one stored on the adapter. While the fragment is resumed,
 * refreshRunnable is posted on the main-thread handler 2000 ms after each resume. It is removed on
 * pause and on view destruction.
 */
package com.melrerix.app

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import unnamed.CallbackAdapter
import unnamed.DiffCallback
import unnamed.DiffCalculator
import unnamed.MatchAdapter
import unnamed.MatchItem
import unnamed.RefreshRunnable

class EventFragment : BaseListFragment() {

    var viewModel: EventViewModel? = null
    val handler = Handler(Looper.getMainLooper())
    val refreshRunnable = RefreshRunnable(9, this)
    var lastRefreshMillis = 0L

    companion object {
        private const val REFRESH_INTERVAL_MS = 2000L
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.nav_match))

        val model = ViewModelProvider(this).get(EventViewModel::class.java)
        viewModel = model
        val eventAdapter = MatchAdapter(
            requireContext(),
            CallbackAdapter(11, this)
        )
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = eventAdapter

        model.events.observe(viewLifecycleOwner) { state ->
            if (!handleState(state)) return@observe
            val list = state.data as List<MatchItem>?
            // Signature of the list contents; the adapter is only diffed when it changes.
            val sb = StringBuilder()
            if (list != null) {
                for (item in list) {
                    // Ten fields per item are joined with '|' and each item ends with ';'. A score
                    // change from 1 to 2 therefore alters the key and forces a diff, while an
                    // identical re-emission does nothing.
                    sb.append(item.id).append('|').append(item.title).append('|').append(item.time)
                        .append('|').append(item.status).append('|').append(item.homeScore).append('|')
                        .append(item.awayScore).append('|').append(item.league).append('|').append(item.homeTeam)
                        .append('|').append(item.awayTeam).append('|').append(item.channel).append(';')
                }
            }
            val key = sb.toString()
            // selectedKey on the adapter holds the last applied signature. The first emission
            // always differs from the adapter's stored value unless the list is empty.
            if (key != eventAdapter.selectedKey) {
                eventAdapter.selectedKey = key
                // The old contents are copied before the adapter's list is cleared, so the diff
                // compares a stable snapshot against the new list.
                val oldList = ArrayList(eventAdapter.matches)
                val newList = if (list == null) ArrayList<MatchItem>() else ArrayList(list)
                val diffResult = DiffCalculator.calculateDiff(DiffCallback(oldList, newList, 1))
                // The adapter's backing list is replaced before the updates are dispatched. This
                // ensures the notified positions match what the adapter reads when it rebinds.
                eventAdapter.matches.clear()
                eventAdapter.matches.addAll(newList)
                diffResult.dispatchUpdatesTo(eventAdapter)
            }
            // A null list and an empty list both show the empty text.
            setEmptyText(if (list != null && list.isNotEmpty()) null else "\u0644\u0627 \u062a\u0648\u062c\u062f \u0645\u0628\u0627\u0631\u064a\u0627\u062a \u062d\u0627\u0644\u064a\u064b\u0627")
        }

        if (model.events.value?.status == UiState.Status.ERROR || model.events.value == null) {
            loadContent()
        }
    }

    override fun loadContent() {
        viewModel?.loadEvents(requireContext(), false)
    }

    override fun onResume() {
        super.onResume()
        // Removing first keeps a second onResume from leaving two pending copies of the runnable.
        handler.removeCallbacks(refreshRunnable)
        handler.postDelayed(refreshRunnable, REFRESH_INTERVAL_MS)
    }

    override fun onPause() {
        handler.removeCallbacks(refreshRunnable)
        super.onPause()
    }

    override fun onDestroyView() {
        // The handler and runnable are fields of the fragment. Removing the runnable here stops it
        // from running after the view is gone.
        handler.removeCallbacks(refreshRunnable)
        super.onDestroyView()
    }
}
