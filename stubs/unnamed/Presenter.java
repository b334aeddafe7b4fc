// Stand-in for a material component's presenter that redraws its view on a click.
package unnamed;

public class Presenter {

    public void refresh() {
    }
}
