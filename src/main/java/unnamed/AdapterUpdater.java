/*
 * Applies adapter change operations to a RecyclerView and keeps its view holders and animations in
 * step with them. dispatchUpdate passes an operation code on to the layout. The other methods work
 * directly on the attached children, reached through childHelper, and on the recycler's
 * cachedViews list, shifting or flagging holder positions. The position-changing methods set flags
 * on the RecyclerView (state.structureChanged, itemsChanged, itemsAddedOrRemoved), and
 * offsetPositions and moveViewHolders then request a layout. The animate methods make the holder
 * non-recyclable and queue work on the DefaultItemAnimator, posting the animation runner when
 * something is queued.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

public final class AdapterUpdater {
    public final RecyclerView recyclerView;

    public AdapterUpdater(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Codes 1, 2, 4 and 8 map to the layout's add, remove, update and move callbacks, passing
     * positionStart and itemCount as they are; any other code does nothing.
     */
    public void dispatchUpdate(UpdateOp op) {
        switch (op.cmd) {
            case 1:
                recyclerView.layout.onItemsAdded(op.positionStart, op.itemCount);
                return;
            case 2:
                recyclerView.layout.onItemsRemoved(op.positionStart, op.itemCount);
                return;
            case 4:
                recyclerView.layout.onItemsUpdated(op.positionStart, op.itemCount);
                return;
            case 8:
                recyclerView.layout.onItemsMoved(op.positionStart, op.itemCount);
                return;
            default:
                return;
        }
    }

    /**
     * Only a holder whose view is not hidden is returned. A hidden match is kept while searching
     * but rejected at the end. Invalid holders never match.
     */
    public RecyclerViewHolder findViewHolder(int position) {
        RecyclerView rv = this.recyclerView;

        RecyclerViewHolder foundHolder = null;
        // The unfiltered count and getUnfilteredChildAt include hidden children, which is how a
        // hidden match can be found and then rejected.
        int childCount = rv.childHelper.getUnfilteredChildCount();
        for (int i = 0; i < childCount; ++i) {
            RecyclerViewHolder viewHolder = RecyclerView.getChildViewHolderInt(rv.childHelper.getUnfilteredChildAt(i));
            if (viewHolder != null && !viewHolder.isInvalid() && viewHolder.position == position) {
                // Prefer a holder whose view is not hidden.
                if (!rv.childHelper.isHidden(viewHolder.itemView)) {
                    foundHolder = viewHolder;
                    break;
                }
                // A hidden match is remembered and the loop goes on, so a later visible holder at
                // the same position still replaces it.
                foundHolder = viewHolder;
            }
        }
        if (foundHolder == null) {
            return null;
        }
        if (rv.childHelper.isHidden(foundHolder.itemView)) {
            return null;
        }
        return foundHolder;
    }

    public void markPositionsUpdated(int positionStart, int itemCount, Object payload) {
        RecyclerView rv = this.recyclerView;
        int childCount = rv.childHelper.getUnfilteredChildCount();
        // The range is half-open: positionStart 3 with itemCount 2 gives positionEnd 5, so only
        // positions 3 and 4 are affected.
        int positionEnd = itemCount + positionStart;
        for (int i = 0; i < childCount; ++i) {
            View child = rv.childHelper.getUnfilteredChildAt(i);
            RecyclerViewHolder viewHolder = RecyclerView.getChildViewHolderInt(child);
            if (viewHolder == null) continue;
            if (viewHolder.shouldIgnore()) continue;
            if (viewHolder.position < positionStart || viewHolder.position >= positionEnd) continue;
            // Flag 2 is added to every attached, non-ignored holder in range, whatever the
            // payload.
            viewHolder.addFlags(2);
            // A null payload sets flag 1024. Once 1024 is set, the else-if below stops later
            // payloads for that holder from being collected.
            if (payload == null) {
                viewHolder.addFlags(1024);
            } else if ((viewHolder.flags & 1024) == 0) {
                if (viewHolder.payloads == null) {
                    // unmodifiedPayloads is a read-only view of payloads, created once together with it.
                    viewHolder.payloads = new ArrayList();
                    viewHolder.unmodifiedPayloads = Collections.unmodifiableList(viewHolder.payloads);
                }
                viewHolder.payloads.add(payload);
            }
            ((LayoutParams)child.getLayoutParams()).insetsDirty = true;
        }

        Recycler recycler = rv.recycler;

        // Cached holders in range are not updated in place; they get flag 2 and are recycled out
        // of the cache.
        ArrayList arrayList = recycler.cachedViews;
        // Walking from the end means a removal at i by recycler.recycleCachedViewAt can only shift
        // entries already visited.
        for (int i = arrayList.size() - 1; i >= 0; --i) {
            RecyclerViewHolder holder = (RecyclerViewHolder)arrayList.get(i);
            if (holder == null) continue;
            if (holder.position < positionStart) continue;
            if (holder.position >= positionEnd) continue;
            holder.addFlags(2);
            recycler.recycleCachedViewAt(i);
        }
        // Set even when no holder was in range.
        rv.itemsChanged = true;
    }

    /**
     * itemCount is added as it is to every position at or after positionStart, so its sign sets
     * the direction. For example, positionStart 5 and itemCount 3 move a holder at 7 to 10 and
     * leave one at 4 alone.
     */
    public void offsetPositions(int positionStart, int itemCount) {
        RecyclerView rv = this.recyclerView;
        int n = rv.childHelper.getUnfilteredChildCount();
        for (int i = 0; i < n; ++i) {
            RecyclerViewHolder viewHolder = RecyclerView.getChildViewHolderInt(rv.childHelper.getUnfilteredChildAt(i));
            if (viewHolder == null) continue;
            // Ignored attached holders are skipped, but the pooled holders below are not.
            if (viewHolder.shouldIgnore()) continue;
            if (viewHolder.position < positionStart) continue;
            if (RecyclerView.DEBUG) {
                viewHolder.toString();
            }
            viewHolder.offsetPosition(itemCount, false);
            // structureChanged is set only when at least one attached holder was shifted.
            rv.state.structureChanged = true;
        }
        ArrayList arrayList = rv.recycler.cachedViews;
        n = arrayList.size();
        for (int i = 0; i < n; ++i) {
            RecyclerViewHolder holder = (RecyclerViewHolder)arrayList.get(i);
            if (holder == null) continue;
            if (holder.position < positionStart) continue;
            if (RecyclerView.DEBUG) {
                holder.toString();
            }
            holder.offsetPosition(itemCount, false);
        }
        // The layout request and itemsAddedOrRemoved happen even when nothing was shifted.
        rv.requestLayout();
        rv.itemsAddedOrRemoved = true;
    }

    /**
     * The range [start, end] is inclusive. Moving 2 to 5 shifts the holder at 2 by +3 to 5 and
     * holders at 3..5 by -1 to 2..4. Moving 5 to 2 shifts the holder at 5 by -3 to 2 and holders
     * at 2..4 by +1 to 3..5.
     */
    public void moveViewHolders(int fromPosition, int toPosition) {
        // Orient the range as (start, end, delta)
        int direction = -1;
        int start;
        int end;
        // When fromPosition equals toPosition, the else branch runs with start and end equal, and
        // the holder there is offset by 0.
        if (fromPosition < toPosition) {
            start = fromPosition;
            end = toPosition;
        } else {
            start = toPosition;
            end = fromPosition;
            direction = 1;
        }

        RecyclerView rv = this.recyclerView;
        int childCount = rv.childHelper.getUnfilteredChildCount();

        // ---------- Process ViewHolders in the visible layout ----------
        for (int i = 0; i < childCount; ++i) {
            View child = rv.childHelper.getUnfilteredChildAt(i);
            RecyclerViewHolder holder = RecyclerView.getChildViewHolderInt(child);
            if (holder == null) continue;
            // Ignored holders are not skipped here, unlike in offsetPositions.
            if (holder.position < start || holder.position > end) continue;

            if (RecyclerView.DEBUG) {
                holder.toString();
            }

            // The moved holder jumps the full distance, while every other holder in range steps
            // one place toward the gap it left.
            if (holder.position == fromPosition) {
                holder.offsetPosition(toPosition - fromPosition, false);
            } else {
                holder.offsetPosition(direction, false);
            }
            rv.state.structureChanged = true;
        }

        // ---------- Process ViewHolders in the pool ----------
        Recycler recycler = rv.recycler;
        // Recomputes the same start, end and delta as above for the cached views, so both loops
        // shift identically.
        final int start2, end2, delta2;
        if (fromPosition < toPosition) {
            start2 = fromPosition;
            end2 = toPosition;
            delta2 = -1;
        } else {
            start2 = toPosition;
            end2 = fromPosition;
            delta2 = 1;
        }

        ArrayList arrayList = recycler.cachedViews;
        final int size = arrayList.size();
        for (int i = 0; i < size; ++i) {
            RecyclerViewHolder holder = (RecyclerViewHolder)arrayList.get(i);
            if (holder == null) continue;
            if (holder.position < start2) continue;
            if (holder.position > end2) continue;
            if (holder.position == fromPosition) holder.offsetPosition(toPosition - fromPosition, false);
            else holder.offsetPosition(delta2, false);
            if (RecyclerView.DEBUG) {
                holder.toString();
            }
        }

        rv.requestLayout();
        rv.itemsAddedOrRemoved = true;
    }

    /**
     * With no pre-layout info, or an unchanged position, the view starts fully transparent and is
     * queued in the animator's pending additions. Otherwise animator.animateMove decides from the old
     * and new coordinates. rv.postAnimationRunner() runs only when something was queued.
     */
    public void animateAppearance(RecyclerViewHolder holder, ItemHolderInfo preInfo, ItemHolderInfo postInfo) {
        boolean requiresAnimation;
        RecyclerView rv = this.recyclerView;
        // Marked non-recyclable first, so the holder is not reused while its animation is pending.
        holder.setIsRecyclable(false);
        DefaultItemAnimator animator = rv.itemAnimator;

        if (preInfo != null) {
            // Only a change in left or top counts as movement; a size change alone falls through
            // to the fade-in branch.
            if (preInfo.left != postInfo.left
                    || preInfo.top != postInfo.top) {
                // animateMove's return decides whether the runner is posted; when it returns
                // false, nothing is posted.
                requiresAnimation = animator.animateMove(holder, preInfo.left, preInfo.top, postInfo.left, postInfo.top);
            } else {
                animator.resetAnimation(holder);
                holder.itemView.setAlpha(0.0f);
                animator.pendingAdditions.add(holder);
                requiresAnimation = true;
            }
        } else {
            animator.resetAnimation(holder);
            holder.itemView.setAlpha(0.0f);
            animator.pendingAdditions.add(holder);
            requiresAnimation = true;
        }
        if (requiresAnimation) {
            rv.postAnimationRunner();
        }
    }

    public void animateDisappearance(RecyclerViewHolder viewHolder, ItemHolderInfo preInfo, ItemHolderInfo postInfo) {
        boolean requiresAnimation;
        RecyclerView rv = this.recyclerView;
        // The holder is taken out of the scrap and registered as an animating view before any
        // animation is set up.
        rv.recycler.unscrapView(viewHolder);
        rv.addAnimatingView(viewHolder);
        viewHolder.setIsRecyclable(false);
        DefaultItemAnimator animator = rv.itemAnimator;

        // preInfo is dereferenced unconditionally, so it must not be null. postInfo may be null,
        // in which case the view's current left and top are used.
        int oldLeft = preInfo.left;
        int oldTop = preInfo.top;
        View disappearingItemView = viewHolder.itemView;
        int newLeft = postInfo == null ? disappearingItemView.getLeft() : postInfo.left;
        int newTop = postInfo == null ? disappearingItemView.getTop() : postInfo.top;
        // Invalid holders, or ones with no movement, skip the move and are queued in animator's
        // pending removals.
        if (viewHolder.isInvalid() || oldLeft == newLeft && oldTop == newTop) {
            animator.resetAnimation(viewHolder);
            animator.pendingRemovals.add(viewHolder);
            requiresAnimation = true;
        } else {
            // The view is placed at its new position with its size kept before animator.animateMove
            // receives both old and new coordinates.
            disappearingItemView.layout(newLeft, newTop, disappearingItemView.getWidth() + newLeft, viewHolder.itemView.getHeight() + newTop);
            requiresAnimation = animator.animateMove(viewHolder, oldLeft, oldTop, newLeft, newTop);
        }
        if (requiresAnimation) {
            rv.postAnimationRunner();
        }
    }

    /**
     * The adapter is told that the row detaches, and any running animation is cleared, before the
     * view is removed.
     */
    public void removeChild(int n) {
        // Typed as ViewGroup, so getChildAt and removeViewAt are the plain ViewGroup calls on the
        // RecyclerView.
        ViewGroup rv = this.recyclerView;
        View v = rv.getChildAt(n);
        if (v != null) {
            RecyclerViewHolder holder = RecyclerView.getChildViewHolderInt(v);
            // The detach callback is skipped when the view has no holder or no adapter is set, but
            // the animation is still cleared.
            if (holder != null && this.recyclerView.getAdapter() != null) {
                this.recyclerView.getAdapter().onViewDetachedFromWindow(holder);
            }
            v.clearAnimation();
        }
        rv.removeViewAt(n);
    }
}
