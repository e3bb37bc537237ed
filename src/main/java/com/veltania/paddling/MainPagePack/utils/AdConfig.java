/*
 * Supplies ad unit ID strings, each chosen by the useProductionAds flag when the class is
 * compiled.
 */
package com.veltania.paddling.MainPagePack.utils;

public class AdConfig {
    /**
     * Being a compile-time constant, changing it means rebuilding every class that reads these
     * IDs.
     */
    private static final boolean useProductionAds = true;

    /**
     * With useProductionAds true, both IDs take the first branch.
     */
    public static final String bannerAdUnitId = useProductionAds ? "YOUR_BANNER_AD_UNIT_ID" : "ca-app-pub-3940256099942544/6300978111";
    public static final String interstitialAdUnitId = useProductionAds ? "YOUR_INTERSTITIAL_AD_UNIT_ID" : "ca-app-pub-3940256099942544/6300978111";
}
