/*
 * Links ItemTouchHelper gestures on a list to TripPaddlingAdapter: rows backed by its paddlings
 * drag up or down through moveItem, and every row swipes either way and then runs its holder's
 * click handler. Holders that implement SwipeListener are told when a gesture starts and when
 * their view is reset.
 */
package com.veltania.paddling.MainPagePack.adapters.swipe;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.veltania.paddling.MainPagePack.adapters.TripPaddlingAdapter;

public class SwipeCallback extends ItemTouchHelper.Callback {

    public interface SwipeListener {
        void onGestureStarted();
        void onClearView();
    }

    private final TripPaddlingAdapter adapter;


    public SwipeCallback( TripPaddlingAdapter adapter ) {
        this.adapter = adapter;
    }



    @Override
    public void onSelectedChanged( RecyclerView.ViewHolder viewHolder, int actionState ) {
        if ( actionState != ItemTouchHelper.ACTION_STATE_IDLE ) {
            if( viewHolder instanceof SwipeListener ) {
                SwipeListener holder = ( SwipeListener ) viewHolder;
                holder.onGestureStarted();
            }
        }
        super.onSelectedChanged( viewHolder, actionState );
    }

    @Override
    public void clearView( RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder ) {

        super.clearView( recyclerView, viewHolder );

        if( viewHolder instanceof SwipeListener ) {
            SwipeListener holder = ( SwipeListener ) viewHolder;
            holder.onClearView();
        }

    }

    /**
     * The cast requires every swipeable holder to implement View.OnClickListener.
     */
    @Override
    public void onSwiped( RecyclerView.ViewHolder viewHolder, int direction ) {
        // a swiped row goes as its remove button does
        ( ( View.OnClickListener ) viewHolder ).onClick( viewHolder.itemView );
    }

    @Override
    public int getMovementFlags( RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder ) {
        // Example: with 3 paddlings, rows 0 to 2 may be dragged, while a row at position 3 gets no
        // drag flags but can still be swiped.
        int adapterPosition = viewHolder.getAdapterPosition();
        // only rows backed by a paddling can be dragged
        return makeMovementFlags(
                ( adapterPosition < adapter.paddlings.size() ) ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0,
                ItemTouchHelper.START | ItemTouchHelper.END );
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // With long press off, a drag starts only when ItemTouchHelper.startDrag is called for the
        // row.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        float y = dY + viewHolder.itemView.getTop();
        float boty = viewHolder.itemView.getHeight() + y;

        // When the moved row would cross the top or bottom edge of the list, super is skipped and
        // the row's translation is not updated for that frame: a row with top 100 and height 80,
        // moved by dY -120, gives y = -20 and stays where it was last drawn.
        if( y > 0 && boty < recyclerView.getHeight() ) {
            super.onChildDraw( c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive );
        }

    }

    @Override
    public boolean onMove( RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target ) {
        adapter.moveItem( viewHolder.getAdapterPosition(), target.getAdapterPosition() );
        return true;
    }

}
