package app.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * component to collaborate ItemTouchHelper
 * manage UI update, callbacks on swipe, drag
 */
public class SwipeDragCallback extends ItemTouchHelper.SimpleCallback {

    public Drawable originalBackground = null;
    public int originalColor = Color.WHITE;

    public interface ItemActionListener {
        // called when swiped
        void onSwiped(int pos);

        // called when item moved
        void onMoved(int fromPos, int toPos);
    }

    public interface ClearListener {
        // called when view restored fully
        void onClear();
    }

    public ItemActionListener listener;
    public ClearListener clearListener;

    public SwipeDragCallback(ItemActionListener listener) {
        // Flags are passed straight to the SimpleCallback base; direction rules come from getMovementFlags() below.
        super(1, 32);
        this.listener = listener;
    }

    /**
     * reset proper view properties & call clearListener.onClear()
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        viewHolder.itemView.setAlpha(1.0f);

        if (originalBackground != null) {
            viewHolder.itemView.setBackgroundDrawable(originalBackground);
        }
        // -1 is never assigned here, so this branch always runs.
        if (originalColor != -1) {
            viewHolder.itemView.setBackgroundColor(originalColor);
        }

        if (clearListener != null) {
            clearListener.onClear();
        }
    }

    /**
     * define drag directions: all four in a grid, up and down otherwise; no swipe
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView,
                 RecyclerView.ViewHolder viewHolder) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            return 983055;
        }
        return 196611;
    }

    /**
     * handle animated proper view property when swiping
     */
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // 1 is the swipe action state
        if (actionState == 1) {
            // Fades with horizontal distance. On a 300px row, dX 150 gives alpha 0.5, and reaching
            // the full width gives 0.
            final float alpha = 1.0f - Math.abs(dX) / viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    /**
     * call listener.onMoved()
     */
    @Override
    public boolean onMove(RecyclerView recyclerView,
                     RecyclerView.ViewHolder viewHolder,
                     RecyclerView.ViewHolder target) {
        // Returning true tells the helper the move is accepted. The listener must update the
        // adapter data itself.
        listener.onMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    /**
     * set proper view property
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // We only want the active item to change
        if (actionState != 0) {
            if (originalBackground == null && originalColor == Color.WHITE) {
                Drawable oldBg = viewHolder.itemView.getBackground();
                if (oldBg == null) {
                    originalColor = 0;
                } else {
                    originalBackground = oldBg;
                }
            }
            viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
        }
    }

    /**
     * call listener.onSwiped()
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder,
                  int direction) {
        // The adapter position is taken at swipe time. The listener is responsible for removing
        // the item.
        listener.onSwiped(viewHolder.getAdapterPosition());
    }

}
