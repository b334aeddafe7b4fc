// Stand-in for androidx.fragment.app.Fragment: a part of a screen with its own view, view lifecycle and view models, moved through its states by a FragmentManager.
package androidx.fragment.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;

import unnamed.ViewModel;

public class Fragment {
    /**
     * The fragment's state in its manager: 0 no view, 1 view created, 2 started, 3 resumed.
     */
    public int state;
    public final int layoutId;
    public Bundle arguments;
    /**
     * The host while the fragment is added or on a back stack; null once it is removed for good.
     */
    public FragmentActivity activity;
    public FragmentManager manager;
    public FragmentManager childManager;
    /**
     * The container view's id, or for a layout tag the tag's id.
     */
    public int id;
    public boolean added;
    public boolean fromLayout;
    public ViewGroup container;
    public View view;
    public Lifecycle viewLifecycle;
    public LifecycleOwner viewLifecycleOwner;
    /**
     * One view model per class, kept while this instance lives (ViewModelProvider).
     */
    public final HashMap<Class, ViewModel> viewModels = new HashMap<>();

    public Fragment() {
        this(0);
    }

    public Fragment(int layoutId) {
        this.layoutId = layoutId;
    }

    // Called with the tag's attributes when the fragment comes from a layout's <fragment> tag.
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
    }

    // Inflates the layout given to the constructor; no layout gives no view.
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return layoutId != 0 ? inflater.inflate(layoutId, container, false) : null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    /**
     * Overrides that skip super go unnoticed in this stub, unlike androidx, which throws
     * SuperNotCalledException.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroyView() {
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public final void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public final FragmentActivity getActivity() {
        return activity;
    }

    public final FragmentActivity requireActivity() {
        if (activity == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return activity;
    }

    public final Context requireContext() {
        return requireActivity();
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final boolean isAdded() {
        return added;
    }

    public final View getView() {
        return view;
    }

    // Its lifecycle starts with the view and ends when the view is destroyed.
    public final LifecycleOwner getViewLifecycleOwner() {
        return viewLifecycleOwner;
    }

    // The manager of the fragments shown inside this fragment's view.
    public final FragmentManager getChildFragmentManager() {
        if (childManager == null) {
            childManager = new FragmentManager(activity, this);
            childManager.state = state;
        }
        return childManager;
    }
}
