/*
 * Exercises the home screen under Robolectric. open builds HomeActivity through setup and idles
 * the looper, tap clicks a view and returns the next started intent, and next skips
 * permission-request intents so that only screen or app starts are compared. Shared state lives in
 * singletons: the AdManager language code, the RecoveryApplication media type and the FileScanner
 * folder list. reset clears the first two before each test, and one test checks that destroying
 * home clears all three. Installed packages, the app store and the Wi-Fi state are faked through
 * the Screens helper and ConnectivityManager's shadow.
 */
package com.talrenex.recover.main;

import static android.Manifest.permission.READ_MEDIA_AUDIO;
import static android.Manifest.permission.READ_MEDIA_VIDEO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.data.recovery.deletedvideorecovery.deletedaudiorecovery.R;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.talrenex.recover.RecoveryApplication;
import com.talrenex.recover.Screens;
import com.talrenex.recover.ads.interstitial.AdManager;
import com.talrenex.recover.recovery.FileScanner;
import com.talrenex.recover.restored.RestoredActivity;
import com.talrenex.recover.scan.ScanningActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Package the promo tile offers while Wi-Fi is off; the toolbar's kill-apps item opens it too.
     */
    private static final String REMOVER = "com.duplicatephotoremover.duplicatevideoremover";
    /**
     * Package the promo tile offers while Wi-Fi is connected.
     */
    private static final String WIFI_APP = "com.wifi.whousemywifi.wifidetector";
    /**
     * One-element result arrays, matching the single permission passed alongside to
     * onRequestPermissionsResult.
     */
    private static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED};
    private static final int[] DENIED = {PackageManager.PERMISSION_DENIED};

    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void reset() {
        AdManager.getInstance().setLanguageCode(null);
        RecoveryApplication.getInstance().setMediaType(0);
    }

    private HomeActivity open() {
        controller = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Screens.app(), HomeActivity.class)).setup();
        home = controller.get();
        Screens.idle();
        return home;
    }

    /**
     * Recurses past ACTION_REQUEST_PERMISSIONS intents, because asking for a permission also
     * queues an activity start; without this, tap would return the request instead of the screen
     * under test. Returns null once the queue is empty.
     */
    private Intent next() {
        Intent intent = shadowOf(Screens.app()).getNextStartedActivity();
        boolean request = intent != null
                && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction());
        return request ? next() : intent;
    }

    private Intent tap(int id) {
        home.findViewById(id).performClick();
        Screens.idle();
        return next();
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Registers a launcher activity under the package so a launch lookup for it succeeds, making
     * the package look installed.
     */
    private void install(String pkg) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        Screens.addActivity(pkg, filter);
    }

    /**
     * Registers a handler for market: VIEW intents under the store package; until this runs,
     * store-page taps end in the not-found toast.
     */
    private void installStore() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        Screens.addActivity("com.android.vending", filter);
    }

    private void assertScanning(Intent intent) {
        assertEquals(ScanningActivity.class.getName(), intent.getComponent().getClassName());
    }

    private void assertStorePage(Intent intent, String pkg) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("com.android.vending", intent.getPackage());
        assertEquals("market://details?id=" + pkg, intent.getDataString());
    }

    private void assertLaunch(Intent intent, String pkg) {
        assertEquals(Intent.ACTION_MAIN, intent.getAction());
        assertEquals(pkg, intent.getComponent().getPackageName());
    }

    /**
     * Fakes Wi-Fi as connected or disconnected; the tests pause and resume home so the promo tile
     * reads it again.
     */
    private void setWifi(boolean connected) {
        ConnectivityManager cm = Screens.app().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected));
    }

    @Test
    public void homeShowsDrawerAndPagerAsksStorageAndClearsStateOnDestroy() {
        open();
        Toolbar toolbar = home.findViewById(R.id.toolbar_layout);
        assertEquals(home.getString(R.string.app_name), toolbar.getTitle().toString());
        assertNotNull(toolbar.getNavigationIcon());
        assertNotNull(toolbar.getMenu().findItem(R.id.menu_kill_apps));
        assertTrue(home.findViewById(R.id.navigation_view) instanceof NavigationView);
        ViewPager pager = home.findViewById(R.id.view_pager);
        // The pager and the tab layout each hold exactly one page, the HomeFragment, and its scan
        // tile is found inside the pager.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(1, ((TabLayout) home.findViewById(R.id.tab_layout)).getTabCount());
        assertTrue(home.getSupportFragmentManager().getFragments().get(0) instanceof HomeFragment);
        assertNotNull(pager.findViewById(R.id.lv_scan_videos));

        // Opening home requests storage at once with request code 0, and denying that request
        // shows the storage toast.
        assertEquals(0, shadowOf(home).getLastRequestedPermission().requestCode);
        home.onRequestPermissionsResult(0, new String[]{READ_MEDIA_VIDEO}, DENIED);
        assertEquals(home.getString(R.string.storage_permission), toast());

        AdManager.getInstance().setLanguageCode("en");
        RecoveryApplication.getInstance().setMediaType(1000);
        // A null entry is enough to make the list non-empty, so the isEmpty check below shows that
        // destroy clears it.
        FileScanner.getInstance().getFolders().add(null);
        controller.pause().stop().destroy();
        assertNull(AdManager.getInstance().getLanguageCode());
        assertEquals(0, RecoveryApplication.getInstance().getMediaType());
        assertTrue(FileScanner.getInstance().getFolders().isEmpty());
    }

    @Test
    public void scanTilesStoreTypeAndOpenScanningWhenPermitted() {
        // Both media permissions are granted before opening, so each tap goes straight to scanning
        // without a request.
        shadowOf(Screens.app()).grantPermissions(READ_MEDIA_VIDEO, READ_MEDIA_AUDIO);
        open();
        // The videos tile and the logo set media type 1000, the audio tile 1001; the type is reset
        // to 0 each round so a stale value cannot pass the check.
        for (int id : new int[]{R.id.lv_scan_videos, R.id.im_main_logo, R.id.lv_scan_audios}) {
            RecoveryApplication.getInstance().setMediaType(0);
            assertScanning(tap(id));
            assertEquals(id == R.id.lv_scan_audios ? 1001 : 1000,
                    RecoveryApplication.getInstance().getMediaType());
        }
    }

    @Test
    public void scanWithoutPermissionRequestsWithTypeThenFollowsTheResult() {
        open();
        // Without permission a tap starts no screen and uses the media type as the request code:
        // 1001 for audio, 1000 for video.
        assertNull(tap(R.id.lv_scan_audios));
        assertEquals(1001, shadowOf(home).getLastRequestedPermission().requestCode);
        assertNull(tap(R.id.lv_scan_videos));
        assertEquals(1000, shadowOf(home).getLastRequestedPermission().requestCode);
        String[] perms = {READ_MEDIA_VIDEO};

        // A granted 1000 result opens scanning, while a denied one shows the storage toast and
        // opens nothing.
        home.onRequestPermissionsResult(1000, perms, GRANTED);
        assertScanning(next());

        ShadowToast.reset();
        home.onRequestPermissionsResult(1000, perms, DENIED);
        assertEquals(home.getString(R.string.storage_permission), toast());
        assertNull(next());

        // With the media type reset to 0, the test expects a granted 1001 result to open no
        // screen.
        RecoveryApplication.getInstance().setMediaType(0);
        home.onRequestPermissionsResult(1001, new String[]{READ_MEDIA_AUDIO}, GRANTED);
        assertNull(next());
    }

    @Test
    public void restoredTilesOpenRestoredListOfTheirType() {
        open();
        // Restored tiles pass their type in the "info" extra: 1000 for videos, 1001 for audios.
        Intent videos = tap(R.id.lv_restored_videos);
        assertEquals(RestoredActivity.class.getName(), videos.getComponent().getClassName());
        assertEquals(1000, videos.getIntExtra("info", 0));
        assertEquals(1001, tap(R.id.lv_restored_audios).getIntExtra("info", 0));
    }

    @Test
    public void promoTileFollowsWifiAndLaunchesOrOpensStoreOrToasts() {
        // Wi-Fi is set before open so the first resume already shows the Wi-Fi app label.
        setWifi(true);
        open();
        TextView label = home.findViewById(R.id.tv_app_ad);
        assertEquals(home.getString(R.string.who_steal_my_wifi), label.getText().toString());
        install(WIFI_APP);
        // With the Wi-Fi app installed, the tile launches it with a MAIN intent instead of opening
        // its store page.
        assertLaunch(tap(R.id.cv_video_recovery), WIFI_APP);

        setWifi(false);
        // pause and resume make home re-read Wi-Fi, and the label switches to the remover.
        controller.pause().resume();
        assertEquals(home.getString(R.string.duplicate_remover), label.getText().toString());
        // The remover is not installed and no store exists yet, so the tap starts nothing and
        // toasts; after installStore the same tap opens the remover's store page.
        assertNull(tap(R.id.cv_video_recovery));
        assertEquals(home.getString(R.string.google_play_not_found), toast());
        installStore();
        assertStorePage(tap(R.id.cv_video_recovery), REMOVER);

        setWifi(true);
        controller.pause().resume();
        // Missing Wi-Fi info counts as not connected, so the label falls back to the remover text.
        shadowOf(Screens.app().getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        controller.pause().resume();
        assertEquals(home.getString(R.string.duplicate_remover), label.getText().toString());
    }

    @Test
    public void drawerItemsShareRateAndPolicyCloseDrawerAndToolbarOpensRemover() {
        open();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        NavigationView nav = home.findViewById(R.id.navigation_view);
        Intent[] started = new Intent[3];
        int[] items = {R.id.menu_share_us, R.id.menu_rate_us, R.id.menu_privacy_police};
        // Each item must also close the drawer: the inner loop moves the clock 50 times by 20 ms,
        // 1000 ms in all, calling computeScroll so the closing animation finishes before
        // isDrawerOpen is checked.
        for (int i = 0; i < items.length; i++) {
            drawer.openDrawer(Gravity.START, false);
            assertTrue(nav.getMenu().performIdentifierAction(items[i], 0));
            for (int t = 0; t < 50; t++) {
                Screens.advance(20);
                drawer.computeScroll();
            }
            assertFalse(drawer.isDrawerOpen(Gravity.START));
            started[i] = next();
        }
        // Share starts a chooser around a text intent, rate without a store starts nothing and
        // toasts, and privacy opens the policy page as a VIEW intent.
        assertEquals(Intent.ACTION_CHOOSER, started[0].getAction());
        Intent share = started[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(home.getString(R.string.invite_friend_text), share.getStringExtra(Intent.EXTRA_TEXT));
        assertNull(started[1]);
        assertEquals(home.getString(R.string.google_play_not_found), toast());
        assertEquals(Intent.ACTION_VIEW, started[2].getAction());
        assertEquals("https://developer.example/privacy-policy.html", started[2].getDataString());

        // Once the store exists, rate opens the store page for the app's own package.
        installStore();
        nav.getMenu().performIdentifierAction(R.id.menu_rate_us, 0);
        assertStorePage(next(),
                "com.data.recovery.deletedvideorecovery.deletedaudiorecovery");

        Toolbar toolbar = home.findViewById(R.id.toolbar_layout);
        // Kill-apps opens the remover's store page until the remover is installed, then launches
        // the remover instead.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.menu_kill_apps, 0));
        assertStorePage(next(), REMOVER);
        install(REMOVER);
        toolbar.getMenu().performIdentifierAction(R.id.menu_kill_apps, 0);
        assertLaunch(next(), REMOVER);
    }
}
