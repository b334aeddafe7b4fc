// Stand-in for the screen that a swipe-refresh listener reloads: CallbackAdapter's refresh() calls its reload().
package unnamed;

public interface Reloader {
    void reload();
}
