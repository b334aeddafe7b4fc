// Stand-in for Media3's DefaultHttpDataSource.Factory: opens the stream URL with its user agent, timeouts and headers.
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public final class bd {
    public String n;
    public int j = 8000;
    public int k = 8000;
    public boolean l;
    public final oj c = new oj(7);

    public bd(int kind) {
    }

    /** Sets the default request properties sent with every request. */
    public final void d(Map<String, String> properties) {
        synchronized (c) {
            c.l = null;
            c.k.clear();
            c.k.putAll(properties);
        }
    }

    /**
     * Requests the URL and returns the response code; the body is not read. Same-protocol redirects
     * are followed by the connection, http/https ones only when l allows them.
     */
    public final int open(Uri uri) throws IOException {
        URL url = new URL(uri.toString());
        for (int redirects = 0; ; redirects++) {
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(j);
            connection.setReadTimeout(k);
            connection.setInstanceFollowRedirects(true);
            if (n != null) {
                connection.setRequestProperty("User-Agent", n);
            }
            synchronized (c) {
                for (Map.Entry<String, String> header : c.k.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            try {
                int code = connection.getResponseCode();
                String location = connection.getHeaderField("Location");
                if (l && code >= 300 && code < 400 && location != null && redirects < 20) {
                    // A redirect to the other protocol
                    url = new URL(url, location);
                    continue;
                }
                return code;
            } finally {
                connection.disconnect();
            }
        }
    }
}
