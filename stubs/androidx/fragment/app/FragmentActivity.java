// Stand-in for androidx.fragment.app.FragmentActivity: an activity that hosts fragments, has a lifecycle and a back-press dispatcher.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import unnamed.FragmentComponent;

public class FragmentActivity extends Activity implements LifecycleOwner {
    public final Lifecycle lifecycleRegistry = new Lifecycle();
    public final FragmentController fragments = new FragmentController(new FragmentComponent(this));
    public final OnBackPressedDispatcher backPressedDispatcher = new OnBackPressedDispatcher();

    @Override
    public final Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    // The back-press dispatcher.
    public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return backPressedDispatcher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        fragments.host.fragmentManager.dispatch(1);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
        fragments.host.fragmentManager.dispatch(2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
        fragments.host.fragmentManager.dispatch(3);
    }

    @Override
    protected void onPause() {
        fragments.host.fragmentManager.dispatch(2);
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        fragments.host.fragmentManager.dispatch(1);
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        fragments.host.fragmentManager.dispatch(0);
        lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
        super.onDestroy();
    }

    /**
     * A layout's fragment tag (or FragmentContainerView) makes the fragment its android:name names,
     * with the tag's android:id, and shows the fragment's view in the tag's place.
     */
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        if (!"fragment".equals(name) && !"androidx.fragment.app.FragmentContainerView".equals(name)) {
            return super.onCreateView(parent, name, context, attrs);
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.name, android.R.attr.id});
        String className = a.getString(0);
        int id = a.getResourceId(1, 0);
        a.recycle();
        Fragment fragment;
        try {
            fragment = (Fragment) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot instantiate fragment " + className, e);
        }
        // A FragmentContainerView tag is replaced here by the fragment's own view, unlike
        // androidx, where the container view itself is inflated and the fragment's view is added
        // inside it.
        return fragments.host.fragmentManager.addFromLayout(fragment, id, (ViewGroup) parent, attrs);
    }

    // Enabled callbacks go first; else the activity finishes.
    @Override
    public void onBackPressed() {
        if (backPressedDispatcher.onBackPressed()) return;
        super.onBackPressed();
    }
}
