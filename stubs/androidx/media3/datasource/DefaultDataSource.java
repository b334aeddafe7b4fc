// Stand-in for Media3's DefaultDataSource: its Factory hands requests to the HTTP data source factory it wraps.
package androidx.media3.datasource;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;

public final class DefaultDataSource {

    public static final class Factory {
        public final Context context;
        public final DefaultHttpDataSource.Factory baseDataSourceFactory;

        public Factory(Context context, DefaultHttpDataSource.Factory baseDataSourceFactory) {
            this.context = context;
            this.baseDataSourceFactory = baseDataSourceFactory;
        }

        public final int open(Uri uri) throws IOException {
            // Every URI goes to the HTTP factory here; Media3's DefaultDataSource also reads file,
            // asset and content URIs itself.
            return baseDataSourceFactory.open(uri);
        }
    }
}
