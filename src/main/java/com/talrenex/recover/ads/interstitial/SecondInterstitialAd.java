/*
 * Holds at most one loaded interstitial for one ad unit and shows it once; it is the first slot
 * showSecondAd tries. ensureLoaded requests an ad only when none is held. A successful load stores
 * the ad and sets a full-screen callback that clears the slot and calls the stored
 * AdClosedCallback on dismissal or on show failure. If loading fails, either in the load callback
 * or by an exception from loadAd, Fifth's ensureLoaded runs so the end of this chain gets an ad.
 */
package com.talrenex.recover.ads.interstitial;

import android.app.Activity;
import android.util.Log;

import com.talrenex.recover.RecoveryApplication;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class SecondInterstitialAd {

    private static SecondInterstitialAd instance;
    private String adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID_2";
    /**
     * Null means nothing is ready; isLoaded returns true only when this is set.
     */
    private InterstitialAd ad;
    /**
     * Replaced by each show call and read by the full-screen callback, so only the latest caller
     * hears about the close.
     */
    private AdClosedCallback callback;

    private SecondInterstitialAd() {

    }

    public static SecondInterstitialAd getInstance() {

        if (instance == null)
            instance = new SecondInterstitialAd();

        return instance;
    }

    private void loadAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        // Asynchronous; while the request is pending the slot still reads as empty, so each
        // ensureLoaded call in that window sends another request.
        InterstitialAd.load(RecoveryApplication.getInstance(), adUnitId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {

                        ad = interstitialAd;

                        interstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {

                                        // Cleared before notifying, so the ad is shown at most
                                        // once and the caller already sees isLoaded false.
                                        ad = null;

                                        if (callback != null)
                                            callback.onAdClosed();

                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {

                                        ad = null;

                                        if (callback != null)
                                            callback.onAdClosed();

                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {

                                    }
                                });

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e("ADError",loadAdError.getMessage());

                        ad = null;
                        // Requests Fifth, the last slot in showSecondAd's fallback order, after
                        // Sixth.
                        FifthInterstitialAd.getInstance().ensureLoaded();
                    }
                });
    }

    public boolean isLoaded() {
        return ad != null;
    }

    public void ensureLoaded() {

        try {

            if (!isLoaded()) {
                loadAd();
            }

        } catch (Exception ex) {

            // Treated like a failed load: the slot is left empty and Fifth is asked to load.
            ad = null;
            FifthInterstitialAd.getInstance().ensureLoaded();
            Log.e("ADError", Log.getStackTraceString(ex));

        }
    }

    public void show(Activity activity, AdClosedCallback callback) {

        // Set before showing because the full-screen callback reads it only after the ad closes.
        this.callback = callback;

        if (ad != null)
            ad.show(activity);
        else {

            // No loaded ad, so the caller is notified at once and still gets exactly one closed
            // signal.
            if (callback != null)
                callback.onAdClosed();
        }

    }

}
