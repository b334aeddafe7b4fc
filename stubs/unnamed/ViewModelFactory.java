// Stand-in for ViewModelProvider.Factory: makes view models.
package unnamed;

public interface ViewModelFactory {
    ViewModel create(Class modelClass, CreationExtras extras);

    ViewModel createWithoutExtras(Class modelClass);

    ViewModelFactoryProvider newFactory(ConfigContext configContext);
}
