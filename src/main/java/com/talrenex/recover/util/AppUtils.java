/*
 * Collects helpers for size formatting, file copying, dp conversion, app launching, sharing and
 * store links. saveRecoveredFiles drives the restore flow. It shows the activity's loading dialog
 * and copies each picked file on a pool thread through copyAndScan, copyFile, copyContents and
 * copyStream. Then, on the UI thread, onRestoreDone hides the dialog, opens the success screen
 * with the count of files copied and clears the selection.
 */
package com.talrenex.recover.util;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.data.recovery.deletedvideorecovery.deletedaudiorecovery.R;
import com.talrenex.recover.RecoveryApplication;
import com.talrenex.recover.base.BaseActivity;
import com.talrenex.recover.recovery.RecoveryItemsActivity;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * 工具类
 */
public class AppUtils {

    /**
     * Picks the first binary unit whose bound the size is under and keeps at most two decimals,
     * e.g. 1536 / 1024 gives "1.5 KB" and 1500000 / 1048576 gives "1.43 MB"; negative sizes land
     * in the bytes branch.
     */
    public static String formatSize(long size) {
        NumberFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);

        if (size < 1024) {
            try {
                return df.format(size) + " Byte(s)";
            }catch (Exception e){
                return size + " Byte(s)";
            }
        } else if (size < 1024 * 1024) {
            double i = (double) size / 1024.0;
            return df.format(i) + " KB";
        } else if (size < 1024 * 1024 * 1024) {
            double i = (double) size / (1024.0 * 1024.0);
            return df.format(i) + " MB";
        } else if (size < 1024L * 1024 * 1024 * 1024) {
            double i = (double) size / (1024.0 * 1024.0 * 1024.0);
            return df.format(i) + " GB";
        } else {
            double i = (double) size / (1024.0 * 1024.0 * 1024.0 * 1024.0);
            return df.format(i) + " TB";
        }
    }

    public static <T> T requireNonNull(T obj) {
        if (obj == null) {
            throw new IllegalStateException("Object value is null");
        }
        return obj;
    }

    /**
     * 拷贝文件，成功后进行扫描通知
     * @param context 上下文
     * @param src 要拷贝的文件
     * @param dst 目标文件
     * @param overwriteExisting 是否覆盖旧文件
     */
    public static boolean copyAndScan(Context context, File src, File dst, boolean overwriteExisting) {
        // Any exception from copyFile, including its argument and state checks, is turned into
        // false.
        try {
            boolean copied = copyFile(src, dst, overwriteExisting);
            if (copied) {
                // The copy is handed to the media scanner with no MIME types, and the completion
                // callback does nothing.
                MediaScannerConnection.scanFile(context,
                        new String[]{dst.getPath()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });
            }
            return copied;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * 复制文件到新的位置
     * @param sourceFile 将要被拷贝的文件
     * @param destinationFile 目标文件
     * @param overwriteExisting 是否覆盖旧文件
     */
    public static boolean copyFile(File sourceFile, File destinationFile, boolean overwriteExisting) throws IOException {
        // The checks run in order: a directory source, a directory destination, an unreadable
        // source, then an existing destination without overwrite; each of these throws instead of
        // returning false.
        if (sourceFile.isDirectory()) {
            throw new IllegalArgumentException("Source location is directory");
        } else {
            if (destinationFile.isDirectory()) {
                throw new IllegalArgumentException("Destination location is directory");
            } else if (!sourceFile.canRead()) {
                throw new IllegalArgumentException("Can't read source photorecovery");
            } else if (destinationFile.exists() && !overwriteExisting) {
                throw new IllegalStateException("File " + destinationFile.getName() + " Already Exists");
            } else {
                // An existing destination that may be overwritten is rewritten in place, since
                // copyContents opens it without append.
                if (destinationFile.exists()) {
                    return copyContents(sourceFile, destinationFile);
                }

                File dir = new File(destinationFile.getParent());
                // mkdir creates only the last folder, so a missing grandparent ends in the
                // IOException; saveRecoveredFiles creates its folder with mkdirs beforehand.
                if (!dir.exists() && !dir.mkdir()) {
                    throw new IOException("Directory doesn't exists");
                } else if (!destinationFile.createNewFile()) {
                    throw new IOException("Failed to create new photorecovery");
                } else {
                    return copyContents(sourceFile, destinationFile);
                }
            }
        }
    }

    /**
     * The input stream is closed here too, in case opening the output stream throws.
     */
    private static boolean copyContents(File sourceFile, File destinationFile) throws IOException {
        // If the FileOutputStream constructor throws, the finally still closes the input, and the
        // IOException reaches the caller.
        FileInputStream inputStream = new FileInputStream(sourceFile);
        try {
            return copyStream(inputStream, new FileOutputStream(destinationFile, false));
        } finally {
            closeQuietly(inputStream);
        }
    }

    public static boolean copyStream(FileInputStream is, FileOutputStream os) {
        try {
            requireNonNull(is);
            requireNonNull(os);

            // Copies in 8128-byte chunks until read returns -1 at end of stream.
            byte[] buf = new byte[8128];
            int len;
            while ((len = is.read(buf)) > 0) {
                os.write(buf, 0, len);
            }
            return true;
        } catch (IOException e) {
            // IO errors are printed and reported as false. The finally closes both streams on
            // every path, so the later close of the input in copyContents does nothing more.
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(os);
            closeQuietly(is);
        }
    }

    /**
     * Null is accepted, and errors on close are ignored.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 单位:dp -> 像素
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 gives
        // 4.5 + 0.5 = 5 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 某个app是否安装
     *
     * @param context     上下文
     * @param packageName 包名
     * @return isAppInstalled
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        // An installed package with no launcher activity also counts as not installed here.
        return context.getPackageManager().getLaunchIntentForPackage(packageName) != null;
    }

    /**
     * 启动某个app
     *
     * @param context     上下文
     * @param packageName 包名
     */
    public static void openApp(Context context, String packageName) {
        if (isAppInstalled(context, packageName)) {
            //安装 启动App
            launchApp(context, packageName);
        } else {
            //去应用商店 下载
            openInStore(context, packageName);
        }
    }

    /**
     * 去应用商店进行app评论
     *
     * @param context 上下文
     */
    public static void rateApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The intent is limited to the Play Store package; if no activity resolves it, a toast is
        // shown instead of starting the intent.
        intent.setPackage("com.android.vending");
        intent.setData(Uri.parse(context.getString(R.string.app_rate_url)));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Toasts.showToastRes(R.string.google_play_not_found);
        }
    }

    /**
     * 文件的复制，扫描，截取成功信息
     * @param activity 基础Activity
     * @param fileArrayList 文件列表
     */
    public static void saveRecoveredFiles(final BaseActivity activity, final ArrayList<File> fileArrayList) {

        // onPreExecute and onPostExecute run on the UI thread, and doInBackground runs on the
        // shared pool executor rather than the default serial one.
        new AsyncTask<Void, Void, Void>() {
            // Only the files whose copy succeeded, so the result counts what was restored.
            private final ArrayList<File> restoredFiles = new ArrayList<>();

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    // A media type of 1001 selects the audio folder. onRestoreDone repeats this
                    // rule, so keep the two in sync.
                    String path = AppConstants.videoPath;
                    //如果是恢复音频
                    if (RecoveryApplication.getInstance().getMediaType() == 1001) {
                        path = AppConstants.audioPath;
                    }


                    //母本地址
                    File myDir = Environment.getExternalStorageDirectory();
                    //>=30
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                        // From API 30 the app-specific external files folder replaces the shared
                        // storage root.
                        myDir = activity.getExternalFilesDir(null);
                    }

                    File dir = new File(myDir, path);
                    if (!dir.exists()) {
                        // mkdirs also creates missing parent folders, which copyFile's single
                        // mkdir would not.
                        dir.mkdirs();
                    }

                    for (File file : fileArrayList) {
                        File dst = new File(myDir, path + file.getName());
                        if (dst.exists()) {
                            // The old copy is removed, so copyFile takes its create-new path.
                            dst.delete();
                        }
                        // copyAndScan returns false instead of throwing, so one failed file does
                        // not stop the rest; an exception outside it ends the loop early, and
                        // onPostExecute still reports the files copied so far.
                        if (AppUtils.copyAndScan(activity, file, dst, true)) {
                            restoredFiles.add(file);
                        }
                    }
                } catch (Exception e) {
                    Logger.logMessage(Log.getStackTraceString(e));
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                try {
                    AppUtils.onRestoreDone(activity,restoredFiles);
                } catch (Exception e) {
                    Logger.logMessage(Log.getStackTraceString(e));
                }
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Paired with dismissLoading in onRestoreDone.
                activity.showLoading();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public static void shareApp(Context context) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.invite_friend_text));
        shareIntent.setType("text/plain");
        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share_to_friends)));
    }

    public static void launchApp(Context context, String packageName) {
        try {
            // A null launch intent makes startActivity throw, and the catch then falls back to the
            // store page.
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
        } catch (Exception e) {
            openInStore(context, packageName);
        }
    }

    public static void openInStore(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage("com.android.vending");
        intent.setData(Uri.parse("market://details?id=" + packageName));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Toasts.showToastRes(R.string.google_play_not_found);
        }
    }

    private static void onRestoreDone(BaseActivity activity, ArrayList<File> fileArrayList) {
        // Hides the dialog shown in onPreExecute before moving to the success screen.
        activity.dismissLoading();

        // Rebuilds the same folder as doInBackground, so the message names where the files were
        // written.
        String path = AppConstants.videoPath;
        //如果是恢复音频
        if (RecoveryApplication.getInstance().getMediaType() == 1001) {
            path = AppConstants.audioPath;
        }

        //母本地址
        File myDir = Environment.getExternalStorageDirectory();
        //>=30
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            myDir = activity.getExternalFilesDir(null);
        }

        // The count is the number of files copied, for example "3\nFile Restored to\n" followed
        // by the root and "/DataRecovery/Videos/".
        Navigator.openSuccess(activity, fileArrayList.size() + "\nFile Restored to\n" + myDir.getAbsolutePath() + path, true);

        // Only RecoveryItemsActivity has a selection to clear after a restore.
        if(activity instanceof RecoveryItemsActivity){
            ((RecoveryItemsActivity)activity).clearSelection();
        }
    }
}
