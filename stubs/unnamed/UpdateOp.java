// Stand-in for the list library's AdapterHelper.UpdateOp: an adapter change (cmd: 1 add, 2 remove, 4 update, 8 move; its start; its count, or a move's target).
package unnamed;

public final class UpdateOp {
    public int cmd;
    public int positionStart;
    public int itemCount;
}
