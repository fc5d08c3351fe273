/*
 * Finds video files across the device's storage roots on a background AsyncTask and groups them by
 * parent folder name into RecoveryFolder entries, all kept in one process-wide instance. startScan
 * gathers the roots: a removable volume found by reflection on StorageManager, the data directory,
 * the primary external directory and mount-table entries. ScanTask then walks each root,
 * publishing every accepted file name to the callback, sorts the files by modification time and
 * builds the folders. Results persist: a later startScan reports success at once while files is
 * non-empty. setCancelled(true) stops the walk and makes the next startScan clear everything and
 * rescan.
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
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Scanner;
import java.util.regex.Pattern;

public class FileScanner {

    /**
     * Every accepted file. It is sorted oldest first once a completed scan has grouped it, and it
     * is the list the "already scanned" test in startScan looks at.
     */
    private ArrayList<File> files;
    /**
     * Groups of files keyed by parent directory name, built only after the walk ends without
     * cancellation; callers get this live list through getFolders.
     */
    private ArrayList<RecoveryFolder> folders;
    /**
     * Folder names appended in the same order as folders.
     */
    private ArrayList<String> folderNames;

    /**
     * Volatile so a value set from another thread is seen by the background walk, which checks it
     * once per directory entry.
     */
    private volatile boolean cancelled;
    // The scan still running, if any. Its lists are still changing until it ends.
    private ScanTask task;

    /**
     * Only SingletonHolder calls this, so every caller shares one set of lists.
     */
    private FileScanner() {
        files = new ArrayList<>();
        folders = new ArrayList<>();
        folderNames = new ArrayList<>();
        cancelled = false;
    }

    /**
     * Adds the removable volume first, then the data directory, the primary external directory and
     * the secondary storages. A path is skipped when an equal string is already present, so "/a"
     * and "/a/" would both be kept. Returns null instead of an empty list, which startScan treats
     * as nothing to scan.
     */
    private ArrayList<String> getStorageRoots(Context context) {
        ArrayList<String> roots = new ArrayList<>();
        String removableStoragePath = getRemovableStoragePath(context);
        ArrayList<String> secondaries = getSecondaryStorages();
        String primaryStoragePath = Environment.getExternalStorageDirectory().getPath();
        String primaryDataStoragePath = Environment.getDataDirectory().getAbsolutePath();
        if(removableStoragePath != null) {
            roots.add(removableStoragePath);
        }
        if(primaryDataStoragePath != null && !roots.contains(primaryDataStoragePath)) {
            roots.add(primaryDataStoragePath);
        }
        if(primaryStoragePath != null && !roots.contains(primaryStoragePath)) {
            roots.add(primaryStoragePath);
        }
        if(secondaries != null) {
            for(int index = 0; index < secondaries.size(); index++) {
                String path = secondaries.get(index);
                if (!roots.contains(path)) {
                    roots.add(path);
                }
            }
        }
        return roots.isEmpty() ? null : roots;
    }

    /**
     * Takes the third space-separated field of each line that starts with dev_mount or fuse_mount.
     * For example, "dev_mount sdcard /mnt/sdcard auto" gives "/mnt/sdcard". The HashSet removes
     * duplicates, so the returned order is unspecified. Any Throwable, such as a missing file or a
     * matching line with fewer than three fields, discards every path and returns null.
     */
    private ArrayList<String> getSecondaryStorages() {
        ArrayList<String> secondaries = null;
        File vold = new File("/system/etc/vold.fstab");
        HashSet<String> paths = new HashSet<>();
        try {
            InputStream inputStream = new FileInputStream(vold);
            Scanner scanner = new Scanner(inputStream);
            String line;
            while(scanner.hasNext()) {
                line = scanner.nextLine();
                if (line.startsWith("dev_mount") || line.startsWith("fuse_mount")) {
                    // Tabs become spaces so that a tab-separated line splits on the same
                    // delimiter.
                    line = line.replace("\t", " ");
                    String[] lineSplit = line.split(" ");
                    paths.add(lineSplit[2]);
                }
            }
            scanner.close();
            inputStream.close();
            // A non-removable primary path is dropped here because getStorageRoots adds it
            // separately.
            if(!Environment.isExternalStorageRemovable())
                paths.remove(Environment.getExternalStorageDirectory().getPath());
            secondaries = new ArrayList<>();
            for(String path : paths) {
                secondaries.add(path);
            }
            if(secondaries.isEmpty())
                secondaries = null;
        } catch(Throwable e) {
            // No readable mount table: no secondary storages are reported
        }
        return secondaries;
    }

    public static FileScanner getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Returns the folder's own list and not a copy, so doInBackground appends to it in place.
     * Returns null for an empty name or when no folder matches.
     */
    private ArrayList<File> getFolderFiles(String folderName) {
        if(TextUtils.isEmpty(folderName))
            return null;
        for(RecoveryFolder folder : folders) {
            if(folder.getName().equals(folderName)) {
                return folder.getFiles();
            }
        }
        return null;
    }

    /**
     * Calls getVolumeList through reflection, then calls getPath and isRemovable on each volume,
     * and returns the first removable volume's path. getDeclaredMethod only sees methods declared
     * on the volume's exact runtime class. Any reflection failure is logged and yields null.
     */
    private String getRemovableStoragePath(Context context) {
        String path;
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        try {
            Method method = storageManager.getClass().getMethod("getVolumeList");
            Object[] result = (Object[]) method.invoke(storageManager);
            int lengthOfArray = Array.getLength(result);
            for(int index = 0; index < lengthOfArray; index++) {
                Object storageVolumeObject = Array.get(result, index);
                Method getPathMethod = storageVolumeObject.getClass().getDeclaredMethod("getPath");
                path = (String) getPathMethod.invoke(storageVolumeObject);
                Method isRemovableMethod = storageVolumeObject.getClass().getDeclaredMethod("isRemovable");
                boolean isRemovable = (Boolean) isRemovableMethod.invoke(storageVolumeObject);
                if (isRemovable) {
                    return path;
                }
            }
        } catch(Throwable t) {
            Logger.logMessage(Log.getStackTraceString(t));
        }
        return null;
    }

    private boolean hasFolder(String folderName) {
        if(TextUtils.isEmpty(folderName))
            return false;
        for(RecoveryFolder folder : folders) {
            if(folder.getName().equals(folderName))
                return true;
        }
        return false;
    }

    /**
     * Leaves task and cancelled untouched. Once files is empty, the next startScan starts a new
     * walk.
     */
    public void clearAll() {
        files.clear();
        folders.clear();
        folderNames.clear();
    }

    /**
     * To get the list of folders found in the file scan
     * @return ArrayList of RecoveryFolder objects
     */
    public ArrayList<RecoveryFolder> getFolders() {
        return folders;
    }

    /**
     * Setting true makes scanDirectory stop at its next entry check and makes doInBackground skip
     * grouping. onPostExecute still calls onSuccess.
     */
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    /**
     * To start scan process using the AsyncTask mentioned below
     * @param listener callback notified of each found file and of the end of the scan
     */
    public void startScan(StatusCallback listener) {
        // A call made while a scan runs waits for that scan to end.
        if(task != null) {
            // Only the latest waiting listener is kept, because a second call during the same scan
            // overwrites the first.
            task.nextListener = listener;
            return;
        }
        // A cancelled scan leaves partial results behind, so they are dropped before deciding
        // whether to rescan.
        if(cancelled) {
            clearAll();
            cancelled = false;
        }
        // Cached results are reused without touching the disk.
        if(files.size() > 0) {
            listener.onSuccess();
        } else {
            ArrayList<String> storageRoots = getStorageRoots(RecoveryApplication.getInstance());
            // With no roots, no task starts and the listener is never called.
            if(storageRoots != null) {
                task = new ScanTask(storageRoots, listener);
                task.execute();
            }
        }
    }

    /**
     * To compare two files based on modified time to pass into the sort() function of list
     */
    public class ModifiedTimeComparator implements Comparator<File> {
        /**
         * Compares the values instead of subtracting them, because a long difference cast to int
         * could flip sign. Ascending order puts the oldest file first.
         */
        @Override
        public int compare(File file1, File file2) {
            if(file1.lastModified() > file2.lastModified()) {
                return 1;
            } else if(file1.lastModified() < file2.lastModified()) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    /**
     * The String progress values are names of accepted files, delivered to the listener on the
     * main thread.
     */
    public class ScanTask extends AsyncTask<Void, String, Void> {

        private ArrayList<String> searchRoots;
        private StatusCallback listener;
        // The latest startScan call made while this task ran, repeated when it ends.
        private StatusCallback nextListener;

        ScanTask(ArrayList<String> searchRoots, StatusCallback listener) {
            this.searchRoots = searchRoots;
            this.listener = listener;
        }

        /**
         * Each root starts with ignoreSubs false, so the regex check applies until a .nomedia
         * marker is met.
         */
        protected Void scanRoots(Void... voids) {
            for(int index = 0; index < searchRoots.size(); index++) {
                scanDirectory(searchRoots.get(index), false);
            }
            return null;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            scanRoots(voids);
            if(cancelled)
                return null;
            // Sorting before grouping keeps each folder's list oldest first too.
            Collections.sort(files, new ModifiedTimeComparator());
            for(File file : files) {
                String path = file.getAbsolutePath();
                String[] pathSplit = path.split("/");
                // The second-to-last path segment is the parent directory name:
                // "/storage/emulated/0/DCIM/Camera/a.mp4" gives "Camera". Directories with the
                // same name in different places therefore merge into one folder.
                String folderName = pathSplit[pathSplit.length - 2];
                if(hasFolder(folderName)) {
                    ArrayList<File> curFiles = getFolderFiles(folderName);
                    curFiles.add(file);
                } else {
                    ArrayList<File> curFiles = new ArrayList<>();
                    curFiles.add(file);
                    folderNames.add(folderName);
                    folders.add(new RecoveryFolder(folderName, curFiles));
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Cleared before the replay so the replayed startScan is not queued again; because
            // files is now filled, the replay normally calls onSuccess at once.
            task = null;
            if(listener != null) {
                listener.onSuccess();
            }
            if(nextListener != null) {
                startScan(nextListener);
            }
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            super.onProgressUpdate(progress);
            if(listener != null && progress != null && progress.length > 0) {
                listener.onFileFound(progress[0]);
            }
        }

        /**
         * listFiles returns null for unreadable paths and non-directories, and then nothing
         * happens. A ".nomedia" file in the directory sets ignoreSubs to true for it and for
         * everything below it.
         */
        public void scanDirectory(String path, boolean ignoreSubs) {
            File directory = new File(path);
            File[] contents = directory.listFiles();
            if(contents != null) {
                boolean nomediaExists = new File(path + "/.nomedia").exists();
                if(nomediaExists)
                    ignoreSubs = true;
                for (File file : contents) {
                    if(cancelled)
                        break;
                    if(file.isFile()) {
                        String fileName = file.getName();
                        // The name must end in lower-case ".mp4" or ".3gp", so "CLIP.MP4" is
                        // rejected even though the case-insensitive regex would accept it.
                        if( (fileName.endsWith(".mp4")
                                || fileName.endsWith(".3gp")) && (Pattern.compile("(.*)((\\.(mp4||3gp))$)",
                                Pattern.CASE_INSENSITIVE).matcher(fileName).matches() || ignoreSubs) ) {
                            // The contains check keeps a file from being added twice when the same
                            // directory is walked more than once.
                            if (!files.contains(file)) {
                                // Files of 10240 bytes or less are skipped; a 5000-byte "clip.mp4"
                                // is never reported.
                                if (file.length() > 10240) {
                                    publishProgress(file.getName());
                                    files.add(file);
                                }
                            }
                        }
                    }
                    // A non-hidden directory under a false ignoreSubs is walked with false, and
                    // every directory is also walked with true.
                    if(file.isDirectory()) {
                        if(!Pattern.compile("(^\\.)(.*)", Pattern.CASE_INSENSITIVE).matcher(file.getName()).matches()
                                && !ignoreSubs) {
                            scanDirectory(file.getAbsolutePath(), ignoreSubs);
                        }
                        scanDirectory(file.getAbsolutePath(), true);
                    }
                }
            }
        }

    }

    /**
     * The holder class is initialised on first use of getInstance, and JVM class initialisation
     * makes that creation happen once.
     */
    private static class SingletonHolder {
        private static FileScanner INSTANCE = new FileScanner();
    }
}
