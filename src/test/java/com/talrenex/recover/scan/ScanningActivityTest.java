/*
 * Runs the scanning screen over files written before each test. Each test opens the screen the way
 * Navigator opens it, then waitDone blocks until the completed layout shows. The tests check the
 * found count for each media type, that back cancels a scan so a later visit rescans, and where
 * the photo-recovery ad button leads.
 */
package com.talrenex.recover.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import com.data.recovery.deletedvideorecovery.deletedaudiorecovery.R;
import com.talrenex.recover.RecoveryApplication;
import com.talrenex.recover.Screens;
import com.talrenex.recover.ads.interstitial.AdManager;
import com.talrenex.recover.recovery.RecoveryFolderActivity;
import com.talrenex.recover.util.Navigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class ScanningActivityTest {

    @Before
    public void setUp() throws Exception {
        AdManager.getInstance().setLanguageCode(null);
        // Of these files, tiny.mp4 at exactly 10240 bytes is too small. A video scan therefore
        // counts a.mp4 and b.3gp, and an audio scan counts c.mp3.
        Screens.put("Movies/a.mp4", 20000);
        Screens.put("Camera/b.3gp", 30000);
        Screens.put("Music/c.mp3", 40000);
        Screens.put("Camera/tiny.mp4", 10240);
    }

    @Test
    public void videoScanCountsFindsThenOpensFolders() throws Exception {
        ScanningActivity scan = open(1000);
        assertEquals(View.GONE, scan.findViewById(R.id.layout_scanning).getVisibility());
        assertEquals(scan.getString(R.string.scanning_completed), text(scan, R.id.tv_scan_status));
        assertEquals("2", text(scan, R.id.tv_found_count));
        // Show files leads to the folder list screen.
        Screens.click(scan, R.string.show_files);
        Screens.idle();
        assertEquals(RecoveryFolderActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void backCancelsAudioScanSoNextVisitScansAfresh() throws Exception {
        ScanningActivity scan = open(1001);
        assertEquals("1", text(scan, R.id.tv_found_count));
        // Back finishes the screen and cancels the scan, so the earlier result is not reused. The
        // new d.ogg is counted on the next visit, which keeps media type 1001.
        scan.onBackPressed();
        assertTrue(scan.isFinishing());
        Screens.put("Music/d.ogg", 50000);
        ScanningActivity again = waitDone(Screens.start(new Intent(Screens.app(), ScanningActivity.class)));
        assertEquals("2", text(again, R.id.tv_found_count));
    }

    @Test
    public void appAdLaunchesInstalledPhotoAppElseOpensStorePageOfSecond() throws Exception {
        String first = "com.photorecovery.imagerecovery.deletedphotoimagerecovery";
        String second = "com.photorecovery.picturesrecovery";
        ScanningActivity scan = open(1000);
        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addCategory(Intent.CATEGORY_DEFAULT);
        market.addDataScheme("market");
        // At first only a market handler is installed, so the ad opens the second package's store
        // page through the Play Store package.
        Screens.addActivity("com.android.vending", market);
        Screens.click(scan, R.string.photo_recovery_ad);
        Screens.idle();
        Intent store = nextIntent();
        assertEquals("com.android.vending", store.getPackage());
        assertEquals("market://details?id=" + second, store.getDataString());
        // Installing the second package makes the ad launch it. Once the first package is
        // installed too, the ad launches the first instead, so the first wins when both are
        // present.
        for (String pkg : new String[] {second, first}) {
            IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
            main.addCategory(Intent.CATEGORY_LAUNCHER);
            Screens.addActivity(pkg, main);
            Screens.click(scan, R.string.photo_recovery_ad);
        Screens.idle();
            assertEquals(pkg, nextIntent().getComponent().getPackageName());
        }
    }

    private ScanningActivity open(int mediaType) throws Exception {
        RecoveryApplication.getInstance().setMediaType(mediaType);
        // The screen is opened from a plain started activity, and Screens.next returns the
        // activity that this call started.
        Navigator.openScanning(Robolectric.buildActivity(Activity.class).setup().get());
        return waitDone((ScanningActivity) Screens.next());
    }

    private ScanningActivity waitDone(Activity scan) throws Exception {
        // Polls until the completed layout is visible, since the scan ends after the screen has
        // started.
        Screens.waitFor(() -> scan.findViewById(R.id.layout_completed).getVisibility() == View.VISIBLE);
        return (ScanningActivity) scan;
    }


    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }


    private static Intent nextIntent() {
        return shadowOf(Screens.app()).getNextStartedActivity();
    }

}
