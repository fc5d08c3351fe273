/*
 * Signals that an interstitial finished, failed to show, or was absent.
 */
package com.talrenex.recover.ads.interstitial;

public interface AdClosedCallback {

    void onAdClosed();

}
