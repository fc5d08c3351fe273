/*
 * Starts each screen of the app with an explicit Intent and passes data as extras. "info" carries
 * an int media type, a RecoveryFolder or a success message, depending on the target, so each
 * target must read it with the matching type. openSuccess also passes "normal_key", and openIntro
 * passes "back". openScanning cancels both scanner singletons before it opens the scan screen.
 */
package com.talrenex.recover.util;

import android.content.Context;
import android.content.Intent;

import com.talrenex.recover.LangActivity;
import com.talrenex.recover.intro.IntroActivity;
import com.talrenex.recover.main.HomeActivity;
import com.talrenex.recover.recovery.FileScanner;
import com.talrenex.recover.recovery.RecoveryFolder;
import com.talrenex.recover.recovery.RecoveryFolderActivity;
import com.talrenex.recover.recovery.RecoveryItemsActivity;
import com.talrenex.recover.recovery.RecoveryScanner;
import com.talrenex.recover.restored.RestoredActivity;
import com.talrenex.recover.scan.ScanningActivity;
import com.talrenex.recover.success.SuccessActivity;

public class Navigator {

    public static void openRecoveryFolder(Context context) {
        //跳转到恢复文件夹界面
        context.startActivity(new Intent(context, RecoveryFolderActivity.class));
    }

    public static void openRestored(Context context, int mediaType) {
        //跳转到恢复界面
        Intent intent = new Intent(context, RestoredActivity.class);
        // The target must read the media type under the key "info".
        intent.putExtra("info", mediaType);
        context.startActivity(intent);
    }

    public static void openIntro(Context context,boolean back) {
        Intent intent = new Intent(context,IntroActivity.class);
        // The flag is passed through unchanged under "back" for the intro screen to read.
        intent.putExtra("back",back);
        context.startActivity(intent);
    }

    public static void openLang(Context context) {
        context.startActivity(new Intent(context, LangActivity.class));
    }

    public static void openHome(Context context) {
        context.startActivity(new Intent(context, HomeActivity.class));
    }

    public static void openRecoveryItems(Context context, RecoveryFolder folder) {

        //跳转到恢复文件夹的文件列表界面
        Intent intent = new Intent(context, RecoveryItemsActivity.class);
        // Same "info" key as openRestored but a different value type, so the items screen must
        // read a RecoveryFolder here.
        intent.putExtra("info", folder);
        context.startActivity(intent);
    }

    public static void openSuccess(Context context, String message, boolean normal) {

        //跳转到成功界面
        Intent intent = new Intent(context, SuccessActivity.class);
        intent.putExtra("info", message);
        // onRestoreDone passes true for this flag.
        intent.putExtra("normal_key", normal);
        context.startActivity(intent);
    }

    public static void openScanning(Context context) {

        //取消两个Scanner运行
        FileScanner.getInstance().setCancelled(true);
        RecoveryScanner.getInstance().setCancelled(true);

        //跳转到扫描界面
        context.startActivity(new Intent(context, ScanningActivity.class));
    }
}
