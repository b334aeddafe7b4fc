// Stand-in for RecyclerView.State: the list's layout bookkeeping.
package unnamed;

public final class State {
    public boolean structureChanged;
}
