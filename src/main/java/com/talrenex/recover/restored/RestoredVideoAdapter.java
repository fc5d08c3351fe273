package com.talrenex.recover.restored;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.data.recovery.deletedvideorecovery.deletedaudiorecovery.R;
import com.talrenex.recover.RecoveryApplication;
import com.talrenex.recover.util.AppUtils;
import com.talrenex.recover.util.Logger;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;

public class RestoredVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The list passed in by the caller, not a copy; getItemCount and each bind read it directly.
     */
    private ArrayList<File> files;
    private int thumbSize;

    public RestoredVideoAdapter(Context context, ArrayList<File> files) {
        this.context = context;
        this.files = files;
        // On a 1080-pixel-wide screen each cell is 360 pixels square.
        thumbSize = AppUtils.getScreenWidth(context) / 3;
    }

    /**
     * Static so it can be called without an adapter. Only the file's path and extension decide the
     * Uri and the type.
     */
    public static void openFile(Context context, File fileItem) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                Uri uri = Uri.fromFile(fileItem);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                MimeTypeMap mime = MimeTypeMap.getSingleton();
                String type = "*/*";
                if (mime.hasExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()))) {
                    type = mime.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
                }
                intent.setDataAndType(uri, type);
                context.startActivity(intent);
                return;
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // A file outside the provider's configured paths makes getUriForFile throw, and
                // the catch below logs it.
                Uri uri = FileProvider.getUriForFile(RecoveryApplication.getInstance(),
                        "com.data.recovery.deletedvideorecovery.deletedaudiorecovery.fileProvider",
                        fileItem);
                context.grantUriPermission(context.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setType("*/*");
                intent.setData(Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? Uri.fromFile(fileItem) : uri);
                // Without this flag the receiving app could not read the content Uri.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(Intent.createChooser(intent, "Complete action using"));
            }

        } catch (Exception e) {
            Logger.checkEmpty("RecoveryPhoto item clicked: " + e.getLocalizedMessage());
        }
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final File fileItem = files.get(position);
        VideoViewHolder viewHolder = (VideoViewHolder) holder;
        try {
            // The placeholder shows while the frame loads, and the same drawable is shown if
            // decoding fails.
            Glide.with(context).load(fileItem.getPath())
                    .apply(new RequestOptions().placeholder(R.drawable.ic_default_video)
                            .error(R.drawable.ic_default_video))
                    .into(viewHolder.thumbnail);
        } catch (Exception e) {
            Logger.logMessage(Log.getStackTraceString(e));
        }
        // Each bind installs a fresh listener capturing this position's file, so a reused cell
        // opens the right video.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFile(context, fileItem);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_restored_video, parent, false);
        return new VideoViewHolder(v);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // The cast holds because onCreateViewHolder only creates VideoViewHolder. Clearing the
        // drawable drops the old thumbnail before the cell is reused.
        VideoViewHolder viewHolder = (VideoViewHolder) holder;
        viewHolder.thumbnail.setImageDrawable(null);
        super.onViewRecycled(holder);
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        ImageView thumbnail;

        VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cv_image);
            thumbnail = itemView.findViewById(R.id.im_image);
            // The card is resized to a thumbSize square; the parameters come from the card, not
            // from the image.
            ViewGroup.LayoutParams thumbParams = cardView.getLayoutParams();
            thumbParams.width = thumbSize;
            thumbParams.height = thumbSize;
            cardView.setLayoutParams(thumbParams);
        }
    }
}
