// Stand-in for the swipe-refresh library's OnRefreshListener.
package unnamed;

public interface RefreshListener {
    void refresh();
}
