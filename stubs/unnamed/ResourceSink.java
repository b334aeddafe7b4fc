// Stand-in for a service's resource sink.
package unnamed;

public interface ResourceSink {
}
