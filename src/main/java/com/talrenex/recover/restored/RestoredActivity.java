/*
 * Lists the files the app has already restored into its target folder, showing videos in a
 * three-column grid or audio in a list. The "info" intent extra chooses the mode: 1000 means
 * video, and any other value uses the audio filter and the audio folder path when it is 1001. Only
 * the folder's top level is read. When nothing matches, the activity opens the success screen with
 * a no-results message and finishes.
 */
package com.talrenex.recover.restored;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.data.recovery.deletedvideorecovery.deletedaudiorecovery.R;
import com.talrenex.datarecovery.databinding.RestoredBinding;
import com.talrenex.recover.RecoveryApplication;
import com.talrenex.recover.base.BaseActivity;
import com.talrenex.recover.util.AppConstants;
import com.talrenex.recover.util.Navigator;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Pattern;

public class RestoredActivity extends BaseActivity<RestoredBinding> {

    private ArrayList<File> foundFiles = new ArrayList<>();
    private int mediaType;

    /**
     * Matches direct entries by name only; subfolders are not entered. Null or empty arrays add
     * nothing.
     */
    private void collectFiles(File[] contents) {
        if(contents == null || contents.length == 0)
            return;
        if(mediaType == 1000) {
            for (File file : contents) {
                if (isVideoFile(file.getName()))
                    foundFiles.add(file);
            }
        } else {
            for (File file : contents) {
                if (isAudioFile(file.getName()))
                    foundFiles.add(file);
            }
        }
    }

    /**
     * The extension must be lower case to pass the endsWith checks: "song.mp3" passes but
     * "SONG.MP3" does not.
     */
    private boolean isAudioFile(String fileName) {
        return (fileName.endsWith(".wav") || fileName.endsWith(".mp3") || fileName.endsWith(".raw")
                || fileName.endsWith(".aac") || fileName.endsWith(".amr") || fileName.endsWith(".mid")
                || fileName.endsWith(".ogg")) && Pattern.compile("(.*)((\\.(wav||mp3||raw||aac||amr||mid||ogg))$)",
                Pattern.CASE_INSENSITIVE).matcher(fileName).matches();
    }

    private boolean isVideoFile(String fileName) {
        return (fileName.endsWith(".mp4") || fileName.endsWith(".3gp")) && Pattern.compile("(.*)((\\.(mp4||3gp))$)",
                Pattern.CASE_INSENSITIVE).matcher(fileName).matches();
    }

    @Override
    protected String getToolbarTitle() {
        return getString(mediaType == 1000 ? R.string.view_restore_photos
                : R.string.view_restore_audios);
    }

    @Override
    protected Toolbar getToolbar() {
        return binding.toolbarLayout.toolbar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_restored;
    }

    @Override
    protected void initData(Bundle bundle) {
        File rootDirectory;
        String targetPath = AppConstants.videoPath;
        if(mediaType == 1001) {
            targetPath = AppConstants.audioPath;
        }

        File root = Environment.getExternalStorageDirectory();
        // From Android 11 (R) on, the app-specific external files directory replaces the shared
        // external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            root = getExternalFilesDir(null);
        }
        rootDirectory = new File(root, targetPath);

        // Creating the folder up front lets listFiles return an empty array. If listFiles returns
        // null instead, collectFiles handles it.
        if (!rootDirectory.exists()) {
            rootDirectory.mkdirs();
        }
        collectFiles(rootDirectory.listFiles());
        if(foundFiles.size() == 0) {
            Navigator.openSuccess(this, getString(R.string.no_recovery_found), false);
            finish();
            // Returning here skips adapter setup for the finishing activity.
            return;
        }

        // To show the collected files in the views
        RecyclerView.Adapter<RecyclerView.ViewHolder> viewAdapter;
        if (mediaType == 1000) {
            // Three columns match RestoredVideoAdapter's thumbnail width of one third of the
            // screen.
            binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            viewAdapter = new RestoredVideoAdapter(this, foundFiles);
        } else {
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            viewAdapter = new RestoredAudioAdapter(this, foundFiles);
        }
        binding.recyclerView.setAdapter(viewAdapter);
    }

    @Override
    protected void setupViews() {
        // When the extra is missing, the activity falls back to video mode.
        mediaType = getIntent().getIntExtra("info", 1000);
    }

    @Override
    protected void setupListeners() {

    }
}
