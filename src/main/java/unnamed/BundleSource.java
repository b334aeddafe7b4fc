/*
 * Gives callers an Android Bundle through one getter.
 */
package unnamed;

import android.os.Bundle;

public interface BundleSource {
    Bundle getBundle();
}
