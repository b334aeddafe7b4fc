// Stand-in for a Material component's presenter: ClickDispatcher's kind 2 asks it to refresh on a click, and here it has nothing to refresh.
package unnamed;

public class Presenter {

    public void refresh() {
    }
}
