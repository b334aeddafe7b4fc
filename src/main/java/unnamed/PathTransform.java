/*
 * Base for objects that transform a Path through a Matrix, with one reusable Matrix per instance.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

public abstract class PathTransform {

    public final Matrix matrix = new Matrix();

    public abstract void transformPath(Matrix matrix, Path path);
}
