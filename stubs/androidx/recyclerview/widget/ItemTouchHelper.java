// Stand-in for androidx.recyclerview's ItemTouchHelper: drags a row after H (startDrag) and swipes rows sideways by touch, through the app's Callback.
package androidx.recyclerview.widget;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class ItemTouchHelper extends RecyclerView.ItemDecoration {
    public static final int ACTION_STATE_IDLE = 0, UP = 1, DOWN = 2, START = 16, END = 32;
    private static final int SWIPE = 1, DRAG = 2, LEFT = 4, RIGHT = 8;
    private final Callback callback;
    private RecyclerView rv;
    private RecyclerView.ViewHolder sel, pending;
    private int state, flags;
    private float x0, y0, dx, dy, top0, pendingDx;

    public ItemTouchHelper(Callback callback) {
        this.callback = callback;
    }

    public void m(RecyclerView view) {
        rv = view;
        view.helper = this;
        view.addItemDecoration(this);
    }

    public void H(RecyclerView.ViewHolder holder) {
        if (sel == null && holder.itemView.getParent() == rv && (callback.getMovementFlags(rv, holder) >> 16 & 0xff) != 0) {
            select(holder, DRAG);
        }
    }

    private void select(RecyclerView.ViewHolder holder, int action) {
        sel = holder;
        state = action;
        flags = callback.getMovementFlags(rv, holder);
        dx = dy = 0;
        top0 = holder.itemView.getTop();
        if (rv.getParent() != null) rv.getParent().requestDisallowInterceptTouchEvent(true);
        callback.onSelectedChanged(holder, action);
        rv.invalidate();
    }

    private boolean rtl() {
        return rv.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    private int absolute(int dirs) {
        int start = rtl() ? RIGHT : LEFT, end = rtl() ? LEFT : RIGHT;
        return dirs & 15 | ((dirs & START) != 0 ? start : 0) | ((dirs & END) != 0 ? end : 0);
    }

    boolean intercept(MotionEvent ev) {
        int a = ev.getActionMasked();
        if (a == MotionEvent.ACTION_DOWN) {
            x0 = ev.getX();
            y0 = ev.getY();
        }
        float mx = ev.getX() - x0;
        if (sel == null && a == MotionEvent.ACTION_MOVE && callback.isItemViewSwipeEnabled()
                && Math.abs(mx) > ViewConfiguration.get(rv.getContext()).getScaledTouchSlop() && Math.abs(mx) > Math.abs(ev.getY() - y0)) {
            float y = y0 + rv.getScrollY();
            for (RecyclerView.ViewHolder h : rv.holders) {
                if (y >= h.itemView.getTop() && y < h.itemView.getBottom()) {
                    if ((absolute(callback.getMovementFlags(rv, h) >> 8 & 0xff) & (mx > 0 ? RIGHT : LEFT)) != 0) select(h, SWIPE);
                    break;
                }
            }
        }
        return sel != null && touch(ev);
    }

    private boolean touch(MotionEvent ev) {
        int a = ev.getActionMasked();
        if (a == MotionEvent.ACTION_MOVE) {
            int f = absolute(flags >> (8 * state) & 0xff);
            dx = ev.getX() - x0;
            dy = ev.getY() - y0;
            if ((f & LEFT) == 0) dx = Math.max(0, dx);
            if ((f & RIGHT) == 0) dx = Math.min(0, dx);
            if ((f & UP) == 0) dy = Math.max(0, dy);
            if ((f & DOWN) == 0) dy = Math.min(0, dy);
            if (state == DRAG) moveIfCrossed();
            rv.invalidate();
        } else if (a == MotionEvent.ACTION_UP || a == MotionEvent.ACTION_CANCEL) {
            end(a == MotionEvent.ACTION_CANCEL);
        }
        return true;
    }

    private float center(int p) {
        View v = rv.holders.get(p).itemView;
        return (v.getTop() + v.getBottom()) / 2f;
    }

    private void moveIfCrossed() {
        int p = sel.l();
        float mid = top0 + dy + sel.itemView.getHeight() / 2f;
        int to = p + 1 < rv.holders.size() && mid > center(p + 1) ? p + 1 : p > 0 && mid < center(p - 1) ? p - 1 : -1;
        // The value onMove returns is ignored, while the library calls onMoved when it is true.
        if (to >= 0) callback.onMove(rv, sel, rv.holders.get(to));
    }

    private void end(boolean cancel) {
        RecyclerView.ViewHolder h = sel;
        int dir = 0;
        // A swipe counts only when the row is past half the width at release, while the library
        // also accepts a fast fling and takes the threshold from getSwipeThreshold.
        if (state == SWIPE && !cancel && Math.abs(dx) > rv.getWidth() / 2f) {
            int abs = dx > 0 ? RIGHT : LEFT;
            dir = (flags >> 8 & abs) != 0 ? abs : (abs == RIGHT) != rtl() ? END : START;
        }
        sel = null;
        state = ACTION_STATE_IDLE;
        callback.onSelectedChanged(null, ACTION_STATE_IDLE);
        if (dir == 0) {
            callback.clearView(rv, h);
        } else {
            pending = h;
            pendingDx = Math.signum(dx) * rv.getWidth();
            // onSwiped runs at once, and the row stays drawn a full width aside until the adapter
            // removes it, while the library first animates the row out. A short or cancelled
            // release snaps back with no animation.
            callback.onSwiped(h, dir);
        }
        rv.invalidate();
    }

    void settle(RecyclerView.ViewHolder gone) {
        RecyclerView.ViewHolder h = pending;
        if (h != null && (gone == null || gone == h)) {
            pending = null;
            callback.clearView(rv, h);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State s) {
        if (pending != null) callback.onChildDraw(c, parent, pending, pendingDx, 0, SWIPE, false);
        if (sel != null) callback.onChildDraw(c, parent, sel, dx, top0 + dy - sel.itemView.getTop(), state, true);
    }

    public abstract static class Callback {
        public abstract int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);

        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        }

        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            viewHolder.itemView.setTranslationX(0);
            viewHolder.itemView.setTranslationY(0);
        }

        /**
         * Never read in this stub. Rows don't start dragging on long press, as they do in the
         * library while this returns true. Drags begin only through H.
         */
        public boolean isLongPressDragEnabled() {
            return true;
        }

        public boolean isItemViewSwipeEnabled() {
            return true;
        }

        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            viewHolder.itemView.setTranslationX(dX);
            viewHolder.itemView.setTranslationY(dY);
        }

        public static int makeMovementFlags(int dragFlags, int swipeFlags) {
            return swipeFlags | dragFlags | swipeFlags << 8 | dragFlags << 16;
        }
    }
}
