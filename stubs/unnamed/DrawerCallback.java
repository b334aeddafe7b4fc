// Stand-in for the core library's Openable: a container, such as a drawer, that can be opened.
package unnamed;

public interface DrawerCallback {
    void open();
}
