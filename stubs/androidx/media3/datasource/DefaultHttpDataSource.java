// Stand-in for Media3's DefaultHttpDataSource: its Factory opens the stream URL with its user agent, timeouts and headers.
package androidx.media3.datasource;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public final class DefaultHttpDataSource {

    public static final class Factory {
        public String userAgent;
        public int connectTimeoutMs = 8000;
        public int readTimeoutMs = 8000;
        public boolean allowCrossProtocolRedirects;
        public final HttpDataSource.RequestProperties defaultRequestProperties = new HttpDataSource.RequestProperties(7);

        /**
         * The argument is ignored.
         */
        public Factory(int kind) {
        }

        /** Sets the default request properties sent with every request. */
        public final void setDefaultRequestProperties(Map<String, String> properties) {
            synchronized (defaultRequestProperties) {
                defaultRequestProperties.requestPropertiesSnapshot = null;
                defaultRequestProperties.requestProperties.clear();
                defaultRequestProperties.requestProperties.putAll(properties);
            }
        }

        /**
         * Requests the URL and returns the response code; the body is not read. Same-protocol redirects
         * are followed by the connection, http/https ones only when allowCrossProtocolRedirects allows them.
         */
        public final int open(Uri uri) throws IOException {
            URL url = new URL(uri.toString());
            for (int redirects = 0; ; redirects++) {
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(connectTimeoutMs);
                connection.setReadTimeout(readTimeoutMs);
                // Redirects are followed by the connection here, unlike Media3, which follows them
                // itself and throws after 20.
                connection.setInstanceFollowRedirects(true);
                if (userAgent != null) {
                    connection.setRequestProperty("User-Agent", userAgent);
                }
                synchronized (defaultRequestProperties) {
                    for (Map.Entry<String, String> header : defaultRequestProperties.requestProperties.entrySet()) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
                try {
                    int code = connection.getResponseCode();
                    String location = connection.getHeaderField("Location");
                    if (allowCrossProtocolRedirects && code >= 300 && code < 400 && location != null && redirects < 20) {
                        // A redirect to the other protocol
                        url = new URL(url, location);
                        continue;
                    }
                    // Any code is returned here, a 404, a refused cross-protocol 302 or a
                    // twenty-first redirect included, unlike Media3, which throws for responses
                    // outside 2xx and for disallowed cross-protocol redirects.
                    return code;
                } finally {
                    connection.disconnect();
                }
            }
        }
    }
}
