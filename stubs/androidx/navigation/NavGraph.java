// Stand-in for the navigation library's NavGraph and NavInflater: the destinations read from an xml graph.
package androidx.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.Xml;

import com.melrerix.app.R;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public final class NavGraph extends NavDestination {
    public final SparseArray<NavDestination> nodes = new SparseArray<>();
    // The start destination's id
    public int startDestinationId;

    // Finds a destination of this graph by id; null when absent. There are no nested graphs to search.
    public final NavDestination findNode(int resId, boolean searchParents) {
        return resId == id ? this : nodes.get(resId);
    }

    // Reads a <navigation> file of <fragment> destinations with their <action>s.
    public static NavGraph inflate(Context context, int graphResId) {
        NavGraph graph = new NavGraph();
        XmlResourceParser parser = context.getResources().getXml(graphResId);
        AttributeSet attrs = Xml.asAttributeSet(parser);
        NavDestination destination = null;
        try {
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = parser.getName();
                // A nested <navigation> tag is no graph of its own here: its startDestination
                // overwrites this one's. No graph's android:id is read.
                if (tag.equals("navigation")) {
                    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NavGraphNavigator);
                    graph.startDestinationId = a.getResourceId(R.styleable.NavGraphNavigator_startDestination, 0);
                    a.recycle();
                } else if (tag.equals("fragment")) {
                    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NavDestination);
                    destination = new NavDestination();
                    destination.id = a.getResourceId(R.styleable.NavDestination_android_id, 0);
                    destination.className = a.getString(R.styleable.NavDestination_android_name);
                    destination.label = a.getText(R.styleable.NavDestination_android_label);
                    a.recycle();
                    graph.nodes.put(destination.id, destination);
                } else if (tag.equals("action") && destination != null) {
                    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NavAction);
                    // Only the action's id and destination are read; the library also reads its
                    // popUpTo, singleTop and animation settings and its default arguments.
                    destination.actions.put(a.getResourceId(R.styleable.NavAction_android_id, 0),
                            a.getResourceId(R.styleable.NavAction_destination, 0));
                    a.recycle();
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException("Cannot read the nav graph", e);
        } finally {
            parser.close();
        }
        return graph;
    }
}
