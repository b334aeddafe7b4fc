// Stand-in for the owner a refresh reloads.
package unnamed;

public interface Reloader {
    void reload();
}
