/*
 * Supplies list sizes and item comparisons for list diffing. Only kind 1, over MatchItem rows,
 * compares anything; every other kind reports each pair as different.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * List diff callback. Kind 1 (EventFragment): MatchItem rows, the same item by id and the same
 * contents by MatchAdapter.buildMatchKey plus the teams and date that the row also shows.
 */
public final class DiffCallback {
    public final List oldList;
    public final List newList;
    public final int kind;

    public DiffCallback(List oldList, List newList, int kind) {
        this.oldList = oldList;
        this.newList = newList;
        this.kind = kind;
    }

    public final int getOldListSize() {
        return oldList.size();
    }

    public final int getNewListSize() {
        return newList.size();
    }

    public final boolean areItemsTheSame(int oldPosition, int newPosition) {
        switch (kind) {
            case 1:
                // Intrinsics.areEqual treats two null ids as equal, so rows without ids count as
                // the same item.
                return Intrinsics.areEqual(((MatchItem) oldList.get(oldPosition)).id, ((MatchItem) newList.get(newPosition)).id);
            default:
                // Any other kind reports the items as different, so every row is replaced.
                return false;
        }
    }

    public final boolean areContentsTheSame(int oldPosition, int newPosition) {
        switch (kind) {
            case 1: {
                MatchItem o = (MatchItem) oldList.get(oldPosition);
                MatchItem n = (MatchItem) newList.get(newPosition);
                // String equals on the keys needs buildMatchKey never to return null.
                return MatchAdapter.buildMatchKey(o).equals(MatchAdapter.buildMatchKey(n))
                        && Intrinsics.areEqual(o.homeTeam, n.homeTeam)
                        && Intrinsics.areEqual(o.awayTeam, n.awayTeam)
                        && Intrinsics.areEqual(o.date, n.date);
            }
            default:
                return false;
        }
    }
}
