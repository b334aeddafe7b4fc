// Stand-in for the core library's ViewCompat.performReceiveContent: hands content to a view, returns what it left.
package unnamed;

import android.view.ContentInfo;
import android.view.View;

public final class ViewContentHelper {

    public static Object performReceiveContent(View view, Object payload) {
        // Framework payloads go to the view; others are left unconsumed.
        if (payload instanceof ContentInfo) {
            return view.performReceiveContent((ContentInfo) payload);
        }
        // Returned untouched, unlike ViewCompat, which on older platforms still tries the view's
        // listener and default receiver.
        return payload;
    }
}
