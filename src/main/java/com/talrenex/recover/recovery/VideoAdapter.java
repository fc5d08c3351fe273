/*
 * Shows one RecoveryFolder's videos as checkable thumbnail cells and records which files the user
 * has checked. Each bind fills in the size and the extension, restores the check state from
 * selectedFiles and loads a Glide thumbnail. Toggling the checkbox, directly or by tapping the
 * cell, updates selectedFiles and notifies the ActionListener. getSelectedFiles exposes the live
 * list, and clearSelection empties it and rebinds every cell.
 */
package com.talrenex.recover.recovery;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.data.recovery.deletedvideorecovery.deletedaudiorecovery.R;
import com.talrenex.recover.listener.ActionListener;
import com.talrenex.recover.util.AppUtils;
import com.talrenex.recover.util.Logger;

import java.io.File;
import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ActionListener selectionListener;
    private RecoveryFolder folder;
    private int thumbSize;
    /**
     * File equality compares paths, so contains and remove match any File object with the same
     * path.
     */
    private ArrayList<File> selectedFiles;

    public VideoAdapter(Context context, RecoveryFolder folder, ActionListener selectionListener) {
        this.context = context;
        this.selectionListener = selectionListener;
        this.folder = folder;
        selectedFiles = new ArrayList<>();
        int screenWidth = AppUtils.getScreenWidth(context);
        int adapterPadding = AppUtils.dpToPx(context, 20.0F);
        // Two cells per row: on a 1080-pixel screen where dpToPx returns 60, thumbSize = (1080 -
        // 60) / 2 = 510 pixels.
        thumbSize = (screenWidth - adapterPadding) / 2;
    }

    @Override
    public int getItemCount() {
        return folder.getFiles().size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final File file = folder.getFiles().get(position);

        VideoViewHolder viewHolder = (VideoViewHolder) holder;
        viewHolder.sizeText.setText(AppUtils.formatSize(file.length()));
        String name = file.getName();
        // The text after the last dot. With no dot, lastIndexOf returns -1 and the whole name is
        // shown.
        String format = name.substring(name.lastIndexOf(".") + 1);
        viewHolder.typeText.setText(format);
        // Holders are reused for other positions, so the check state is always set again from
        // selectedFiles.
        if(selectedFiles.contains(file)) {
            viewHolder.checkBox.setChecked(true);
        } else {
            viewHolder.checkBox.setChecked(false);
        }
        try {
            Glide.with(context).load(file.getPath())
                    .apply(new RequestOptions().placeholder(R.drawable.ic_default_video)
                            .error(R.drawable.ic_default_video))
                    .into(viewHolder.thumbnail);
        } catch(Exception e) {
            Logger.logMessage(Log.getStackTraceString(e));
        }
        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton checkBox, boolean state) {
                // With no selectionListener, toggling a box changes only the view and records
                // nothing.
                if(selectionListener != null) {
                    if(state) {
                        selectedFiles.add(file);
                    } else {
                        selectedFiles.remove(file);
                    }
                    selectionListener.onSelectionChanged();
                }
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick toggles the checkbox, which fires the change listener above, so
                // tapping the cell and tapping the box behave the same.
                viewHolder.checkBox.performClick();
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_recovery_videos, parent, false);
        return new VideoViewHolder(v);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if(holder instanceof VideoViewHolder) {
            VideoViewHolder viewHolder = (VideoViewHolder) holder;
            viewHolder.typeText.setText("");
            viewHolder.sizeText.setText("");
            viewHolder.thumbnail.setImageDrawable(null);
            // The listener is removed first so that the setChecked(false) reset does not deselect
            // the file.
            viewHolder.checkBox.setOnCheckedChangeListener(null);
            viewHolder.checkBox.setChecked(false);
        }
        super.onViewRecycled(holder);
    }

    public ArrayList<File> getSelectedFiles() {
        return selectedFiles;
    }

    public void clearSelection() {
        selectedFiles.clear();
        // The full rebind shows every checkbox unchecked again.
        notifyDataSetChanged();
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbnail;
        TextView typeText;
        TextView sizeText;
        AppCompatCheckBox checkBox;

        /**
         * The thumbnail and cover views are both given the same LayoutParams, a square of
         * thumbSize.
         */
        VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            sizeText = itemView.findViewById(R.id.size);
            typeText = itemView.findViewById(R.id.tv_type);
            thumbnail = itemView.findViewById(R.id.im_image);
            ViewGroup.LayoutParams thumbParams = thumbnail.getLayoutParams();
            thumbParams.width = thumbSize;
            thumbParams.height = thumbSize;
            thumbnail.setLayoutParams(thumbParams);
            View coverImage = itemView.findViewById(R.id.im_cover_image);
            coverImage.setLayoutParams(thumbParams);
            checkBox = itemView.findViewById(R.id.checked);
        }

    }
}
