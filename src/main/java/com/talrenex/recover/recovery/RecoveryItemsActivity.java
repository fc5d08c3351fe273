/*
 * Shows the files of one RecoveryFolder, received as the "info" Serializable extra, and lets the
 * user pick some to recover. With media type 1000 it uses a VideoAdapter in a two-column grid,
 * otherwise an AudioItemAdapter in a list; only the adapter for the current mode is created, and
 * every later method picks it again with the same check. The activity is the adapters'
 * ActionListener, so each selection change refreshes the count and size text. onRecoveryClick
 * passes the selected files to AppUtils.saveRecoveredFiles, or shows a toast when none is picked.
 */
package com.talrenex.recover.recovery;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.data.recovery.deletedvideorecovery.deletedaudiorecovery.R;
import com.talrenex.datarecovery.databinding.ActivityRecoveryItemsBinding;
import com.talrenex.recover.RecoveryApplication;
import com.talrenex.recover.base.BaseActivity;
import com.talrenex.recover.listener.ActionListener;
import com.talrenex.recover.util.AppUtils;
import com.talrenex.recover.util.Navigator;
import com.talrenex.recover.util.Toasts;

import java.io.File;

public class RecoveryItemsActivity extends BaseActivity<ActivityRecoveryItemsBinding> implements ActionListener {

    /**
     * Assigned in setupViews and dereferenced in initData, so setupViews must run before initData.
     */
    private RecoveryFolder folder;
    private VideoAdapter videoAdapter;
    private AudioItemAdapter audioAdapter;


    /**
     * Returns false as soon as the loop finds a folder file in the active adapter's selection; any
     * exception is printed and reported as nothing selected.
     */
    private boolean isNothingSelected() {
        try {
            boolean noneSelected = true;
            for (File p : this.folder.getFiles()) {
                // mode 1000 is the photo/video recovery, any other value the audio recovery
                if (RecoveryApplication.getInstance()
                        .getMediaType() == 1000) {
                    if (videoAdapter.getSelectedFiles().contains(p)) noneSelected = false;
                }else {
                    if (audioAdapter.getSelectedFiles().contains(p)) noneSelected = false;
                }

            }
            return noneSelected;
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return true;
    }

    @Override
    protected String getToolbarTitle() {
        return (RecoveryApplication.getInstance()
                .getMediaType() == 1000) ? getString(R.string.restore_photo) : getString(R.string.restore_audio);
    }

    @Override
    protected Toolbar getToolbar() {
        return binding.toolbarLayout.toolbar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recovery_items;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // An empty folder sends the user to the no-recovery screen before any adapter is created.
        if (this.folder.getFiles().size() == 0) {
            Navigator.openSuccess(this, getString(R.string.no_recovery_found), false);
            finish();
            return;
        }

        if (RecoveryApplication.getInstance()
                .getMediaType() == 1000) {
            videoAdapter = new VideoAdapter(this, this.folder, this);
            binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            binding.recyclerView.setAdapter(videoAdapter);
        }else {
            audioAdapter = new AudioItemAdapter(this, this.folder, this);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            binding.recyclerView.setAdapter(audioAdapter);
        }

        updateSummary();
    }

    @Override
    protected void setupViews() {
        folder = (RecoveryFolder) getIntent().getSerializableExtra("info");
    }

    @Override
    protected void setupListeners() {

    }

    @Override
    public void onSelectionChanged() {
        updateSummary();
    }

    /**
     * Counts only folder files that are selected and still exist and sums their lengths; two such
     * files of 1000 and 2048 bytes give "(2 File(s), " plus formatSize(3048) plus " size)". With
     * an empty folder or an exception the text is left as it was.
     */
    public void updateSummary() {
        int count = 0;
        long size = 0;

        try {
            if (this.folder.getFiles()
                    .size() > 0) {
                if (RecoveryApplication.getInstance()
                        .getMediaType() == 1000) {
                    for (File p : this.folder.getFiles()) {
                        if (videoAdapter.getSelectedFiles().contains(p) && p.exists()) {
                            count += 1;
                            size += p.length();
                        }
                    }
                }else {
                    for (File p : this.folder.getFiles()) {
                        if (audioAdapter.getSelectedFiles().contains(p) && p.exists()) {
                            count += 1;
                            size += p.length();
                        }
                    }
                }
                binding.selectedInfoText.setText("(" + count + " File(s), " + AppUtils.formatSize(size) + " size)");
            }

        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Empties the active adapter's selection, then the summary shows 0 files.
     */
    public void clearSelection() {

        if (RecoveryApplication.getInstance()
                .getMediaType() == 1000) {
            videoAdapter.clearSelection();
        }else {
            audioAdapter.clearSelection();
        }
        updateSummary();
    }

    public void recoverSelected() {
        AppUtils.saveRecoveredFiles(this,
            (RecoveryApplication.getInstance()
                .getMediaType() == 1000)
                ? videoAdapter.getSelectedFiles()
                : audioAdapter.getSelectedFiles());
    }

    public void onRecoveryClick(View v) {
        // With nothing selected a toast is shown and nothing is saved.
        if (isNothingSelected()) {
            Toasts.showToastRes(R.string.can_not_delete);
            return;
        }
        recoverSelected();
    }
}
