/*
 * Shows one grid cell per RecoveryFolder held by the FileScanner singleton, with the file count
 * and a VideoThumbnailView for each of the folder's first files, up to four, added to a
 * LinearLayout. Taps on the thumbnail strip, the count or the cell all open the folder through
 * Navigator.openRecoveryItems. Thumbnail views are created anew on every bind and removed when the
 * holder is recycled.
 */
package com.talrenex.recover.recovery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.data.recovery.deletedvideorecovery.deletedaudiorecovery.R;
import com.talrenex.recover.util.Navigator;
import com.talrenex.recover.view.VideoThumbnailView;

import java.io.File;
import java.util.ArrayList;

public class FolderVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<RecoveryFolder> folders;

    public FolderVideoAdapter(Context context) {
        this.context = context;
        folders = FileScanner.getInstance().getFolders();
    }

    private void setItemClickListener(final View view, final int i) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failure while opening the folder is printed and dropped, so the tap just
                // leaves the grid as it is.
                try {
                    Navigator.openRecoveryItems(context, folders.get(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        File file;
        RecoveryFolder recoveryFolder = folders.get(i);
        VideoFolderHolder videoFolderHolder = (VideoFolderHolder) viewHolder;
        videoFolderHolder.countView.setText(
            recoveryFolder.getFiles().size() + " " + context.getString(R.string.files));

        // index <= 3 allows indices 0 to 3, so a folder of ten files gets four thumbnails and a
        // folder of two gets two.
        for(int index = 0; index < recoveryFolder.getFiles().size()
            && index <= 3; index++){
            file = recoveryFolder.getFiles().get(index);
            // Each bind adds new views, so the container has to be emptied between binds.
            final VideoThumbnailView videoThumbnailView = new VideoThumbnailView(context);
            videoThumbnailView.setFile(file);
            videoFolderHolder.thumbnailContainer.addView(videoThumbnailView);
        }

        // All three views open the same folder at position i.
        setItemClickListener(videoFolderHolder.thumbnailContainer, i);
        setItemClickListener(videoFolderHolder.countView, i);
        setItemClickListener(videoFolderHolder.itemView, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new VideoFolderHolder(LayoutInflater.from(viewGroup.getContext())
            .inflate(R.layout.adapter_folder_videos, viewGroup, false));
    }

    /**
     * onBindViewHolder only adds thumbnails, so removing them here keeps a reused cell from piling
     * up thumbnails of earlier folders.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        ((VideoFolderHolder) viewHolder).thumbnailContainer.removeAllViews();
        super.onViewRecycled(viewHolder);
    }

    class VideoFolderHolder extends RecyclerView.ViewHolder {
        LinearLayout thumbnailContainer;
        TextView countView;

        VideoFolderHolder(View view) {
            super(view);
            this.thumbnailContainer = view.findViewById(R.id.lv_image_content);
            this.countView = view.findViewById(R.id.tv_photo_count);
        }
    }
}
