/*
 * Screen listing the scanned folders. When the application's media type is 1000 it shows the
 * FileScanner folders in a two-column grid through FolderVideoAdapter, otherwise the
 * RecoveryScanner folders in a single-column list through FolderAudioAdapter. If the chosen
 * scanner holds no folders, it opens the success screen with the no-recovery message and closes
 * itself. A back press after the screen has been open more than 12 seconds asks
 * FourthInterstitialAd to make sure an ad is loaded.
 */
package com.talrenex.recover.recovery;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.data.recovery.deletedvideorecovery.deletedaudiorecovery.R;
import com.talrenex.datarecovery.databinding.ActivityFolderBinding;
import com.talrenex.recover.RecoveryApplication;
import com.talrenex.recover.base.BaseActivity;
import com.talrenex.recover.util.Navigator;
import com.talrenex.recover.ads.interstitial.FourthInterstitialAd;

public class RecoveryFolderActivity extends BaseActivity<ActivityFolderBinding> {

    /**
     * Time in milliseconds when initData ran, compared against in onBackPressed.
     */
    private long createdAt;

    @Override
    protected String getToolbarTitle() {
        // mode 1000 is the photo/video recovery, any other value the audio recovery
        return (RecoveryApplication.getInstance()
                .getMediaType() == 1000) ? getString(R.string.restore_photo) : getString(R.string.restore_audio);
    }

    @Override
    protected Toolbar getToolbar() {
        return binding.toolbarLayout.toolbar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_folder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        createdAt = System.currentTimeMillis();
        if (RecoveryApplication.getInstance()
                .getMediaType() == 1000) {
            if (FileScanner.getInstance().getFolders().size() == 0) {
                Navigator.openSuccess(this, getString(R.string.no_recovery_found), false);
                finish();
                // Returning skips adapter setup because the activity is already finishing.
                return;
            }
            binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            binding.recyclerView.setAdapter(new FolderVideoAdapter(this));
        }else {
            if (RecoveryScanner.getInstance().getFolders().size() == 0) {
                Navigator.openSuccess(this, getString(R.string.no_recovery_found), false);
                finish();
                return;
            }
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            binding.recyclerView.setAdapter(new FolderAudioAdapter(this));
        }
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void setupListeners() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // 12000 ms is 12 seconds: a back press 5 s after initData does nothing more, one at 15 s
        // calls ensureLoaded; super.onBackPressed has already run by then.
        if (System.currentTimeMillis() - createdAt > 12000) {
            FourthInterstitialAd.getInstance().ensureLoaded();
        }
    }
}
