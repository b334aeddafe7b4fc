// Stand-in for Media3's DefaultDataSource.Factory: hands requests to the HTTP data source factory it wraps.
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;

public final class R2 {
    public final Context a;
    public final bd b;

    public R2(Context context, bd httpFactory) {
        this.a = context;
        this.b = httpFactory;
    }

    public final int open(Uri uri) throws IOException {
        return b.open(uri);
    }
}
