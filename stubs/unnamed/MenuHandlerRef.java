// Stand-in for Material's NavigationBarView.OnItemSelectedListener: the bar's item handler reads it.
package unnamed;

public interface MenuHandlerRef {
}
