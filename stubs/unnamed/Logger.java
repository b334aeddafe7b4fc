// Stand-in for Media3's Log and CeaUtil helpers.
package unnamed;

import android.util.Log;

public final class Logger {

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public static void writeCaptions(long timeUs, ParsableBuffer parsableBuffer, SampleOutput[] outputs) {
        // No caption track is read here.
    }
}
