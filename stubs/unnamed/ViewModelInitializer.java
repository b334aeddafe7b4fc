// Stand-in for androidx.lifecycle.viewmodel.ViewModelInitializer: a view model class and the function that makes it.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ViewModelInitializer {
    public Class clazz;
    public Function1<CreationExtras, ?> initializer;
}
