// Stand-in for the core library's ObjectsCompat.
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class ObjectHelper {

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static int hash(Object... values) {
        return Arrays.hashCode(values);
    }
}
