package com.veltania.paddling.MainPagePack.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltania.paddling.MainPagePack.R;
import com.veltania.paddling.MainPagePack.utils.AppUtils;

public class ClusterRenderer extends e.e.f.a.f.e.b<ClusterPaddling> {
    private OnSelectedItemRenderedListener selectedItemRenderedListener;

    private Context context;
    private final Drawable markerIcon;
    private final com.google.maps.android.ui.b iconGenerator;
    private com.google.android.gms.maps.model.a itemIcon;

    private LinearLayout.LayoutParams smallParams;
    private LinearLayout.LayoutParams mediumParams;
    private LinearLayout.LayoutParams largeParams;
    private LinearLayout.LayoutParams xlargeParams;
    LayoutInflater inflater;

    public ClusterRenderer(Context context, com.google.android.gms.maps.c_2 map,
            e.e.f.a.f.c_2<ClusterPaddling> clusterManager) {
        super(context, map, clusterManager);

        this.context = context;

        markerIcon = context.getResources().getDrawable(R.drawable.ic_red_round_marker);
        // Converted once here so that G reuses the same descriptor for every single-item marker
        // instead of converting per item.
        itemIcon = AppUtils.toBitmapDescriptor(markerIcon);

        iconGenerator = new com.google.maps.android.ui.b(context.getApplicationContext());

        // One size per count band used in H; each params object is shared by every badge view in
        // that band.
        smallParams = new LinearLayout.LayoutParams(dpToPx(20), dpToPx(20));
        mediumParams = new LinearLayout.LayoutParams(dpToPx(25), dpToPx(25));
        largeParams = new LinearLayout.LayoutParams(dpToPx(30), dpToPx(30));
        xlargeParams = new LinearLayout.LayoutParams(dpToPx(35), dpToPx(35));

        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private int dpToPx(int dp) {
        // Scales by the screen's horizontal dpi over the 160 baseline: with an xdpi of 320, 20 dp
        // gives 20 × 2 = 40 px, rounded to the nearest integer.
        return Math.round(dp * (context.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    @Override
    protected void H(e.e.f.a.f.a<ClusterPaddling> cluster, com.google.android.gms.maps.model.d_2 markerOptions) {
        iconGenerator.i(R.style.iconGenText);
        iconGenerator.e(null);
        int count = cluster.a();

        // A new badge view is inflated on every call, so no view is shared between clusters.
        View markerView = inflater.inflate(R.layout.layout_cluster_background, null, false);

        iconGenerator.g(markerView);
        TextView iconTextView = markerView.findViewById(R.id.amu_text);

        // Bands are 1–9, 10–99 and 100–999; from 1000 up the largest size is used and the label is
        // capped. The icon is drawn once the badge view has its size.
        if (count < 10) {
            iconTextView.setLayoutParams(smallParams);
        } else if (count < 100) {
            iconTextView.setLayoutParams(mediumParams);
        } else if (count < 1000) {
            iconTextView.setLayoutParams(largeParams);
        } else {
            iconTextView.setLayoutParams(xlargeParams);
        }
        // Worked case: 42 items fall in the second band, a 25 dp text view labelled "42"; 1500
        // items get the 35 dp view and the label "999+".
        Bitmap icon = iconGenerator.d(count < 1000 ? String.valueOf(count) : "999+");
        markerOptions.k0(com.google.android.gms.maps.model.b.a(icon));
        markerOptions.k(0.5F, 0.5F);
    }

    @Override
    protected void G(ClusterPaddling item, com.google.android.gms.maps.model.d_2 markerOptions) {
        markerOptions.k0(itemIcon);
    }

    @Override
    protected void I(ClusterPaddling item, com.google.android.gms.maps.model.c_2 marker) {
        super.I(item, marker);
        if (item.selected) {
            if (selectedItemRenderedListener != null)
                selectedItemRenderedListener.onSelectedItemRendered(item, marker);
        }
    }

    /**
     * May be set or replaced at any time; null turns notification off.
     */
    public void setSelectedItemRenderedListener(OnSelectedItemRenderedListener selectedItemRenderedListener) {
        this.selectedItemRenderedListener = selectedItemRenderedListener;
    }

    public interface OnSelectedItemRenderedListener {
        void onSelectedItemRendered(ClusterPaddling paddling, com.google.android.gms.maps.model.c_2 marker);
    }
}
