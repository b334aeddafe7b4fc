// Stand-in for androidx.fragment.app.FragmentManager: adds fragments to container views and moves each fragment with its host's state.
package androidx.fragment.app;

import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;

import unnamed.ViewModel;

public final class FragmentManager {
    public final FragmentActivity activity;
    /**
     * The fragment whose view holds this manager's containers; null for the activity's manager.
     */
    public final Fragment parent;
    public final FragmentStore fragmentStore = new FragmentStore();
    /**
     * The host's state, which every added fragment follows: 0 no views, 1 created, 2 started,
     * 3 resumed.
     */
    public int state;

    public FragmentManager(FragmentActivity activity, Fragment parent) {
        this.activity = activity;
        this.parent = parent;
    }

    // The last added fragment with this container or tag id, else null.
    public final Fragment findFragmentById(int id) {
        for (int i = fragmentStore.added.size() - 1; i >= 0; i--) {
            if (fragmentStore.added.get(i).id == id) return fragmentStore.added.get(i);
        }
        return null;
    }

    public final void add(int containerId, Fragment fragment) {
        // The fragment is added and brought to the host's state at once in this stub, unlike
        // androidx, where an add goes through a transaction and runs after commit.
        fragment.activity = activity;
        fragment.manager = this;
        fragment.id = containerId;
        fragment.added = true;
        fragmentStore.added.add(fragment);
        moveTo(fragment, state);
    }

    // A layout's fragment tag: the fragment is added and its view returned for the inflater to place.
    public final View addFromLayout(Fragment fragment, int id, ViewGroup parentView, AttributeSet attrs) {
        fragment.fromLayout = true;
        fragment.container = parentView;
        fragment.onInflate(activity, attrs, null);
        fragment.activity = activity;
        fragment.manager = this;
        fragment.id = id;
        fragment.added = true;
        fragmentStore.added.add(fragment);
        moveTo(fragment, Math.max(1, state));
        return fragment.view;
    }

    // Takes the fragment's view away; for good also ends the fragment and clears its view models.
    public final void remove(Fragment fragment, boolean forGood) {
        moveTo(fragment, 0);
        fragmentStore.added.remove(fragment);
        fragment.added = false;
        if (forGood) {
            for (ViewModel viewModel : fragment.viewModels.values()) viewModel.onCleared();
            fragment.viewModels.clear();
            fragment.activity = null;
            fragment.manager = null;
        }
    }

    // The host moved: every added fragment follows.
    public final void dispatch(int newState) {
        state = newState;
        for (Fragment fragment : new ArrayList<>(fragmentStore.added)) {
            moveTo(fragment, newState);
        }
    }

    public final void moveTo(Fragment fragment, int target) {
        // Only onResume and onPause are called on the way up and down, unlike androidx, which also
        // calls onStart and onStop.
        while (fragment.state < target) {
            if (fragment.state == 0) {
                createView(fragment);
            } else if (fragment.state == 1) {
                fragment.state = 2;
                fragment.viewLifecycle.setCurrentState(Lifecycle.State.STARTED);
            } else {
                fragment.state = 3;
                fragment.onResume();
                fragment.viewLifecycle.setCurrentState(Lifecycle.State.RESUMED);
            }
            if (fragment.childManager != null) fragment.childManager.dispatch(fragment.state);
        }
        while (fragment.state > target) {
            // Children go down first.
            if (fragment.childManager != null) fragment.childManager.dispatch(fragment.state - 1);
            if (fragment.state == 3) {
                fragment.viewLifecycle.setCurrentState(Lifecycle.State.STARTED);
                fragment.onPause();
            } else if (fragment.state == 2) {
                fragment.viewLifecycle.setCurrentState(Lifecycle.State.CREATED);
            } else {
                destroyView(fragment);
            }
            fragment.state--;
        }
    }

    public final void createView(Fragment fragment) {
        ViewGroup container = fragment.fromLayout ? fragment.container : findContainer(fragment.id);
        fragment.container = container;
        Lifecycle lifecycle = new Lifecycle();
        fragment.viewLifecycle = lifecycle;
        // An owner is made even when onCreateView gives no view, unlike androidx, where
        // getViewLifecycleOwner then throws.
        fragment.viewLifecycleOwner = () -> lifecycle;
        View view = fragment.onCreateView(LayoutInflater.from(activity), container, null);
        fragment.view = view;
        if (view != null) {
            // A tag's fragment takes the tag's id; any other is placed in its container.
            if (fragment.fromLayout) {
                view.setId(fragment.id);
            } else {
                // A container id that no view has gives null here and fails on addView, unlike
                // androidx, which throws IllegalArgumentException naming the id.
                container.addView(view);
            }
        }
        lifecycle.setCurrentState(Lifecycle.State.CREATED);
        fragment.state = 1;
        if (fragment.childManager != null) fragment.childManager.dispatch(1);
        if (view != null) fragment.onViewCreated(view, null);
    }

    public final void destroyView(Fragment fragment) {
        // Observers bound to the view's lifecycle detach here.
        fragment.viewLifecycle.setCurrentState(Lifecycle.State.DESTROYED);
        fragment.onDestroyView();
        if (fragment.view != null && !fragment.fromLayout) {
            fragment.container.removeView(fragment.view);
        }
        fragment.view = null;
        fragment.viewLifecycle = null;
        fragment.viewLifecycleOwner = null;
    }

    // Containers are looked up in the parent fragment's view, or in the activity.
    public final ViewGroup findContainer(int containerId) {
        return parent != null ? parent.getView().findViewById(containerId) : activity.findViewById(containerId);
    }
}
