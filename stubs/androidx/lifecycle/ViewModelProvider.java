// Stand-in for androidx.lifecycle.ViewModelProvider: one view model per class per fragment instance.
package androidx.lifecycle;

import androidx.fragment.app.Fragment;

import unnamed.ViewModel;

public class ViewModelProvider {
    public final Fragment owner;

    public ViewModelProvider(Fragment owner) {
        this.owner = owner;
    }

    // Returns the owner's view model of this class, made with its no-argument constructor the first time.
    public <T extends ViewModel> T get(Class<T> modelClass) {
        ViewModel viewModel = owner.viewModels.get(modelClass);
        if (viewModel == null) {
            try {
                // Only a no-argument constructor is tried; androidx's default fragment factory can
                // also pass an Application or SavedStateHandle.
                viewModel = modelClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
            owner.viewModels.put(modelClass, viewModel);
        }
        return modelClass.cast(viewModel);
    }
}
