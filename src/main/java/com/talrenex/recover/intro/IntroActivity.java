/*
 * Intro screen whose start button and back key each pass through an interstitial before leaving.
 * The "back" intent extra, read in setupViews into fromBack, decides the route: when true, start
 * just finishes and back shows an ad first; when false, start opens the home screen and back exits
 * without an ad. Both exits reset the application's background time, and initData preloads the
 * fourth interstitial unless the fixed two-day window is still running.
 */
package com.talrenex.recover.intro;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.data.recovery.deletedvideorecovery.deletedaudiorecovery.R;
import com.talrenex.datarecovery.databinding.IntroBinding;
import com.talrenex.recover.RecoveryApplication;
import com.talrenex.recover.base.BaseActivity;
import com.talrenex.recover.listener.BooleanListener;
import com.talrenex.recover.util.Logger;
import com.talrenex.recover.util.Navigator;
import com.talrenex.recover.ads.interstitial.AdManager;
import com.talrenex.recover.ads.interstitial.FourthInterstitialAd;

public class IntroActivity extends BaseActivity<IntroBinding> {

    /**
     * Set once from the "back" extra in setupViews and read by both onBackPressed and
     * onStartClick, so those must not run before setupViews.
     */
    private boolean fromBack = false;

    /**
     * Shared exit path for both onBackPressed branches. Calling super.onBackPressed here runs the
     * base class handler, not the override below, so the ad step is not repeated and there is no
     * loop.
     */
    private void exitApp() {
        try {
            RecoveryApplication.getInstance().resetBackgroundTime();
            super.onBackPressed();
        } catch (Exception ew) {
            Logger.logMessage(Log.getStackTraceString(ew));
        }
    }

    @Override
    protected String getToolbarTitle() {
        return null;
    }

    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_intro;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Skipped during the first two days after the fixed timestamp
        if (System.currentTimeMillis() - 1698023673463L < 2 * 24 * 60 * 60 * 1000) {
            return;
        }
        FourthInterstitialAd.getInstance().ensureLoaded();
    }

    @Override
    protected void setupViews() {
        fromBack = getIntent().getBooleanExtra("back", false);
    }

    @Override
    protected void setupListeners() {

    }

    @Override
    public void onBackPressed() {
        try {
            if (fromBack) {
                // The exit runs in the callback whatever adShown reports, so a failed or skipped
                // ad still lets the user leave.
                AdManager.getInstance().showSecondAd(this, new BooleanListener() {
                    @Override
                    public void onChanged(boolean adShown) {
                        exitApp();
                    }
                });
            }
            else {
                exitApp();
            }

        } catch (Exception ew) {
            Logger.logMessage(Log.getStackTraceString(ew));
        }
    }

    public void onStartClick(View view) {
        // Both branches below run only from the ad callback, whether or not an ad was shown.
        AdManager.getInstance().showSecondAd(this, new BooleanListener() {
            @Override
            public void onChanged(boolean adShown) {
                RecoveryApplication.getInstance().resetBackgroundTime();
                // When reached by going back, the previous screen is still below this one, so
                // finishing returns to it rather than opening a second home screen.
                if (fromBack) {
                    finish();
                    return;
                }
                // Opens home 100 ms after the ad callback, then finishes so the intro stays out of
                // the back stack.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Navigator.openHome(IntroActivity.this);
                        finish();
                    }
                }, 100);
            }
        });

    }
}
