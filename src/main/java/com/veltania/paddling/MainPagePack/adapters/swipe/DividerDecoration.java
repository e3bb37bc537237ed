/*
 * Paints a drawable as a horizontal band over the boundary below each visible row except the last,
 * drawing in onDraw so the band lies beneath the rows themselves. Its size comes from the shared
 * density value in GoPaddlingData.
 */
package com.veltania.paddling.MainPagePack.adapters.swipe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.veltania.paddling.MainPagePack.R;
import com.veltania.paddling.MainPagePack.models.GoPaddlingData;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;

    public DividerDecoration( Context context ) {
        divider = ContextCompat.getDrawable( context, R.drawable.ic_gray_more_vert  );
    }

    @Override
    public void onDraw( Canvas c, RecyclerView parent, RecyclerView.State state ) {

        int density = GoPaddlingData.getInstance().density;

        int dleft = parent.getLeft();
        // One value serves as both the band height and its right bound: a density of 300 gives
        // (int)(300 * 0.16) = 48.
        int dright = (int)(density * 0.16);

        int childCount = parent.getChildCount();

        if( childCount > 1 ) {
            for( int i = 0; i < childCount - 1; i++ ) {
                View child = parent.getChildAt( i );
                // Centres the band on the row's bottom edge: a bottom of 500 with a band of 48
                // gives 476 to 524.
                int dtop = child.getBottom() - dright/2;
                int dbottom = dtop + dright;
                divider.setBounds( dleft, dtop, dright, dbottom );
                divider.draw( c );
            }
        }
    }

}
