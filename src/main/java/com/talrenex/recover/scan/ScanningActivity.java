/*
 * Runs a deleted-file scan and shows its live progress. initData calls startScan, which first asks
 * for the interstitial ad to be loaded. It then starts FileScanner or RecoveryScanner, chosen by
 * the same media-type check as the toolbar title and cancelScan, and hands it a callback. That
 * callback counts found files into foundCount and, on success, sets scanCompleted and swaps the
 * scanning layout for the completed one. Leaving by back press always cancels the running scanner.
 * onDestroy cancels only when scanCompleted is still false.
 */
package com.talrenex.recover.scan;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.data.recovery.deletedvideorecovery.deletedaudiorecovery.R;
import com.talrenex.datarecovery.databinding.ActivityScanningBinding;
import com.talrenex.recover.RecoveryApplication;
import com.talrenex.recover.base.BaseActivity;
import com.talrenex.recover.listener.StatusCallback;
import com.talrenex.recover.recovery.FileScanner;
import com.talrenex.recover.recovery.RecoveryScanner;
import com.talrenex.recover.util.AppUtils;
import com.talrenex.recover.util.Navigator;
import com.talrenex.recover.ads.interstitial.AdManager;
import com.talrenex.recover.ads.interstitial.FirstInterstitialAd;

/**
 * Runs the photo or audio scan, chosen by the same mode check as cancelScan, and counts each
 * reported file until the scan completes.
 */
public class ScanningActivity extends BaseActivity<ActivityScanningBinding> {

    /**
     * Set only by either onSuccess callback, so that onDestroy after a finished scan does not
     * cancel a scanner that has already stopped.
     */
    private boolean scanCompleted = false;
    /**
     * Running total shown in tvFoundCount; the pre-increment means the first reported file
     * displays "1", not "0".
     */
    private long foundCount = 0;

    @Override
    protected String getToolbarTitle() {
        // Media type 1000 picks the photo title and any other value the audio title, the same
        // split that startScan and cancelScan use to pick a scanner.
        return getString(RecoveryApplication.getInstance().getMediaType() == 1000 ? R.string.restore_photo : R.string.restore_audio);
    }

    @Override
    protected Toolbar getToolbar() {
        return binding.toolbarLayout.toolbar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scanning;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        startScan();
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void setupListeners() {

    }

    /**
     * Launches the first of the two listed packages that is installed, checked in order. When
     * neither is installed, it calls openApp with the second package instead of launching
     * anything.
     */
    public void onAppAdClick(View v) {
        String app1 = "com.photorecovery.imagerecovery.deletedphotoimagerecovery";
        if (AppUtils.isAppInstalled(this, app1)) {
            AppUtils.launchApp(this, app1);
            return;
        }
        String app2 = "com.photorecovery.picturesrecovery";
        if (AppUtils.isAppInstalled(this, app2)) {
            AppUtils.launchApp(this, app2);
            return;
        }
        AppUtils.openApp(this, app2);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The cancel flag is set after the superclass handles the back press, on the scanner
        // chosen by the current media type.
        cancelScan();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!scanCompleted) cancelScan();
    }

    // Mode 1000 selects the photo scanner, any other mode the audio scanner
    private void cancelScan(){
        if(RecoveryApplication.getInstance().getMediaType() == 1000){
            FileScanner.getInstance().setCancelled(true);
            return;
        }
        RecoveryScanner.getInstance().setCancelled(true);
    }

    private void startScan(){
        // The ad load is requested before either scanner starts, because onShowPhotosClick later
        // asks AdManager to show the first ad.
        FirstInterstitialAd.getInstance().ensureLoaded();
        if(RecoveryApplication.getInstance().getMediaType() == 1000){
            FileScanner.getInstance().startScan(new StatusCallback() {
                @Override
                public void onSuccess() {
                    // Marked before the views change, so a later onDestroy skips cancelScan for
                    // this finished scan.
                    scanCompleted = true;
                    binding.layoutScanning.setVisibility(View.GONE);
                    binding.layoutCompleted.setVisibility(View.VISIBLE);
                    binding.tvScanStatus.setText(R.string.scanning_completed);
                }

                @Override
                public void onFileFound(String fileName) {
                    // Each reported file is counted as one found item, and the increment runs
                    // inside the posted runnable, so it happens on the UI thread.
                    runOnUiThread(() -> binding.tvFoundCount.setText(String.valueOf(++foundCount)));
                }
            });
        } else {
            RecoveryScanner.getInstance().startScan(new StatusCallback() {
                @Override
                public void onSuccess() {
                    scanCompleted = true;
                    binding.layoutScanning.setVisibility(View.GONE);
                    binding.layoutCompleted.setVisibility(View.VISIBLE);
                    binding.tvScanStatus.setText(R.string.scanning_completed);
                }

                @Override
                public void onFileFound(String fileName) {
                    runOnUiThread(() -> binding.tvFoundCount.setText(String.valueOf(++foundCount)));
                }
            });
        }

        prepareScanUi();
    }

    private void prepareScanUi(){

    }

    public void onShowPhotosClick(View v){
        // The recovery folder opens from the ad callback whatever isAdShown reports, so navigation
        // waits only for the ad flow to call back.
        AdManager.getInstance().showFirstAd(this, isAdShown -> Navigator.openRecoveryFolder(ScanningActivity.this));
    }
}
