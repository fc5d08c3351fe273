/*
 * Main screen: a toolbar with a drawer toggle, a navigation drawer, and a pager holding one
 * HomeFragment. The fragment asks for permissions through this activity, so results come back to
 * onRequestPermissionsResult here. Request code 0 is the first storage request, and any other code
 * is a scan request whose media type is already stored in the application singleton. onDestroy
 * clears shared scanner, ad and media-type state.
 */
package com.talrenex.recover.main;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.data.recovery.deletedvideorecovery.deletedaudiorecovery.R;
import com.talrenex.datarecovery.databinding.MainBinding;
import com.talrenex.recover.RecoveryApplication;
import com.talrenex.recover.base.BaseActivity;
import com.talrenex.recover.util.AppUtils;
import com.talrenex.recover.util.Navigator;
import com.talrenex.recover.util.Toasts;
import com.talrenex.recover.ads.interstitial.AdManager;
import com.talrenex.recover.recovery.FileScanner;
import com.talrenex.recover.recovery.RecoveryScanner;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity<MainBinding> {

    private MainPagerAdapter pagerAdapter;

    private void setupDrawer() {
        // A null tint list leaves the drawer icons in their own colours instead of one tint.
        binding.navigationView.setItemIconTintList(null);
        ColorStateList colorStateList = ContextCompat.getColorStateList(getApplicationContext(), R.color.text_black);
        binding.navigationView.setItemTextColor(colorStateList);
        // The toggle ties the hamburger icon on the toolbar to the drawer; adding it as a drawer
        // listener lets the icon follow the slide, and syncState sets it to the drawer's current
        // state.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, binding.drawerLayout, binding.toolbarLayout.toolbar, R.string.sliding_open, R.string.sliding_close);
        binding.drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
    }

    private void setupViewPager() {
        // The pager has only the home page, so the tab layout gets one tab from the adapter's
        // count of 1.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.setOffscreenPageLimit(1);
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.app_name);
    }

    @Override
    protected Toolbar getToolbar() {
        return binding.toolbarLayout.toolbar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // getSupportActionBar() is non-null only once an action bar exists, so this depends on the
        // toolbar from getToolbar having been set up before initData.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        setupDrawer();
        setupViewPager();
    }

    @Override
    protected void setupViews() {
    }

    @Override
    protected void setupListeners() {
        binding.navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                // Ids not listed fall through and still close the drawer and count as handled.
                switch (menuItem.getItemId()) {
                    case R.id.menu_share_us:
                        AppUtils.shareApp(HomeActivity.this);
                        break;
                    case R.id.menu_rate_us:
                        AppUtils.rateApp(HomeActivity.this);
                        break;
                    case R.id.menu_privacy_police:
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://developer.example/privacy-policy.html"));
                        startActivity(browserIntent);
                        break;
                }
                binding.drawerLayout.closeDrawer(Gravity.START);
                return true;
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears shared singleton state so a later launch starts fresh. Resetting the media type to
        // 0 also stops a late permission result from opening scanning.
        RecoveryApplication.getInstance().resetBackgroundTime();
        FileScanner.getInstance().clearAll();
        RecoveryScanner.getInstance().clearAll();
        AdManager.getInstance().setLanguageCode(null);
        RecoveryApplication.getInstance().setMediaType(0);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menu_kill_apps) {
            // Opens the other app directly when installed; otherwise the package name goes to
            // AppUtils.openApp. Items other than menu_kill_apps go to the base class handler.
            if (AppUtils.isAppInstalled(this, "com.duplicatephotoremover.duplicatevideoremover")) {
                AppUtils.launchApp(this, "com.duplicatephotoremover.duplicatevideoremover");
            } else {
                AppUtils.openApp(this, "com.duplicatephotoremover.duplicatevideoremover");
            }
            return true;
        }
        return super.onMenuItemClick(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 0 matches requestStoragePermission in HomeFragment; the codes 1000 and 1001 from
        // requestMediaPermission land in the default branch.
        switch (requestCode) {
            case 0: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    Toasts.showToast(this, getString(R.string.storage_permission));
                }
                return;
            }
            default: {
                // Only the first requested permission is checked: the media permission on Android
                // 13 and up, and READ_EXTERNAL_STORAGE below that.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The media type was set by HomeFragment.startScan before the request, so a
                    // grant opens scanning for that type, for example 1001 for audio.
                    if (RecoveryApplication.getInstance().getMediaType() != 0) {
                        Navigator.openScanning(this);
                    }
                } else {
                    Toasts.showToast(this, getString(R.string.storage_permission));
                }
                return;
            }
        }

    }

}
