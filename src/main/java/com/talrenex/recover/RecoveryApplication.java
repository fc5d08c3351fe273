/*
 * Keeps a process-wide instance set in onCreate, initializes AdManager and watches activity
 * lifecycles to detect returns from background. It counts started activities other than the
 * splash, language, intro and ad screens, and records the time when the count drops to 0. When a
 * counted activity starts again from 0 more than 10000 ms later, it preloads an interstitial and
 * opens the intro screen 600 ms afterwards. resetBackgroundTime lets screens cancel that check.
 */
package com.talrenex.recover;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import androidx.multidex.MultiDexApplication;

import com.talrenex.recover.util.Navigator;
import com.talrenex.recover.ads.interstitial.AdManager;
import com.talrenex.recover.ads.interstitial.SecondInterstitialAd;

public class RecoveryApplication extends MultiDexApplication {
    /**
     * Null until onCreate runs, so getInstance returns null before that.
     */
    private static RecoveryApplication sInstance;
    private int mMediaType;
    private int mStartedActivities = 0;

    // 后台开始时间
    private long mLastBackgroundTime = -1L;

    private void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (!shouldTrackActivity(activity)) {
                    return;
                }
                // Example: stopped at t and started at t + 12000 gives 12000 > 10000, so the intro
                // opens; at t + 8000 nothing happens. A value of -1 (never backgrounded, or reset)
                // always skips.
                if (mStartedActivities == 0 && mLastBackgroundTime != -1
                    && System.currentTimeMillis() - mLastBackgroundTime > 10000) {
                    SecondInterstitialAd.getInstance().ensureLoaded();
                    // 在后台停留超过10秒后重新回到前台
                    new Handler().postDelayed(() -> Navigator.openIntro(activity, true), 600);
                }

                // The count is raised after the check, so the check sees 0 only for the first
                // counted activity to start after a full background.
                mStartedActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (!shouldTrackActivity(activity)) {
                    return;
                }
                mStartedActivities--;
                if (mStartedActivities == 0) {
                    mLastBackgroundTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    public static RecoveryApplication getInstance() {
        return sInstance;
    }

    private boolean shouldTrackActivity(Activity activity) {
        // Matching is by substring of the local class name, so any activity whose name contains
        // one of these four strings is left out of the count, not only those exact classes.
        return !activity.getLocalClassName().contains("LauncherActivity")
            && !activity.getLocalClassName().contains("LangActivity")
            && !activity.getLocalClassName().contains("IntroActivity")
            && !activity.getLocalClassName().contains("AdActivity")
            ;
    }

    public int getMediaType() {
        return mMediaType;
    }

    public void resetBackgroundTime() {
        // -1 is the value the start check treats as no recorded background time.
        mLastBackgroundTime = -1;
    }
    public void setMediaType(int mediaType) {
        this.mMediaType = mediaType;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        AdManager.getInstance().init(this);
        registerActivityCallbacks();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Clears the stored language code when the process reports termination.
        AdManager.getInstance().setLanguageCode(null);
    }
}
