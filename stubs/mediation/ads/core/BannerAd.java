// Stand-in for the banner mediation SDK, which no registry serves here.
// A banner request: the container it would fill, its config key, its listener and its style.
package mediation.ads.core;

import android.content.Context;
import android.widget.FrameLayout;

import mediation.ads.core.listener.AdListener;

public class BannerAd {

    private final Context context;
    private FrameLayout container;
    private AdListener adListener;
    private String key;
    private boolean showLoading;
    private int adModel;

    public BannerAd(Context context) {
        this.context = context;
    }

    public void setContainer(FrameLayout container) {
        this.container = container;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public void setAdModel(int adModel) {
        this.adModel = adModel;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public String getKey() {
        return key;
    }
}
