/*
 * Static helpers for fetching text over HTTP. resolve turns a name into a full URL, download
 * fetches it and returns the body or null, and fetch runs download off the calling thread. baseUrl
 * is shared by every caller and is volatile, so a value set on one thread is seen on the executor.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Fetches files from the content server. A relative name ("tlisn.json") is resolved against
 * baseUrl, which the config.json load sets; a full http(s) URL is fetched as it is.
 */
public final class RemoteFiles {

    public interface Callback {
        /**
         * body is null on any failure.
         */
        void onResult(String body);
    }

    /**
     * The content server, e.g. "http://127.0.0.1:8080/". The config load sets it only while it is
     * null, so a value set earlier by the caller's code wins over config.json.
     */
    public static volatile String baseUrl;

    /**
     * Fetches on the executor and calls back on that thread.
     */
    public static void fetch(String name, Callback cb) {
        ExecutorHolder.execute(() -> cb.onResult(download(name)));
    }

    public static String resolve(String name) {
        if (name.startsWith("http://") || name.startsWith("https://")) {
            return name;
        }
        String base = baseUrl;
        // Until a base is set, relative names resolve to null and download returns null without
        // making a request.
        if (base == null) {
            return null;
        }
        // A base ending in "/" is joined directly and any other base gets one "/" inserted, so
        // both forms give a single separator.
        return base.endsWith("/") ? base + name : base + "/" + name;
    }

    /**
     * Returns the body of a 200 answer decoded as UTF-8, else null.
     */
    public static String download(String name) {
        HttpURLConnection conn = null;
        try {
            String url = resolve(name);
            if (url == null) {
                return null;
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            // Any status other than 200, including the other 2xx codes, yields null.
            if (conn.getResponseCode() != 200) {
                return null;
            }
            return readText(conn.getInputStream());
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    /**
     * Reads the stream to its end as UTF-8 text and closes it.
     */
    public static String readText(InputStream in) throws java.io.IOException {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                bos.write(buffer, 0, n);
            }
            return new String(bos.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
