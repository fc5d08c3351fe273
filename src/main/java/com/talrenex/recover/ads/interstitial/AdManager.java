/*
 * Central entry point for ads: registers keyed ad configs with AdLoader, requests banner ads into
 * a given container, and shows interstitials from the six single-ad slot classes in two fixed
 * fallback chains. The interstitial methods report through a BooleanListener. It gets true after a
 * shown ad is dismissed or fails to show, and false when no slot in the chain holds a loaded ad.
 * The show methods only test isLoaded and never start a load, so a slot is usable only after its
 * own ensureLoaded has completed a load.
 */
package com.talrenex.recover.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.talrenex.recover.listener.BooleanListener;

import mediation.ads.core.AdLoader;
import mediation.ads.core.BannerAd;
import mediation.ads.core.listener.AdListener;

import java.util.ArrayList;
import java.util.List;

public class AdManager {

    private String languageCode;
    private static AdManager instance;
    private Context appContext;

    private AdManager() {

    }

    /**
     * Synchronized so that concurrent first calls still create one shared instance; every later
     * call returns that same object.
     */
    public static synchronized AdManager getInstance() {

        if(instance == null)
            instance = new AdManager();

        return instance;
    }

    /**
     * Keeps the passed context and registers two keyed configs with AdLoader in a single init
     * call.
     */
    public void init(Context ctx) {

        appContext = ctx;

        List<AdLoader.AdConfig> configs = new ArrayList<>();

        configs.add(buildConfig("result_key", "YOUR_RESULT_AD_UNIT_ID"));

        configs.add(buildConfig("result_fill_key", "YOUR_RESULT_FILL_AD_UNIT_ID"));

        AdLoader.getInstance().init(ctx, configs);
    }

    /**
     * Builds a config for one key; a null or empty unit id leaves the unit id unset instead of
     * storing an empty value.
     */
    private AdLoader.AdConfig buildConfig(String key, String adUnitId) {

        AdLoader.AdConfig config = new AdLoader.AdConfig();
        config.setKey(key);
        if (!TextUtils.isEmpty(adUnitId)) {
            config.setAdUnitId(adUnitId);
        }
        return config;
    }

    //Full Screen Ad
    public void showFirstAd(Activity activity, BooleanListener listener) {

        // Order tried is First, then Fourth, then Third. Example: First and Fourth are empty and
        // Third is loaded, so Third is shown and the listener gets true once it closes.
        if (FirstInterstitialAd.getInstance().isLoaded())
            FirstInterstitialAd.getInstance().show(activity, new AdClosedCallback() {
                @Override
                public void onAdClosed() {

                    if (listener != null)
                        listener.onChanged(true);
                }
            });
        else
            showFourthOrThirdAd(activity, listener);
    }

    //Full Screen Ad
    public void showSecondAd(Activity activity, BooleanListener listener) {

        // Same pattern for the other chain: Second first, then Sixth, then Fifth as the last
        // resort.
        if (SecondInterstitialAd.getInstance().isLoaded())
            SecondInterstitialAd.getInstance().show(activity, new AdClosedCallback() {
                @Override
                public void onAdClosed() {

                    if (listener != null)
                        listener.onChanged(true);
                }
            });
        else
            showSixthOrFifthAd(activity, listener);
    }

    public void showFourthOrThirdAd(Activity activity, BooleanListener listener) {

    // Fourth is preferred over Third; each branch passes a fresh callback that only forwards true
    // to the listener.
    if (FourthInterstitialAd.getInstance().isLoaded())
        FourthInterstitialAd.getInstance().show(activity, new AdClosedCallback() {
            @Override
            public void onAdClosed() {

                if (listener != null)
                    listener.onChanged(true);
            }
        });
    else if (ThirdInterstitialAd.getInstance().isLoaded())
        ThirdInterstitialAd.getInstance().show(activity, new AdClosedCallback() {
            @Override
            public void onAdClosed() {

                if (listener != null)
                    listener.onChanged(true);
            }
        });
    else {

        // Neither slot holds an ad, so the listener is told false at once, on the caller's thread,
        // and nothing is shown.
        if (listener != null)
            listener.onChanged(false);
        }
    }

    public void showSixthOrFifthAd(Activity activity, BooleanListener listener) {

        // Sixth is preferred and Fifth is the last resort; the listener gets false only when both
        // are empty.
        if (SixthInterstitialAd.getInstance().isLoaded())
            SixthInterstitialAd.getInstance().show(activity, new AdClosedCallback() {
                @Override
                public void onAdClosed() {

                    if (listener != null)
                        listener.onChanged(true);
                }
            });
        else if (FifthInterstitialAd.getInstance().isLoaded())
            FifthInterstitialAd.getInstance().show(activity, new AdClosedCallback() {
                @Override
                public void onAdClosed() {

                    if (listener != null)
                        listener.onChanged(true);
                }
            });
        else {

            if (listener != null)
                listener.onChanged(false);
        }
    }

    public void showBannerAd(Context ctx, FrameLayout layout, String id, int adModel, boolean showLoading, AdListener adListener) {

        // A null container ends the call silently, and the adListener is then never attached or
        // called.
        if(layout == null)
            return;

        // A new BannerAd is built on every call; the id argument becomes its key for AdLoader.
        BannerAd bannerAd = new BannerAd(ctx);
        bannerAd.setContainer(layout);
        bannerAd.setAdListener(adListener);
        bannerAd.setKey(id);
        bannerAd.setShowLoading(showLoading);
        bannerAd.setAdModel(adModel);

        // Loading and display are handed to AdLoader with the fully configured banner.
        AdLoader.getInstance().load(bannerAd);
    }

    /**
     * The language code picked on the language screen; it is only stored and returned here.
     */
    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getLanguageCode() {
        return languageCode;
    }

}
