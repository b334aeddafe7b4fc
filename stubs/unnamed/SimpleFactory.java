// Stand-in for the lifecycle library's provider that hands out one given view model factory.
package unnamed;

public final class SimpleFactory implements ViewModelFactoryProvider {
    public final TaggedWrapper factory;

    public SimpleFactory(TaggedWrapper factory) {
        this.factory = factory;
    }
}
