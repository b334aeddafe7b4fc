// Stand-in for the lifecycle library's factory provider: what newFactory returns.
package unnamed;

public interface ViewModelFactoryProvider {
}
