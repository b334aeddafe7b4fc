// Stand-in for Media3's AnalyticsListener.
package unnamed;

/**
 * Declares none of AnalyticsListener's event callbacks.
 */
public interface AnalyticsCallback {
}
