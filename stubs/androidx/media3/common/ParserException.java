// Stand-in for Media3's ParserException: malformed media.
package androidx.media3.common;

import java.io.IOException;

public class ParserException extends IOException {

    public ParserException(String message, Throwable cause) {
        super(message, cause);
    }

    // A malformed container with the given message.
    public static ParserException a(Throwable cause, String message) {
        return new ParserException(message, cause);
    }
}
