// Stand-in for androidx.lifecycle.viewmodel.ViewModelInitializer: a view model class and the function that makes it.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ViewModelInitializer {
    public final Class clazz;
    public final Function1<CreationExtras, ?> initializer;

    public ViewModelInitializer(Class clazz, Function1<CreationExtras, ?> initializer) {
        this.clazz = clazz;
        this.initializer = initializer;
    }
}
