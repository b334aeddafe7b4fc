// Stand-in for androidx.lifecycle.viewmodel.CreationExtras: what a view model factory is given to create with.
package unnamed;

public class CreationExtras {
}
