// Stand-in for the navigation library's NavHostFragment: reads its graph (app:navGraph) and shows the destinations in its view.
package androidx.navigation.fragment;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavGraph;

import com.melrerix.app.R;

import unnamed.NavHostController;

public class NavHostFragment extends Fragment {
    public int graphResId;
    public NavHostController navController;

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NavHostFragment);
        graphResId = a.getResourceId(R.styleable.NavHostFragment_navGraph, 0);
        a.recycle();
    }

    // The destinations' fragments are shown in this view, through the child fragment manager.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    // The controller is made with the first view, and shows the graph's start destination.
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (navController == null) {
            // The controller is made on the first view here, not in onCreate as in the library.
            navController = new NavHostController(this);
            navController.setGraph(NavGraph.inflate(requireContext(), graphResId));
        }
    }

    // The nav controller
    public final NavHostController getNavController() {
        // Null before then; the library's getter throws IllegalStateException.
        return navController;
    }
}
