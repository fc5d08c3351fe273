/*
 * Holds at most one loaded interstitial for one ad unit and shows it once; it is the last slot in
 * showFirstAd's chain and the backup that First and Fourth load when their own loads fail.
 * ensureLoaded loads only while no ad is held. A successful load keeps the ad and sets a
 * full-screen callback that empties the slot and calls the stored AdClosedCallback on dismissal or
 * show failure. A failed load is only logged and triggers no further slot.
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

public class ThirdInterstitialAd {

    /**
     * Created lazily by getInstance; reached directly and through the failure paths of First and
     * Fourth.
     */
    private static ThirdInterstitialAd instance;
    private String adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID_3";
    /**
     * Null means empty; isLoaded mirrors this field exactly.
     */
    private InterstitialAd ad;
    /**
     * Overwritten by every show call; the full-screen callback notifies only the latest caller.
     */
    private AdClosedCallback callback;

    private ThirdInterstitialAd() {

    }

    public static ThirdInterstitialAd getInstance() {

        if (instance == null)
            instance = new ThirdInterstitialAd();

        return instance;
    }

    private void loadAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        // Completes later through the callback; because the slot reads as empty meanwhile, First
        // and Fourth failing together can start two requests here.
        InterstitialAd.load(RecoveryApplication.getInstance(), adUnitId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {

                        ad = interstitialAd;

                        interstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {

                                        // Cleared before notifying, so a shown ad is not reused
                                        // and the caller already sees the slot empty.
                                        ad = null;

                                        if(callback != null)
                                            callback.onAdClosed();
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {

                                        ad = null;

                                        if(callback != null)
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

                        // Last slot in the chain, so a failure leaves showFourthOrThirdAd
                        // reporting false unless Fourth holds an ad.
                        ad = null;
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

            // Covers exceptions thrown while starting the load; the slot simply stays empty.
            ad = null;
            Log.e("ADError", Log.getStackTraceString(ex));

        }
    }

    public void show(Activity activity, AdClosedCallback callback) {

        // Assigned before showing since the dismissal and failure callbacks read it afterwards.
        this.callback = callback;

        if (ad != null)
            ad.show(activity);
        else {

            // No ad held, so the caller is told at once and every show call ends with one closed
            // signal.
            if (callback != null)
                callback.onAdClosed();
        }

    }

}
