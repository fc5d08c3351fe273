// Stand-in for the Google Mobile Ads SDK, which no registry serves here.
// The error handed to a load callback when no ad was loaded.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
