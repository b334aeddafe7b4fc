// Stand-in for the profile installer's DiagnosticsCallback result: a code and its data.
package unnamed;

import java.io.Serializable;

public interface ResultCallback {
    void onResult(int resultCode, Serializable data);
}
