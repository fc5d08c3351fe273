/*
 * Singleton that walks storage roots on an AsyncTask looking for audio files over 10240 bytes and
 * groups them into RecoveryFolder objects by the name of their parent directory. startScan
 * collects roots from a removable volume found by reflection, the data directory, the primary
 * external storage directory and mount points listed in vold.fstab, then runs a ScanTask. Found
 * names reach the callback as they appear, and onSuccess is called when the task ends. Results
 * stay in files and folders and are reused by later startScan calls until clearAll or a cancelled
 * scan discards them; only one task runs at a time.
 */
package com.talrenex.recover.recovery;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.text.TextUtils;
import android.util.Log;

import com.talrenex.recover.RecoveryApplication;
import com.talrenex.recover.listener.StatusCallback;
import com.talrenex.recover.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Scanner;
import java.util.regex.Pattern;

public class RecoveryScanner {
    /**
     * Written by setCancelled and read by the background walk; volatile makes the write visible to
     * that thread.
     */
    private volatile boolean cancelled = false;
    // The scan still running, if any. Its lists are still changing until it ends.
    private ScanTask task;
    /**
     * Every accepted file, sorted oldest first once the walk ends; a non-empty list makes
     * startScan reuse results instead of rescanning.
     */
    private ArrayList<File> files = new ArrayList<>();
    private ArrayList<RecoveryFolder> folders = new ArrayList<>();
    private ArrayList<String> folderNames = new ArrayList<>();

    private RecoveryScanner() {
    }

    /**
     * Orders files by lastModified ascending, oldest first; equal times compare as 0.
     */
    public class FileDateComparator implements Comparator<File> {
        public FileDateComparator() {
        }

        @Override
        public int compare(File f1, File f2) {
            if (f1.lastModified() > f2.lastModified()) {
                return 1;
            }
            return f1.lastModified() < f2.lastModified() ? -1 : 0;
        }
    }

    public class ScanTask extends AsyncTask<Void, String, Void> {
        private ArrayList<String> paths;
        private StatusCallback callback;
        // The latest startScan call made while this task ran, repeated when it ends.
        private StatusCallback nextCallback;

        ScanTask(ArrayList<String> rootPaths, StatusCallback scanCallback) {
            this.paths = rootPaths;
            this.callback = scanCallback;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            scanPaths(voids);
            // A cancelled scan skips sorting and grouping, leaving folders unchanged;
            // onPostExecute still runs and reports success, and the next startScan clears the
            // partial files.
            if (cancelled) {
                return null;
            }
            // Sorting before grouping makes each folder's list oldest first as well.
            Collections.sort(files, new FileDateComparator());
            for (File file : files) {
                String[] parts = file.getAbsolutePath().split("/");
                // files are grouped by the name of their parent directory
                String folderName = parts[parts.length - 2];
                ArrayList<File> folderFiles;
                if (hasFolder(folderName)) {
                    // findFolder returns the list held inside the existing RecoveryFolder, so
                    // adding to it adds to that folder.
                    folderFiles = findFolder(folderName);
                    folderFiles.add(file);
                } else {
                    folderFiles = new ArrayList<>();
                    folderFiles.add(file);

                    folderNames.add(folderName);
                    folders.add(new RecoveryFolder(folderName, folderFiles));
                }
            }

            return null;
        }

        protected Void scanPaths(Void... voids) {
            // The catch is outside the loop, so an exception in one root is logged and the
            // remaining roots are not scanned.
            try {
                for (int i = 0; i < this.paths.size(); i++) {
                    scanDirectory(this.paths.get(i), false);
                }
            } catch (Exception e) {
                Logger.logMessage(Log.getStackTraceString(e));
            }
            return null;
        }

        /**
         * Recursive depth-first walk; hidden marks everything below a dot-named directory or a
         * directory holding a .nomedia file.
         */
        public void scanDirectory(String dirPath, boolean hidden) {
            boolean inHidden;
            File[] listFiles = new File(dirPath).listFiles();
            // listFiles gives null for a path that is unreadable or not a directory, and such a
            // path is skipped.
            if (listFiles != null) {
                // a .nomedia marker treats the whole directory as hidden
                File noMediaFile = new File(dirPath + "/.nomedia");
                if (noMediaFile.exists()) {
                    inHidden = true;
                } else {
                    inHidden = hidden;
                }
                int length = listFiles.length;

                for (int i = 0; i < length; i++) {
                    File child = listFiles[i];
                    if (cancelled) {
                        // Stops this directory; each enclosing call stops at its own next entry.
                        break;
                    }
                    if (child.isFile()) {
                        String name = child.getName();
                        // endsWith is case-sensitive, so "Song.MP3" is rejected before the pattern
                        // is tried while "song.mp3" passes. files.contains drops a file reached
                        // through two overlapping roots, and the size test keeps only files over
                        // 10240 bytes: 10240 is rejected, 10241 accepted.
                        if ((name.endsWith(".wav") || name.endsWith(".mp3") || name.endsWith(".raw")
                            || name.endsWith(".aac") || name.endsWith(".amr") || name.endsWith(".mid")
                            || name.endsWith(".ogg")) && (Pattern.compile("(.*)((\\.(wav||mp3||raw"
                            + "||aac||amr||mid||ogg))$)", Pattern.CASE_INSENSITIVE)
                            .matcher(name)
                            .matches() || inHidden) && !files.contains(child) && child.length() > 10240) {
                            // publishProgress hands each found name to callback.onFileFound on the
                            // main thread.
                            publishProgress(child.getName());
                            files.add(child);
                        }
                    }
                    if (child.isDirectory()) {
                        // Subdirectories are always visited; a dot-named one, or any below a
                        // hidden one, is walked with hidden set to true.
                        if (!Pattern.compile("(^\\.)(.*)", Pattern.CASE_INSENSITIVE)
                            .matcher(child.getName())
                            .matches() && !inHidden) {
                            scanDirectory(child.getAbsolutePath(), inHidden);
                        } else {
                            scanDirectory(child.getAbsolutePath(), true);
                        }
                    }
                }
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            // Cleared first so that the startScan call below starts or finishes at once instead of
            // deferring to this task again.
            task = null;
            if (callback != null) {
                callback.onSuccess();
            }
            if (nextCallback != null) {
                // If this scan found files, the deferred callback gets onSuccess at once from the
                // kept results; if it found none, a fresh scan starts.
                startScan(nextCallback);
            }
        }

        @Override
        protected void onProgressUpdate(String... names) {
            super.onProgressUpdate(names);
            // publishProgress is called with one name at a time, so only the first entry is used.
            if (callback != null && names != null && names.length > 0) {
                callback.onFileFound(names[0]);
            }
        }
    }

    public static RecoveryScanner getInstance() {
        return ScannerHolder.instance;
    }

    /**
     * Roots in order: removable volume, data directory, primary external storage, then fstab mount
     * points, each added only if not already present.
     */
    private ArrayList<String> collectStorageRoots(Context context) {
        ArrayList<String> roots = new ArrayList<>();
        String removableStoragePath = getRemovableStoragePath(context);
        ArrayList<String> volumes = readExternalVolumes();
        String path = Environment.getExternalStorageDirectory().getPath();
        String absolutePath = Environment.getDataDirectory().getAbsolutePath();

        if (removableStoragePath != null) {
            roots.add(removableStoragePath);
        }

        if (absolutePath != null && !roots.contains(absolutePath)) {
            roots.add(absolutePath);
        }

        if (path != null && !roots.contains(path)) {
            roots.add(path);
        }

        if (volumes != null) {
            for (int i = 0; i < volumes.size(); i++) {
                String volume = volumes.get(i);
                if (!roots.contains(volume)) {
                    roots.add(volume);
                }
            }
        }
        // An empty result becomes null, and startScan then starts no task.
        return roots.isEmpty() ? null : roots;
    }

    private ArrayList<File> findFolder(String folderName) {
        if (TextUtils.isEmpty(folderName)) {
            return null;
        }

        for (RecoveryFolder recoveryFolder : folders) {
            if (recoveryFolder.getName()
                .equals(folderName)) {
                return recoveryFolder.getFiles();
            }
        }

        return null;
    }

    /**
     * Returns the path of the first volume that reports itself removable; any failure of the
     * reflective calls is logged and gives null.
     */
    private String getRemovableStoragePath(Context context) {
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        try {
            // the volume list is a hidden API, so it is read through reflection
            Method method = storageManager.getClass().getMethod("getVolumeList");
            Object[] volumes = (Object[]) method.invoke(storageManager);
            int length = Array.getLength(volumes);

            for (int i = 0; i < length; i++) {

                Object volume = Array.get(volumes, i);
                String volumePath = (String) volume.getClass().getDeclaredMethod("getPath").invoke(volume);

                if ((Boolean) volume.getClass().getDeclaredMethod("isRemovable").invoke(volume)) {
                    return volumePath;
                }
            }
        } catch (Throwable t) {
            Logger.logMessage(Log.getStackTraceString(t));
        }
        return null;
    }

    private boolean hasFolder(String folderName) {
        if (TextUtils.isEmpty(folderName)) {
            return false;
        }

        for (RecoveryFolder recoveryFolder : folders) {
            if (recoveryFolder.getName()
                .equals(folderName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gathers the mount point of each dev_mount or fuse_mount line, drops the primary external
     * path when that storage is not removable, and returns null when nothing is left or anything
     * fails. HashSet gives no fixed order to the result.
     */
    private ArrayList<String> readExternalVolumes() {
        File file = new File("/system/etc/vold.fstab");
        HashSet<String> mountPoints = new HashSet<>();

        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            Scanner scanner = new Scanner(fileInputStream);

            while (scanner.hasNext()) {
                String line = scanner.nextLine();
                if (line.startsWith("dev_mount") || line.startsWith("fuse_mount")) {
                    addMountPoint(mountPoints, line);
                }
            }
            scanner.close();
            fileInputStream.close();

            if (!Environment.isExternalStorageRemovable()) {
                mountPoints.remove(Environment.getExternalStorageDirectory()
                    .getPath());
            }

            ArrayList<String> result = new ArrayList<>();

            for (String mountPoint : mountPoints) {
                result.add(mountPoint);
            }

            if (!result.isEmpty()) {
                return result;
            }
        } catch (Throwable ignored) {
            // the fstab file is missing or unreadable on most devices
        }
        return null;
    }

    /**
     * "dev_mount sdcard /mnt/sdcard auto" yields "/mnt/sdcard"; a line with fewer than three
     * tokens throws, which readExternalVolumes catches, returning null for the whole file.
     */
    private static void addMountPoint(HashSet<String> mountPoints, String line) {
        // the third column of a mount line is the mount point
        mountPoints.add(line.replace("\t", " ")
            .split(" ")[2]);
    }

    /**
     * Lists are cleared in place, so an adapter holding the list from getFolders sees it empty.
     */
    public void clearAll() {
        this.files.clear();
        this.folders.clear();
        this.folderNames.clear();
    }

    public ArrayList<RecoveryFolder> getFolders() {
        return this.folders;
    }

    /**
     * The running walk stops at its next entry check; its results are discarded by the next
     * startScan.
     */
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    /**
     * A call made while a scan runs waits for that scan to end. A cancelled earlier scan is
     * discarded first. Existing results are reused without rescanning. If no roots are found, the
     * callback is never called.
     */
    public void startScan(StatusCallback scanCallback) {
        // Only the latest waiting callback is kept; a callback replaced here is never called.
        if (task != null) {
            task.nextCallback = scanCallback;
            return;
        }
        // Discarding happens before the files check so partial results of a cancelled scan are not
        // reported as complete.
        if (this.cancelled) {
            clearAll();
            this.cancelled = false;
        }

        if (this.files.size() > 0) {
            // The callback runs at once on the caller's thread.
            scanCallback.onSuccess();
            return;
        }

        ArrayList<String> storageRoots = collectStorageRoots(RecoveryApplication.getInstance());
        if (storageRoots != null) {
            task = new ScanTask(storageRoots, scanCallback);
            task.execute();
        }
    }

    /**
     * The holder class is initialized on the first getInstance call, and class initialization
     * creates the instance exactly once across threads.
     */
    private static class ScannerHolder {
        private static RecoveryScanner instance = new RecoveryScanner();
    }
}
