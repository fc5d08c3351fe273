/*
 * Lists the audio files of one RecoveryFolder in a RecyclerView and tracks which of them the user
 * has checked. Each row shows the file name, its size as formatted by AppUtils.formatSize, and the
 * text after the last dot as its type. Checking a box or tapping a row adds or removes that file
 * in selectedFiles and then calls the ActionListener's onSelectionChanged. The owner reads the
 * selection with getSelectedFiles and resets it with clearSelection, which also rebinds every row.
 */
package com.talrenex.recover.recovery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.data.recovery.deletedvideorecovery.deletedaudiorecovery.R;
import com.talrenex.recover.listener.ActionListener;
import com.talrenex.recover.util.AppUtils;

import java.io.File;
import java.util.ArrayList;

public class AudioItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Checked files in the order they were checked; contains and remove rely on File.equals, which
     * compares paths, so the same path is found even through a different File object.
     */
    private ArrayList<File> selectedFiles;
    private RecoveryFolder folder;
    private ActionListener listener;

    public AudioItemAdapter(Context context, RecoveryFolder recoveryFolder, ActionListener actionListener) {
        this.context = context;
        this.listener = actionListener;
        this.folder = recoveryFolder;
        this.selectedFiles = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return this.folder.getFiles()
            .size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final File file = this.folder.getFiles()
            .get(i);
        final AudioItemHolder audioItemHolder = (AudioItemHolder) viewHolder;
        audioItemHolder.nameText.setText(file.getName());
        audioItemHolder.sizeText.setText(AppUtils.formatSize(file.length()));
        // For "song.mp3" lastIndexOf gives 4, so the type is "mp3"; a name without a dot gives -1
        // + 1 = 0 and the whole name is shown.
        audioItemHolder.typeText.setText(
            file.getName().substring(file.getName().lastIndexOf(".") + 1));

        // Holders are reused for other files, so the box state must be restored from selectedFiles
        // on every bind.
        if (this.selectedFiles.contains(file)) {
            audioItemHolder.checkBox.setChecked(true);
        } else {
            audioItemHolder.checkBox.setChecked(false);
        }

        audioItemHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // A selection is recorded only when a listener was given; with a null listener the
                // box still toggles but selectedFiles never changes.
                if (listener != null) {
                    if (isChecked) {
                        selectedFiles.add(file);
                    } else {
                        selectedFiles.remove(file);
                    }

                    listener.onSelectionChanged();
                }
            }
        });

        audioItemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // performClick toggles the box and fires its listener, so a row tap and a box tap
                // take the same path.
                audioItemHolder.checkBox.performClick();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AudioItemHolder(
            LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_recovery_audios, viewGroup, false));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof AudioItemHolder) {
            AudioItemHolder audioItemHolder = (AudioItemHolder) viewHolder;
            audioItemHolder.typeText.setText("");
            audioItemHolder.sizeText.setText("");
            audioItemHolder.nameText.setText("");
            // The listener is detached before the reset, otherwise setChecked(false) would remove
            // this file from selectedFiles.
            audioItemHolder.checkBox.setOnCheckedChangeListener(null);
            audioItemHolder.checkBox.setChecked(false);
        }
        super.onViewRecycled(viewHolder);
    }

    public ArrayList<File> getSelectedFiles() {
        // Returns the adapter's own list, so a caller's changes to it change the selection.
        return this.selectedFiles;
    }

    public void clearSelection() {
        selectedFiles.clear();
        // Rebinding every row makes the visible boxes show unchecked.
        notifyDataSetChanged();
    }

    class AudioItemHolder extends RecyclerView.ViewHolder {
        AppCompatCheckBox checkBox;
        TextView nameText;
        TextView typeText;
        TextView sizeText;

        AudioItemHolder(View view) {
            super(view);
            this.sizeText = view.findViewById(R.id.tv_size);
            this.typeText = view.findViewById(R.id.tv_type);
            this.nameText = view.findViewById(R.id.tv_name);
            this.checkBox = view.findViewById(R.id.checked);
        }
    }
}
