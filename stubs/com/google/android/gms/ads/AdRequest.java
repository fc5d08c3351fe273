// Stand-in for the Google Mobile Ads SDK, which no registry serves here.
// An ad request; it carries no targeting, since this build has no ad network to send it to.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
