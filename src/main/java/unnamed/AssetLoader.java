/*
 * Reads a named asset through RemoteFiles.readText and passes its text, or null on any failure, to
 * the task's onResult.
 */
package unnamed;

import com.melrerix.app.Application;

/**
 * Reads a file from the app's assets on the calling thread and hands its text to the task, or
 * null when it can't be read.
 */
public final class AssetLoader {

    public static void load(String name, StartupLoadTask task) {
        String text = null;
        try {
            text = RemoteFiles.readText(Application.instance.getAssets().open(name));
        } catch (Exception e) {
        }
        // Reached on every path, so the task always gets exactly one answer.
        task.onResult(text);
    }
}
