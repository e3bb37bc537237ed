// Stand-in for androidx.recyclerview's LinearLayoutManager: gives the RecyclerView its orientation.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    /**
     * reverseLayout is ignored, while the library lays rows out from the end when it is true.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }
}
