// Stand-in for Material's NavigationView.OnNavigationItemSelectedListener: the drawer's item handler reads it.
package unnamed;

public interface NavigationHandle {
}
