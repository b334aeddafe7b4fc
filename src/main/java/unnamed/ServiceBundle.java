/*
 * Holds a resource loader, renderer and sink together in final fields; the renderer must be the
 * default implementation.
 */
package unnamed;

public final class ServiceBundle {
    public final ResourceLoader loader;
    public final ResourceRenderer renderer;
    public final ResourceSink sink;

    public ServiceBundle(ResourceLoader loader, DefaultResourceRenderer renderer, ResourceSink sink) {
        this.loader = loader;
        this.renderer = renderer;
        this.sink = sink;
    }
}
