/*
 * A card view that shows a thumbnail for a video file. setFile stores the file and hands it to
 * loadThumbnail, which inflates the view_video layout into this card the first time only. Glide
 * then loads the file's path into imPhoto, with ic_default_video shown while loading and on error.
 */
package com.talrenex.recover.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;

import com.data.recovery.deletedvideorecovery.deletedaudiorecovery.R;
import com.talrenex.datarecovery.databinding.PhotoBinding;
import com.talrenex.recover.util.Logger;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class VideoThumbnailView extends CardView {

    private File file;
    private PhotoBinding binding;

    public VideoThumbnailView(Context context) {
        this(context, null);
    }

    public VideoThumbnailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoThumbnailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void loadThumbnail(){
        // The layout is inflated on the first setFile rather than in the constructors, so binding
        // is null until a file is set.
        if (binding == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_video, this, true);
        }
        try{
            Glide.with(getContext())
                    .load(file.getPath())
                    .apply(new RequestOptions().placeholder(R.drawable.ic_default_video)
                            .error(R.drawable.ic_default_video))
                    .into(binding.imPhoto);
        }catch (Exception exception){
            Logger.logMessage(Log.getStackTraceString(exception));
        }
    }

    /**
     * Each call replaces the stored file and starts a new load into the same imPhoto view.
     */
    public void setFile(File file) {
        this.file = file;
        loadThumbnail();
    }
}
