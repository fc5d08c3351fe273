// Stand-in for the banner mediation SDK, which no registry serves here.
// Events of a banner ad load.
package mediation.ads.core.listener;

public interface AdListener {

    void onAdLoaded();

    void onAdClicked();

    void onAdFailed();
}
