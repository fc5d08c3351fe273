/*
 * Home tiles that start a video or audio scan, open restored videos or audios, or open another
 * app. Each scan and restored tile first shows an interstitial and then acts in the callback
 * whether or not an ad appeared. A scan stores its media type (1000 video, 1001 audio) in the
 * application singleton, then checks the permission; if it is already granted, scanning opens at
 * once, otherwise the request is sent with the media type as its code and HomeActivity opens
 * scanning when it is granted. On every resume, the promo tile's text and target package are set
 * from the Wi-Fi state.
 */
package com.talrenex.recover.main;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.data.recovery.deletedvideorecovery.deletedaudiorecovery.R;
import com.talrenex.datarecovery.databinding.MainLayoutBinding;
import com.talrenex.recover.RecoveryApplication;
import com.talrenex.recover.base.BaseFragment;
import com.talrenex.recover.listener.BooleanListener;
import com.talrenex.recover.util.AppUtils;
import com.talrenex.recover.util.Navigator;
import com.talrenex.recover.ads.interstitial.AdManager;

public class HomeFragment extends BaseFragment<MainLayoutBinding> implements View.OnClickListener {

    /**
     * Package opened by the promo tile. onResume reassigns it together with the tile text, based on the
     * Wi-Fi state.
     */
    private String targetPackage = "com.wifi.whousemywifi.wifidetector";

    /**
     * Uses request code 0, which HomeActivity handles only by showing a toast on denial. On
     * Android 13 and up, the request is made only when both video and audio are missing; if either
     * is granted, it returns true. On 6 to 12, it checks READ_EXTERNAL_STORAGE; below 6, it
     * returns true with no check.
     */
    private boolean requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(baseActivity, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(baseActivity, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(baseActivity,
                        new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                return false;
            } else {
                return true;
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(baseActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(baseActivity,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * The media type doubles as the request code, so it must not be 0, which is the code for the
     * first storage request. On Android 13 and up, 1000 asks for video and any other value asks
     * for audio; for example, 1001 with audio denied requests audio plus storage under code 1001
     * and returns false. Returning false means scanning waits for the permission result.
     */
    private boolean requestMediaPermission(int mediaType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (mediaType == 1000) {
                if (ContextCompat.checkSelfPermission(baseActivity, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(baseActivity,
                            new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, mediaType);
                    return false;
                } else {
                    return true;
                }
            }
            if (ContextCompat.checkSelfPermission(baseActivity, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(baseActivity,
                        new String[]{Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, mediaType);
                return false;
            } else {
                return true;
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(baseActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(baseActivity,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, mediaType);
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * True only when the Wi-Fi network info exists and reports connected.
     */
    private boolean isWifiConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) baseActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiInfo != null && wifiInfo.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    private void startScan(int mediaType) {
        // Must be set before the request because HomeActivity reads it when the permission result
        // arrives, and skips scanning while it is 0.
        RecoveryApplication.getInstance().setMediaType(mediaType);
        if (requestMediaPermission(mediaType)) {
            Navigator.openScanning(baseActivity);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on each resume so the tile follows Wi-Fi changes made while the user was away;
        // the field's initial value matches the connected branch.
        if (isWifiConnected()) {
            binding.tvAppAd.setText(R.string.who_steal_my_wifi);
            targetPackage = "com.wifi.whousemywifi.wifidetector";
        } else {
            binding.tvAppAd.setText(R.string.duplicate_remover);
            targetPackage = "com.duplicatephotoremover.duplicatevideoremover";
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Hidden during the first two days after the fixed timestamp
        if (System.currentTimeMillis() - 1698023673463L < 2 * 24 * 60 * 60 * 1000) {
            // Same 172,800,000 ms window as the intro screen; while it lasts, the promo tile is
            // hidden, so its click listener cannot fire.
            binding.cvVideoRecovery.setVisibility(View.GONE);
        }
        // The result is ignored here; a denial is reported through HomeActivity's code 0 branch.
        requestStoragePermission();
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void setupListeners() {
        binding.cvVideoRecovery.setOnClickListener(this);
        binding.lvScanVideos.setOnClickListener(this);
        binding.lvScanAudios.setOnClickListener(this);
        binding.lvRestoredVideos.setOnClickListener(this);
        binding.lvRestoredAudios.setOnClickListener(this);
        binding.imMainLogo.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lv_scan_videos:
            // The logo and the video-scan tile share one action: a video scan with media type
            // 1000.
            case R.id.im_main_logo:
                AdManager.getInstance().showFourthOrThirdAd(baseActivity, new BooleanListener() {
                    @Override
                    public void onChanged(boolean adShown) {
                        startScan(1000);
                    }
                });
                break;
            case R.id.lv_scan_audios:
                AdManager.getInstance().showFourthOrThirdAd(baseActivity, new BooleanListener() {
                    @Override
                    public void onChanged(boolean adShown) {
                        startScan(1001);
                    }
                });
                break;
            case R.id.lv_restored_videos:
                AdManager.getInstance().showFourthOrThirdAd(baseActivity, new BooleanListener() {
                    @Override
                    public void onChanged(boolean adShown) {
                        Navigator.openRestored(baseActivity, 1000);
                    }
                });
                break;
            case R.id.lv_restored_audios:
                AdManager.getInstance().showFourthOrThirdAd(baseActivity, new BooleanListener() {
                    @Override
                    public void onChanged(boolean adShown) {
                        Navigator.openRestored(baseActivity, 1001);
                    }
                });
                break;

            // Opens whichever package onResume last picked, with no interstitial.
            case R.id.cv_video_recovery:
                AppUtils.openApp(baseActivity, targetPackage);
                break;
        }
    }


}
