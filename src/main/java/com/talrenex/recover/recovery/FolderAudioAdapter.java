/*
 * Shows one row per RecoveryFolder held by the RecoveryScanner singleton, with the folder's file
 * count and the names of up to its first three files. Tapping a row opens that folder through
 * Navigator.openRecoveryItems. The list is the scanner's own list object, taken once in the
 * constructor, so changes the scanner makes to it later show up here.
 */
package com.talrenex.recover.recovery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.data.recovery.deletedvideorecovery.deletedaudiorecovery.R;
import com.talrenex.recover.util.Navigator;

import java.util.ArrayList;

public class FolderAudioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The same list object that RecoveryScanner.getFolders returns.
     */
    private ArrayList<RecoveryFolder> folders;

    public FolderAudioAdapter(Context context) {
        this.context = context;
        folders = RecoveryScanner.getInstance().getFolders();
    }

    private void setFolderClickListener(final View view,final int i) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // i is the position captured at bind time, so the tap opens the folder that was at
                // that position when the row was bound.
                Navigator.openRecoveryItems(context, folders.get(i));
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.folders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        RecoveryFolder recoveryFolder = this.folders.get(i);
        AudioFolderHolder audioFolderHolder = (AudioFolderHolder) viewHolder;
        // The count goes on the first line and the files string on the second, e.g. 5, a newline,
        // then that string.
        audioFolderHolder.countText.setText(
            (recoveryFolder.getFiles().size()) + "\n" + context.getString(R.string.files));

        // RecoveryScanner creates each folder with one file already in it, so its folders hold at
        // least one; sizes 1 and 2 are handled here, and the else branch only sees three or more.
        if (recoveryFolder.getFiles().size() == 1) {
            audioFolderHolder.firstName.setText(recoveryFolder.getFiles().get(0).getName());
        } else if (recoveryFolder.getFiles().size() == 2) {
            audioFolderHolder.firstName.setText(recoveryFolder.getFiles().get(0).getName());
            audioFolderHolder.secondName.setText(recoveryFolder.getFiles().get(1).getName());
        } else {
            audioFolderHolder.firstName.setText(recoveryFolder.getFiles().get(0).getName());
            audioFolderHolder.secondName.setText(recoveryFolder.getFiles().get(1).getName());
            audioFolderHolder.thirdName.setText(recoveryFolder.getFiles().get(2).getName());
        }
        setFolderClickListener(audioFolderHolder.itemView, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AudioFolderHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_folder_audios, viewGroup, false));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        // onBindViewHolder leaves secondName and thirdName untouched for short folders, so
        // clearing all four stops names from a previous folder showing on a reused row.
        AudioFolderHolder folderHolder = (AudioFolderHolder) viewHolder;
        folderHolder.countText.setText("");
        folderHolder.firstName.setText("");
        folderHolder.secondName.setText("");
        folderHolder.thirdName.setText("");
        super.onViewRecycled(viewHolder);
    }

    class AudioFolderHolder extends RecyclerView.ViewHolder {
        TextView countText;
        TextView firstName;
        TextView secondName;
        TextView thirdName;

        AudioFolderHolder(View view) {
            super(view);
            this.countText = view.findViewById(R.id.tv_audio_count);
            this.firstName = view.findViewById(R.id.tv_audio_1);
            this.secondName = view.findViewById(R.id.tv_audio_2);
            this.thirdName = view.findViewById(R.id.tv_audio_3);
        }
    }
}
