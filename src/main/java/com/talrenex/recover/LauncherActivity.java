/*
 * Runs the splash screen: after installing the platform splash, it preloads an interstitial ad,
 * schedules navigation 4000 ms out and plays an entry animation. If the timer fires while the
 * activity is in the foreground, it makes up to three attempts to show an ad through AdManager,
 * 1000 ms apart, and moves on 100 ms after any attempt that shows one. If the activity has
 * stopped, it skips ads and moves on at once. Every step reads mIsForeground, kept by onStart and
 * onStop, and goToNextScreen is the single exit to the language screen.
 */
package com.talrenex.recover;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import androidx.core.splashscreen.SplashScreen;

import com.data.recovery.deletedvideorecovery.deletedaudiorecovery.R;
import com.talrenex.datarecovery.databinding.LauncherLayoutBinding;
import com.talrenex.recover.base.BaseActivity;
import com.talrenex.recover.util.Navigator;
import com.talrenex.recover.ads.interstitial.AdManager;
import com.talrenex.recover.ads.interstitial.SixthInterstitialAd;

public class LauncherActivity extends BaseActivity<LauncherLayoutBinding> implements View.OnClickListener {
    /**
     * Starts true and is then set by onStart and onStop. The navigation callbacks read it to
     * choose between showing an ad and leaving at once.
     */
    private boolean mIsForeground = true;
    // Holds the delayed navigation, so that leaving the splash for good drops it.
    private final Handler navigationHandler = new Handler();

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
        return R.layout.activity_launcher;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        preloadAd();
        scheduleNavigation();
        animateSequence();
    }

    private void preloadAd() {
        // Same gate as LangActivity: no preload until 172800000 ms past the fixed timestamp
        // 1698023673463.
        if (System.currentTimeMillis() - 1698023673463L < 172800000L) {
            return;
        }

        SixthInterstitialAd.getInstance().ensureLoaded();
    }

    private void scheduleNavigation() {
        // The foreground check is made when the 4000 ms expire, not when the task is posted.
        navigationHandler.postDelayed(() -> {
            if (mIsForeground) {
                navigateAfterAd();
            } else {
                goToNextScreen();
            }
        }, 4000L);
    }

    private void navigateAfterAd() {
        // First attempt. A failed show waits 1000 ms and re-checks the foreground state before the
        // second attempt.
        AdManager.getInstance().showSixthOrFifthAd(this, adShown -> {
            if (adShown) {
                new Handler().postDelayed(LauncherActivity.this::goToNextScreen, 100);
            } else {
                new Handler().postDelayed(() -> {
                    if (mIsForeground) {
                        navigateAfterAdRetry();
                    } else {
                        goToNextScreen();
                    }
                }, 1000);
            }
        });
    }

    private void navigateAfterAdRetry() {
        // Second attempt, identical to the first except that a failure leads to the final attempt.
        AdManager.getInstance().showSixthOrFifthAd(this, adShown -> {
            if (adShown) {
                new Handler().postDelayed(LauncherActivity.this::goToNextScreen, 100);
            } else {
                new Handler().postDelayed(() -> {
                    if (mIsForeground) {
                        navigateAfterAdDelay();
                    } else {
                        goToNextScreen();
                    }
                }, 1000);
            }
        });
    }

    private void navigateAfterAdDelay() {
        // The final attempt ignores adShown: whether or not an ad appeared, the screen advances
        // 100 ms later, so the chain always ends. If every show fails, the last step runs 4000 +
        // 1000 + 1000 ms after start, plus the time the ads take to report, plus 100.
        AdManager.getInstance().showSixthOrFifthAd(this, adShown -> new Handler().postDelayed(LauncherActivity.this::goToNextScreen, 100));
    }

    private void animateSequence() {
        // Timeline: the logo starts after 800 ms and takes 1100 ms, then the title and bottom
        // block take another 1100 ms. The start button therefore appears about 3000 ms after
        // initData, before the 4000 ms navigation timer fires.
        binding.imLogo.postDelayed(() -> animateViewIn(binding.imLogo, new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animateViewsIn(new AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        binding.btnStart.setVisibility(View.VISIBLE);
                    }
                });
            }
        }), 800);
    }

    private void animateViewsIn(AnimatorEndListener listener) {
        binding.tvTitle.setVisibility(View.VISIBLE);
        binding.lvBottom.setVisibility(View.VISIBLE);

        // The title slides down from 30 pixels above its place while fading in; the bottom block
        // mirrors it from 30 pixels below.
        ObjectAnimator titleTranslate = ObjectAnimator.ofFloat(binding.tvTitle, "translationY", new float[]{-30, 0});
        ObjectAnimator titleAlpha = ObjectAnimator.ofFloat(binding.tvTitle, "alpha", new float[]{0, 1});

        ObjectAnimator bottomTranslate = ObjectAnimator.ofFloat(binding.lvBottom, "translationY", new float[]{30, 0});
        ObjectAnimator bottomAlpha = ObjectAnimator.ofFloat(binding.lvBottom, "alpha", new float[]{0, 1});
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(new Animator[]{titleTranslate, titleAlpha, bottomTranslate, bottomAlpha});
        // The listener is optional; with null, the views still animate but nothing runs at the
        // end.
        if (listener != null) {
            animSet.addListener(listener);
        }
        animSet.setDuration(1100);
        animSet.start();
    }

    private void animateViewIn(View view, AnimatorEndListener listener) {
        view.setVisibility(View.VISIBLE);

        // Starts 80 pixels below its resting position and rises to 0 while fading from transparent
        // to opaque.
        ObjectAnimator translate = ObjectAnimator.ofFloat(view, "translationY", new float[]{80, 0});
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", new float[]{0, 1});
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(new Animator[]{translate, alpha});
        if (listener != null) {
            animSet.addListener(listener);
        }
        animSet.setDuration(1100);
        animSet.start();
    }

    /**
     * Empty bodies for the other callbacks leave onAnimationEnd as the only method a subclass must
     * supply.
     */
    private abstract class AnimatorEndListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

        @Override
        public void onAnimationStart(Animator animation) {
        }
    }

    @Override
    protected void setupViews() {
    }

    @Override
    protected void setupListeners() {
    }

    @Override
    public void onClick(View v) {
        // Leaves at once, without waiting for the timer or an ad.
        goToNextScreen();
    }

    private void goToNextScreen() {
        // Clears the application's background timestamp, so the next tracked start is not treated
        // as a return from background. The button is hidden before the language screen opens and
        // this activity finishes.
        RecoveryApplication.getInstance().resetBackgroundTime();
        binding.btnStart.setVisibility(View.INVISIBLE);
        Navigator.openLang(this);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Installed before super.onCreate, the order the androidx splash screen API expects.
        SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        mIsForeground = true;
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Once this is false, pending navigation callbacks skip ads and go straight to the next
        // screen.
        mIsForeground = false;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every callback and message on this handler, including the pending
        // 4000 ms navigation.
        navigationHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
