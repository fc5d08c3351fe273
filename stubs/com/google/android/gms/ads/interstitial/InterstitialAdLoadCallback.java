// Stand-in for the Google Mobile Ads SDK, which no registry serves here.
// Receives the result of InterstitialAd.load: a loaded ad or the reason none was loaded.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
