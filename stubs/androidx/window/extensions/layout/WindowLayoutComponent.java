// Stand-in for the window extensions' WindowLayoutComponent.
package androidx.window.extensions.layout;

/**
 * No methods here; the extensions interface adds and removes layout-info listeners.
 */
public interface WindowLayoutComponent {
}
