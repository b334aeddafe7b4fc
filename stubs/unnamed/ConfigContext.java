// Stand-in for the lifecycle library's factory-provider context: passed to newFactory.
package unnamed;

public class ConfigContext {
}
