package com.talrenex.recover.restored;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.data.recovery.deletedvideorecovery.deletedaudiorecovery.R;
import com.talrenex.recover.RecoveryApplication;
import com.talrenex.recover.util.AppUtils;
import com.talrenex.recover.util.Logger;

import java.io.File;
import java.util.ArrayList;

public class RestoredAudioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<File> files;

    public RestoredAudioAdapter(Context context, ArrayList<File> files) {
        this.context = context;
        this.files = files;
    }

    /**
     * Static so that other code can open a file without an adapter. The files list is not used.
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
                // getUriForFile throws IllegalArgumentException when the file lies outside the
                // provider's configured paths, and the catch below handles it. The authority must
                // match the provider declared for the app.
                Uri uri = FileProvider.getUriForFile(RecoveryApplication.getInstance(),
                        "com.data.recovery.deletedvideorecovery.deletedaudiorecovery.fileProvider",
                        fileItem);
                context.grantUriPermission(context.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setType("*/*");
                intent.setData(Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? Uri.fromFile(fileItem) : uri);
                // This flag lets the chosen app read the content Uri it receives.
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

        AudioViewHolder viewHolder = (AudioViewHolder) holder;
        viewHolder.nameText.setText(fileItem.getName());
        viewHolder.sizeText.setText(AppUtils.formatSize(fileItem.length()));
        String name = fileItem.getName();
        // Text after the last dot, or the whole name when there is no dot.
        String format = name.substring(name.lastIndexOf(".") + 1);
        viewHolder.typeText.setText(format);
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
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_restored_audio, parent, false);
        return new AudioViewHolder(v);
    }

    /**
     * Clears the row texts so that a reused row shows no stale values before it is bound again.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof AudioViewHolder) {
            AudioViewHolder viewHolder = (AudioViewHolder) holder;
            viewHolder.typeText.setText("");
            viewHolder.sizeText.setText("");
            viewHolder.nameText.setText("");
        }
        super.onViewRecycled(holder);
    }

    class AudioViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView typeText;
        TextView sizeText;

        AudioViewHolder(@NonNull View itemView) {
            super(itemView);
            sizeText = itemView.findViewById(R.id.tv_size);
            typeText = itemView.findViewById(R.id.tv_type);
            nameText = itemView.findViewById(R.id.tv_name);
        }
    }
}
