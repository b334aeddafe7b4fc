/*
 * Base for list screens. It inflates a layout, binds the list, empty and loader views, and turns a
 * ListHolder status into loader visibility or a blocking no-internet dialog. Channel clicks open
 * the player, going through a parental PIN dialog first for protected channels. Subclasses provide
 * loadContent and may override the layout. onDestroyView dismisses the dialogs and nulls the view
 * fields, which is why the view helpers check for null.
 */
package com.melrerix.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.ChannelEntry;
import unnamed.DialogClickListener;
import unnamed.DialogHelper;
import unnamed.ListHolder;
import unnamed.ParentalClickListener;
import unnamed.ParentalPinGate;
import unnamed.TaskHandle;
import unnamed.ClickDispatcher;

/**
 * Base fragment for list display with loading and empty states.
 */
public abstract class BaseListFragment extends Fragment {

    public RecyclerView recyclerView;
    public TextView emptyView;
    public View loaderView;
    public AlertDialog dialog;
    public TaskHandle parentalDialog;
    /**
     * Set only when the player is started. onChannelClick ignores clicks within 800 ms of that
     * start.
     */
    public long lastChannelClickTime = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    public int getLayoutResId() {
        return R.layout.fragment_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.list);
        emptyView = view.findViewById(R.id.empty);
        loaderView = view.findViewById(R.id.loader);

        // Performance optimizations
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null); // Disable default animator

        emptyView.setOnClickListener(new ClickDispatcher(0, this));
    }

    public abstract void loadContent();

    public final int dpToPx(float dp) {
        // Rounds to nearest: 10 dp at density 2.625 gives 26.25 + 0.5 = 26.75, which truncates to
        // 26 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Handles loading state and internet dialog.
     */
    public final boolean handleState(ListHolder state) {
        if (state == null)
            return false;
        // Ordinal 0 shows the loader and ordinal 1 shows the no-internet dialog, both returning
        // false. Any other ordinal hides both and returns true, telling the caller to show the
        // data.
        switch (state.status.ordinal()) {
            case 0:
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                setLoaderVisible(true);
                return false;
            case 1:
                setLoaderVisible(false);
                // isAdded guards requireContext, and the isShowing check keeps a second dialog
                // from stacking over the first.
                if (isAdded() && (dialog == null || !dialog.isShowing())) {
                    // Not cancelable, so only the retry or back button can close it.
                    dialog = new AlertDialog.Builder(requireContext())
                            .setMessage(R.string.no_internet)
                            .setCancelable(false)
                            .setPositiveButton(R.string.retry, new DialogClickListener(this, 0))
                            .setNegativeButton(R.string.back, new DialogClickListener(this, 1))
                            .show();
                }
                return false;
            default:
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                setLoaderVisible(false);
                return true;
        }
    }

    public final void onChannelClick(ChannelEntry item) {
        long now = System.currentTimeMillis();
        // Example: a player started at t=500 makes a click at t=1000 return early, because 500 <
        // 800.
        if (item == null || now - lastChannelClickTime < 800)
            return;

        // التحقق من وجود URL فارغ
        if (item.url == null || item.url.trim().isEmpty()) {
            // لا إظهار لأي رسالة
            return;
        }

        String safeUrl = item.url;

        if (ParentalPinGate.isProtected(requireContext(), item)) {
            // Only one PIN dialog at a time. A repeat click while it is open does nothing.
            if (parentalDialog != null && parentalDialog.isShowing())
                return;
            parentalDialog = DialogHelper.showPinDialog(
                    requireContext(),
                    getString(R.string.parental_protected_channel),
                    getResources().getString(R.string.parental_enter_to_watch, item.name),
                    new ParentalClickListener(this, item, safeUrl, 1),
                    null);
            return;
        }
        startPlayer(item, safeUrl);
    }

    public final void startPlayer(ChannelEntry item, String safeUrl) {
        // Stamped before the intent is built, so the 800 ms window applies even if the start
        // fails.
        lastChannelClickTime = System.currentTimeMillis();
        try {
            Intent intent = new Intent(requireContext(), PlayerActivity.class);
            // The same URL goes under two extra keys.
            intent.putExtra("url", safeUrl);
            intent.putExtra("channel_url", safeUrl);
            intent.putExtra("channel_name", item.name);
            requireActivity().startActivity(intent);
        } catch (Exception e) {
            // Tell the user the player could not be opened
            Toast.makeText(requireContext(), "تعذر فتح القناة", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter lets the list release its item views along with the fragment view.
        if (recyclerView != null)
            recyclerView.setAdapter(null);
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        if (parentalDialog != null && parentalDialog.isShowing())
            parentalDialog.dismiss();
        parentalDialog = null;

        // With the views nulled, setEmptyText and setLoaderVisible return early until
        // onViewCreated binds new ones.
        loaderView = null;
        dialog = null;
        recyclerView = null;
        emptyView = null;
        super.onDestroyView();
    }

    public final void setTitle(String title) {
        if (getActivity() instanceof NavHostActivity) {
            TextView titleView = ((NavHostActivity) getActivity()).titleView;
            if (titleView != null) {
                // A null title shows as empty text.
                titleView.setText(title != null ? title : "");
            }
        }
    }

    public final void setEmptyText(String message) {
        if (emptyView == null)
            return;
        // A null message hides the empty view instead of showing blank text.
        if (message == null) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setText(message);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public final void setLoaderVisible(boolean visible) {
        if (loaderView == null)
            return;
        if (!visible) {
            loaderView.setVisibility(View.GONE);
            return;
        }
        // Hiding always applies. Showing is skipped for SearchFragment and when it is not added.
        if (!isAdded() || this instanceof SearchFragment) return;
        loaderView.setVisibility(View.VISIBLE);
    }
}
