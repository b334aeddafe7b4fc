/*
 * Shows the parental-control settings as a list of protected items with a blocked-count footer,
 * gated behind the parental PIN. onViewCreated first checks for a stored PIN; with none it
 * navigates to PIN creation and stops. Otherwise it builds the list at once if the view model
 * marks the session verified, or hides the list and bottom bar and shows a PIN dialog. setUpList
 * observes the view model's state and calls loadContent when there is no usable state, and
 * loadContent fills that state from ChannelCache.
 */
package com.melrerix.app;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavOptions;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.HashSet;
import java.util.List;

import unnamed.ChannelCache;
import unnamed.Checks;
import unnamed.ClickDispatcher;
import unnamed.DialogClickListener;
import unnamed.DialogHelper;
import unnamed.FallbackCallback;
import unnamed.ListHolder;
import unnamed.ParentalPinGate;
import unnamed.ProtectedItem;
import unnamed.ProtectedKeyStore;
import unnamed.StateObserver;
import unnamed.TaskHandle;
import androidx.lifecycle.ViewModelProvider;

/** لوحة إعدادات الرقابة الأبوية — قائمة بالمجموعات مع عدّاد المحظور. */
public class ParentalSettingsFragment extends BaseListFragment {

    public ParentalViewModel viewModel;
    public View bottomBar;
    public TextView countView;
    public TaskHandle dialog2;
    /**
     * Guards setUpList so the layout manager and observer are attached once per view.
     */
    public boolean listSetUp = false;
    public ProtectedKeyStore adapter;

    @Override
    public final int getLayoutResId() { return R.layout.fragment_parental_settings; }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setTitle(getString(R.string.parental_control));

        // Reset for each new view, because the observer in setUpList is bound to the view
        // lifecycle and must be attached again.
        listSetUp = false;
        // Scoped to this fragment, so the verified flag and loaded state survive configuration
        // changes.
        viewModel = new ViewModelProvider(this).get(ParentalViewModel.class);

        bottomBar = view.findViewById(R.id.parental_bottom_bar);
        countView = view.findViewById(R.id.parental_count);

        view.findViewById(R.id.parental_save).setOnClickListener(
                new ClickDispatcher(6, this));

        recyclerView.setHasFixedSize(false);
        recyclerView.setClipToPadding(false);
        int pad = dpToPx(8);
        // With clipToPadding off, items scroll through the padding, and the larger bottom inset
        // leaves room below the last item.
        recyclerView.setPadding(pad, pad, pad, dpToPx(16));

        Bundle args = getArguments();
        // The flag is consumed: it is copied into the view model and removed from the arguments,
        // so later views read it from the view model.
        if (args != null && args.getBoolean("verified", false)) {
            viewModel.verified = true;
            args.remove("verified");
        }

        // إن لم يُضبط رمز بعد → انتقل لإنشائه أولاً، لا نعرض بيانات
        Context ctx = requireContext();
        boolean pinExists;
        // Loading and reading pinSet happen in one block on the shared lock, so the flag read is
        // the one just loaded.
        synchronized (ParentalPinGate.LOCK) {
            ParentalPinGate.load(ctx);
            pinExists = ParentalPinGate.pinSet;
        }
        if (!pinExists) {
            Bundle a = new Bundle();
            a.putString("mode", "create");
            try {
                // Pops back through this settings screen inclusively, so pressing back from PIN
                // creation does not return here.
                Checks.findNavController(this).navigate(R.id.parentalPinFragment, a,
                        new NavOptions(false, false, R.id.parentalSettingsFragment, true, false, -1, -1, -1, -1));
            } catch (IllegalArgumentException ignored) { /* الوجهة غير متاحة من الموضع الحالي */ }
            // Returning skips both the list and the PIN dialog, so no data is shown without a PIN.
            return;
        }

        if (viewModel.verified) {
            setUpList();
        } else {
            // INVISIBLE hides the content but keeps its layout space until the PIN is accepted.
            recyclerView.setVisibility(View.INVISIBLE);
            bottomBar.setVisibility(View.INVISIBLE);
            // Kept in a field so onDestroyView can dismiss it.
            dialog2 = DialogHelper.showPinDialog(requireContext(),
                    getString(R.string.parental_control), getString(R.string.parental_enter_to_open),
                    new DialogClickListener(this, 0),
                    new DialogClickListener(this, 1));
        }
    }

    @Override
    public final void loadContent() {
        ParentalViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            Context ctx = requireContext().getApplicationContext();
            // With the cache not ready and no network, the state becomes loading and no fetch
            // starts. Otherwise EMPTY is shown first only when nothing is cached, then a fetch
            // runs.
            if (!ChannelCache.isReady() && !ChannelCache.isNetworkAvailable(ctx)) {
                viewModel.state.setValue(ListHolder.loading());
            } else {
                if (!ChannelCache.hasCachedChannels()) viewModel.state.setValue(ListHolder.EMPTY);
                ChannelCache.fetchGroupChannels(ctx, new FallbackCallback(viewModel, ctx));
            }
        }
    }

    public final void setUpList() {
        if (listSetUp) return;
        listSetUp = true;

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        viewModel.state.observe(getViewLifecycleOwner(), new StateObserver(this));

        ListHolder<List<ProtectedItem>> cur = viewModel.state.getValue();
        // Loads only when there is no state yet or the last load ended in ERROR. A loading or
        // filled state, for example after rotation, is reused.
        if (cur == null || cur.status == UiState.Status.ERROR) {
            loadContent();
        }
    }

    public final void updateCount() {
        // countView is null after onDestroyView, and getResources needs the fragment to be
        // attached.
        if (countView == null || !isAdded()) return;
        int total = 0;
        ListHolder<List<ProtectedItem>> cur = viewModel.state.getValue();
        List<ProtectedItem> items = cur != null ? cur.data : null;
        if (items != null) {
            HashSet<String> blocked = viewModel.blockedIds;
            // A null blockedIds leaves the total at 0. For example, two items counting 3 and 0
            // blocked give 3.
            if (blocked != null) for (ProtectedItem g : items) total += g.countIn(blocked);
        }
        countView.setText(getResources().getQuantityString(R.plurals.parental_channels, total, total));
    }

    @Override
    public final void onDestroyView() {
        // Dismissing the dialog avoids leaking its window, and clearing the view fields drops
        // references to the destroyed view.
        if (dialog2 != null && dialog2.isShowing()) dialog2.dismiss();
        dialog2 = null;
        bottomBar = null;
        countView = null;
        adapter = null;
        super.onDestroyView();
    }
}
