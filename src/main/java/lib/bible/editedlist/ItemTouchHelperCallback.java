/*
 * Adapts ItemTouchHelper to an ItemMoveListener. Rows can be dragged up or down but not swiped,
 * each drag step reports layout positions to onMoved, and releasing a row calls onMoveEnded.
 */
package lib.bible.editedlist;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    public interface ItemMoveListener {
        void onMoved(int from, int to);

        void onMoveEnded();
    }

    private ItemMoveListener mListener;

    public ItemTouchHelperCallback(ItemMoveListener listener) {
        mListener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        int swipeFlags = 0;

        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the move was applied, so dragging continues from
        // the target position.
        mListener.onMoved(source.getLayoutPosition(), target.getLayoutPosition());
        return true;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // The drag is over
        mListener.onMoveEnded();
    }

    /**
     * Left empty because the swipe flags are 0, so no swipe is started.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
