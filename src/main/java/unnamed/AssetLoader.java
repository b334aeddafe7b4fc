package unnamed;

import com.melrerix.app.Application;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a file from the app's assets on the calling thread and hands its text to the task, or
 * null when it can't be read.
 */
public final class AssetLoader {

    public static void load(String name, StartupLoadTask task) {
        String text = null;
        try {
            InputStream in = Application.instance.getAssets().open(name);
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    bos.write(buffer, 0, n);
                }
                text = new String(bos.toByteArray(), StandardCharsets.UTF_8);
            } finally {
                in.close();
            }
        } catch (Exception e) {
        }
        task.onResult(text);
    }
}
