// Stand-in for androidx.recyclerview's RecyclerView (with Adapter, ViewHolder, ItemDecoration, State, LayoutManager): a scrolling column of real row views.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class RecyclerView extends LinearLayout {
    final List<ViewHolder> holders = new ArrayList<>();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final State state = new State();
    private final int slop;
    private Adapter adapter;
    ItemTouchHelper helper;
    private float lastY;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLayoutManager(LayoutManager layout) {
        setOrientation(layout.orientation);
    }

    public void setAdapter(Adapter a) {
        if (adapter != null) adapter.view = null;
        adapter = a;
        a.view = this;
        holders.clear();
        removeAllViews();
        refresh();
    }

    public void setHasFixedSize(boolean fixed) {
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        invalidate();
    }

    public void j(ItemDecoration decoration) {
        addItemDecoration(decoration);
    }

    void refresh() {
        if (helper != null) helper.settle(null);
        int n = adapter.getItemCount();
        while (holders.size() > n) {
            ViewHolder h = holders.remove(holders.size() - 1);
            h.position = -1;
            removeView(h.itemView);
        }
        for (int p = 0; p < n; p++) {
            if (p == holders.size()) {
                // View type is always 0, and each item keeps its own holder for the life of the
                // adapter, while the library asks getItemViewType and recycles holders as rows
                // scroll off screen.
                ViewHolder h = adapter.onCreateViewHolder(this, 0);
                holders.add(h);
                addView(h.itemView);
            }
            changed(p);
        }
    }

    void changed(int p) {
        ViewHolder h = holders.get(p);
        h.position = p;
        adapter.onBindViewHolder(h, p);
    }

    void removed(int p) {
        ViewHolder h = holders.remove(p);
        h.position = -1;
        removeView(h.itemView);
        if (helper != null) helper.settle(h);
        renumber();
    }

    void moved(int from, int to) {
        ViewHolder h = holders.remove(from);
        holders.add(to, h);
        removeView(h.itemView);
        addView(h.itemView, to);
        renumber();
        // The row changes place at once, while the library animates moves and removals through its
        // ItemAnimator.
        onLayout(false, getLeft(), getTop(), getRight(), getBottom());
    }

    private void renumber() {
        for (int p = 0; p < holders.size(); p++) holders.get(p).position = p;
    }

    private int maxScroll() {
        int n = getChildCount();
        return n == 0 ? 0 : Math.max(0, getChildAt(n - 1).getBottom() + getPaddingBottom() - getHeight());
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(getMeasuredWidth(), resolveSize(getMeasuredHeight(), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        scrollTo(0, Math.min(getScrollY(), maxScroll()));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (ItemDecoration x : decorations) x.onDraw(canvas, this, state);
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (helper != null && helper.intercept(ev)) return true;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) lastY = ev.getY();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && maxScroll() > 0 && Math.abs(ev.getY() - lastY) > slop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (helper != null && helper.intercept(ev)) return true;
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Scrolling follows the finger only, with no fling after release, unlike the library.
            scrollTo(0, Math.max(0, Math.min(maxScroll(), getScrollY() + (int) (lastY - ev.getY()))));
        }
        lastY = ev.getY();
        return true;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView view;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public void notifyDataSetChanged() {
            if (view != null) view.refresh();
        }

        public void i() {
            notifyDataSetChanged();
        }

        public void j(int position) {
            if (view != null) view.changed(position);
        }

        public void k(int from, int to) {
            if (view != null) view.moved(from, to);
        }

        public void l(int position) {
            if (view != null) view.removed(position);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public int getAdapterPosition() {
            return position;
        }

        public int l() {
            return position;
        }
    }

    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }
    }

    public static class State {
    }

    public abstract static class LayoutManager {
        int orientation = VERTICAL;
    }
}
