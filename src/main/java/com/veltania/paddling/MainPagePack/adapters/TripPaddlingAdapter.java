/*
 * Displays the ordered stops of a trip's where-step, numbering each row from 1, and supports
 * reordering and removal. Touching a row's move handle calls DragListener.onStartDrag so the
 * caller can begin a drag, and moveItem shifts items with adjacent swaps. Removal and the end of a
 * gesture (onClearView) save DraftCache. Removal also tells WhereTripFragment to refresh its list
 * and next-step state. The public paddlings list is changed in place.
 */
package com.veltania.paddling.MainPagePack.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltania.paddling.MainPagePack.R;
import com.veltania.paddling.MainPagePack.adapters.swipe.SwipeCallback;
import com.veltania.paddling.MainPagePack.cache.DraftCache;
import com.veltania.paddling.MainPagePack.fragments.trip.WhereTripFragment;
import com.veltania.paddling.MainPagePack.models.TripPaddling;

import java.util.Collections;
import java.util.List;

public class TripPaddlingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /*****************************************
     * Instance
     * ----------------------------------------------------
     * context
     * paddlings
     * callback: to call functions on the parent fragment
     ****************************************/

    private Context context;
    private DragListener dragListener;
    /**
     * Public and changed in place by moveItem and by removal, so anyone holding this reference
     * sees the reordered or shortened list.
     */
    public List<TripPaddling> paddlings;
    private WhereTripFragment callback;

    public TripPaddlingAdapter(Context c, WhereTripFragment fragment, List<TripPaddling> p, DragListener listener) {
        this.context = c;
        this.paddlings = p;
        this.callback = fragment;
        this.dragListener = listener;
    }

    /*****************************************
     * Drag Callback
     ****************************************/

    public interface DragListener {
        public void onStartDrag(RecyclerView.ViewHolder viewHolder);
    }

    /*****************************************
     * Adapter Inherited Methods
     ****************************************/

    @Override
    public int getItemCount() {
        return paddlings.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TripPaddlingViewHolder viewHolder = (TripPaddlingViewHolder) holder;
        TripPaddling p = paddlings.get(position);

        if (p != null) {
            // The number shown is the 1-based current position, so after moves or removals it
            // changes only when rows rebind, which onClearView forces for every row.
            viewHolder.indexText.setText(String.valueOf(position + 1));
            viewHolder.titleText.setText(p.title);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.context)
                .inflate(R.layout.recyclerview_where_location, parent, false);
        return new TripPaddlingViewHolder(itemView);
    }

    /*****************************************
     * Item Move API
     ****************************************/

    public void moveItem(int fromPosition, int toPosition) {
        // Positions at or past the end leave the list unchanged; negative positions are not
        // checked here.
        if (toPosition >= paddlings.size() || fromPosition >= paddlings.size()) return;

        // Move item down list
        if (fromPosition < toPosition) {
            // Adjacent swaps shift every item in between by one. For example, moving 0 to 3 in
            // [A,B,C,D] gives [B,C,D,A], not a plain exchange of A and D.
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(paddlings, i, i + 1);
            }
        }
        // Move item up list
        else {
            // Moving up walks backwards. For example, 3 to 1 in [A,B,C,D] first gives [A,B,D,C]
            // and then [A,D,B,C].
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(paddlings, i, i - 1);
            }
        }
        k(fromPosition, toPosition);
    }

    /*****************************************
     * View Holder
     * -----------------------------------------------------------------------
     *  indexText: item sequence number
     *  titleText: paddling title
     *  item_remove: click to remove paddling from TripPaddling list
     ****************************************/

    class TripPaddlingViewHolder
            extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnTouchListener, SwipeCallback.SwipeListener {
        TextView indexText;
        TextView titleText;

        TripPaddlingViewHolder(View itemView) {
            super(itemView);
            this.indexText = itemView.findViewById(R.id.item_index);
            this.titleText = itemView.findViewById(R.id.item_location);

            itemView.findViewById(R.id.item_remove).setOnClickListener(this);
            itemView.findViewById(R.id.item_move).setOnTouchListener(this);
        }

        @Override
        public void onClick(View view) {
            // Remove from list and items adapter (animate)
            int position = this.l();
            // A negative value from l() skips the removal, but the save and parent refresh below
            // still run.
            if (position >= 0) {
                paddlings.remove(position);
                TripPaddlingAdapter.this.l(position);
            }

            // Reset paddling confirm end state
            if (TripPaddlingAdapter.this.paddlings.size() == 0) {
                // Removing the last stop sets the draft's confirmEnd back to true, the same value
                // a new WhereTrip starts with.
                DraftCache.getInstance(context).getWhereTrip().confirmEnd = true;
            }
            // The draft is saved on every remove click, including one that removed nothing.
            DraftCache.getInstance(context).save();

            // Refresh parent paddling list
            callback.refreshList();
            callback.updateNextState();
        }

        @Override
        public void onGestureStarted() {
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The drag starts on touch-down of the move handle, with no long press needed.
                    dragListener.onStartDrag(this);
                    break;
                case MotionEvent.ACTION_UP:
                    view.performClick();
            }
            // Returning false leaves the touch event unconsumed, so the handle's own touch
            // handling still runs after the drag request.
            return false;
        }

        /*****************************************
         * Swipe Listener
         ****************************************/

        @Override
        public void onClearView() {
            // Runs when a gesture ends, so the draft is saved once per drag and not on each
            // moveItem step. The full rebind then renumbers every row.
            DraftCache.getInstance(context).save();
            TripPaddlingAdapter.this.notifyDataSetChanged();
        }
    }
}
