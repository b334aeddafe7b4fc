// Stand-in for the list library's AdapterHelper.UpdateOp: an adapter change (a: 1 add, 2 remove, 4 update, 8 move; b: start; d: count or target).
package unnamed;

public final class UpdateOp {
    public int a;
    public int b;
    public int d;
}
