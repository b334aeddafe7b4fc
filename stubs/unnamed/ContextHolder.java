// Stand-in for a library's wrapper of a Context: TaggedWrapper's kind 6 holds one, and it only keeps the Context.
package unnamed;

import android.content.Context;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
