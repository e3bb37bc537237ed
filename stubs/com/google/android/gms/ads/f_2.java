// Stand-in for Mobile Ads' AdSize (ads.f_2): k = BANNER, 320 x 50 dp.
package com.google.android.gms.ads;

public class f_2 {
    public static final f_2 k = new f_2(320, 50);

    final int width, height;

    private f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
