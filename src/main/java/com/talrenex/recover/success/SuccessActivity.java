/*
 * Shows the recovery result screen, then a one-time rating prompt. setupViews reads the "info"
 * text and the "normal_key" flag, which defaults to true, from the intent. initData starts the
 * banner ad and a chained animation. After 200 ms the result image slides in, then the result
 * text, then the loading view is hidden. After another 200 ms showRatingDialog runs. The prompt
 * counts in the "new_user_times" preference, and the ad container is made visible through
 * showContent only once that prompt is closed or skipped.
 */
package com.talrenex.recover.success;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.data.recovery.deletedvideorecovery.deletedaudiorecovery.R;
import com.talrenex.datarecovery.databinding.ResultLayoutBinding;
import com.talrenex.recover.RecoveryApplication;
import com.talrenex.recover.base.BaseActivity;
import com.talrenex.recover.util.AppPreferences;
import com.talrenex.recover.util.Logger;
import com.talrenex.recover.util.Navigator;
import com.talrenex.recover.util.Toasts;
import com.talrenex.recover.ads.interstitial.AdManager;

import ads.sdk.core.model.AdModel;
import mediation.ads.core.listener.AdListener;

public class SuccessActivity extends BaseActivity<ResultLayoutBinding> {

    /**
     * Stays true unless the intent sends false for "normal_key"; while false, the rating dialog is
     * never shown.
     */
    private boolean normalMode = true;
    private String resultInfo;

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.app_name);
    }

    @Override
    protected Toolbar getToolbar() {
        return binding.toolbarBinding.toolbar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_success;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadAd();
        showResult();
    }

    @Override
    protected void setupViews() {
        resultInfo = getIntent().getStringExtra("info");
        normalMode = getIntent().getBooleanExtra("normal_key",true);
    }

    @Override
    protected void setupListeners() {

    }

    // Falls back to the fill ad unit when the result ad fails to load
    private void loadAd(){
        AdManager.getInstance().showBannerAd(this, binding.adContainer, "result_key", AdModel.AD_MODEL_LIGHT_MIDDLE, false, new AdListener() {
            @Override
            public void onAdLoaded() {
            }
            @Override
            public void onAdClicked() {
            }
            @Override
            public void onAdFailed() {
                // The fallback uses the same container and ad model under a different key, and its
                // own failure does nothing, so at most two loads are tried.
                AdManager.getInstance().showBannerAd(SuccessActivity.this, binding.adContainer, "result_fill_key", AdModel.AD_MODEL_LIGHT_MIDDLE, false, new AdListener() {
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdFailed() {

                    }
                });
            }
        });
    }

    private void showResult(){
        // A null or empty "info" extra leaves tvResult with whatever text the layout gives it.
        if(!TextUtils.isEmpty(resultInfo)) binding.tvResult.setText(resultInfo);
        new Handler().postDelayed(() -> animateView(binding.imResult,false),200);
    }

    /**
     * Called first with the image and isLast false. Its end then animates tvResult with isLast
     * true, so exactly two views animate before the loading view is hidden.
     */
    private void animateView(View v, boolean isLast) {
        v.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(SuccessActivity.this, R.anim.result_top_in);
        v.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!isLast) {
                    animateView(binding.tvResult,true);
                } else {
                    binding.loadingView.setVisibility(View.GONE);
                    new Handler().postDelayed(SuccessActivity.this::showRatingDialog,200);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private boolean showRatingDialog() {
        try {
            // A finishing activity gets no dialog and also never reaches showContent.
            if (isFinishing()) return false;
            int count = AppPreferences.getInstance().getInt("new_user_times", 0);
            // The count moves up by one on each dismissal. Counts 0 and 1 show the dialog, and at
            // count 2 the method goes straight to showContent. Pressing rate stores 100, then the
            // dismiss listener adds one to give 101, which also stays at or above 2.
            if (normalMode && count < 2) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);

                View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_rate_app, null);
                dialog.setView(dialogView);
                Dialog rateDialog = dialog.create();
                rateDialog.show();
                TextView notNow = dialogView.findViewById(R.id.tv_no);
                TextView rate = dialogView.findViewById(R.id.tv_sure);

                // Every way of closing the dialog passes through here, so the counter update and
                // showContent run for "not now", for rate and for any other dismissal.
                rateDialog.setOnDismissListener(dialog1 -> {
                    AppPreferences.getInstance().putInt("new_user_times", AppPreferences.getInstance().getInt("new_user_times", 0) + 1);
                    showContent();
                });

                notNow.setOnClickListener(v -> {
                    rateDialog.dismiss();
                });
                rate.setOnClickListener(view -> {
                    // A high count keeps the rating dialog from showing again
                    AppPreferences.getInstance().putInt("new_user_times", 100);
                    rateDialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setPackage("com.android.vending");
                    // The details URI names the same id as the package of the R class, so the
                    // store page opened is this app's own listing.
                    intent.setData(Uri.parse("market://details?id=com.data.recovery.deletedvideorecovery.deletedaudiorecovery"));
                    try {
                        // When no installed app can handle the store intent, a toast is shown
                        // instead of starting an activity, and any exception from this block is
                        // caught and dropped.
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                        } else {
                            Toasts.showToastRes(R.string.google_play_not_found);
                        }
                    }catch(Exception e){}
                });

                return true;
            } else {
                showContent();
            }
        } catch (Exception e) {
            // If an exception is thrown before showContent runs, the method logs it and returns
            // false without making the ad container visible.
            Logger.logMessage(Log.getStackTraceString(e));
        }
        return false;
    }

    private void showContent(){
        binding.adContainer.setVisibility(View.VISIBLE);
    }

    public void onRestoredClick(View v){
        // The restored screen is opened for the media type currently set on the application
        // instance.
        Navigator.openRestored(this, RecoveryApplication.getInstance().getMediaType());
    }
}
