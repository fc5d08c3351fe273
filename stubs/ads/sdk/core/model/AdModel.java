// Stand-in for the banner mediation SDK's model constants, which no registry serves here.
// The layout style of a banner, passed to BannerAd.setAdModel.
package ads.sdk.core.model;

public final class AdModel {

    public static final int AD_MODEL_LIGHT_MIDDLE = 1;

    private AdModel() {
    }
}
