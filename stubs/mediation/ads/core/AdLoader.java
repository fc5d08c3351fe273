// Stand-in for the banner mediation SDK, which no registry serves here.
// Keeps the ad configs by key and loads banners. This build has no ad network, so every load
// reports failure to the banner's listener, later on the main thread.
package mediation.ads.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mediation.ads.core.listener.AdListener;

public class AdLoader {

    private static AdLoader instance;
    private final Map<String, AdConfig> configs = new HashMap<>();

    private AdLoader() {
    }

    public static synchronized AdLoader getInstance() {
        if (instance == null) {
            instance = new AdLoader();
        }
        return instance;
    }

    public void init(Context context, List<AdConfig> configList) {
        for (AdConfig config : configList) {
            configs.put(config.getKey(), config);
        }
    }

    public void load(BannerAd bannerAd) {
        final AdListener listener = bannerAd.getAdListener();
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed();
            }
        });
    }

    public static class AdConfig {

        private String key;
        private String adUnitId;

        public void setKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }

        public void setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public String getAdUnitId() {
            return adUnitId;
        }
    }
}
