// Stand-in for Mobile Ads' AdRequest (ads.e_2) and its Builder (e_2.a: d = build).
package com.google.android.gms.ads;

public class e_2 {
    private e_2() {
    }

    public static class a {
        public e_2 d() {
            return new e_2();
        }
    }
}
