/*
 * Shows a list of language cards. On a tap, it stores the chosen language code with AdManager,
 * opens the intro screen and closes itself. The layout, toolbar and title reach BaseActivity
 * through the overridden getters, and all seven cards share this activity as their click listener.
 */
package com.talrenex.recover;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.data.recovery.deletedvideorecovery.deletedaudiorecovery.R;
import com.talrenex.datarecovery.databinding.LangSelectBinding;
import com.talrenex.recover.base.BaseActivity;
import com.talrenex.recover.util.Navigator;
import com.talrenex.recover.ads.interstitial.AdManager;
import com.talrenex.recover.ads.interstitial.SecondInterstitialAd;

public class LangActivity extends BaseActivity<LangSelectBinding> implements View.OnClickListener {
    @Override
    public String getToolbarTitle() {
        return getString(R.string.select_lang);
    }

    @Override
    public Toolbar getToolbar() {
        return binding.toolbarBinding.toolbar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_lang;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Returns without preloading while fewer than 172800000 ms have passed since the fixed
        // timestamp 1698023673463. After that, it asks SecondInterstitialAd to make sure an ad is
        // loaded.
        if (System.currentTimeMillis() - 1698023673463L < 172800000L) {
            return;
        }
        SecondInterstitialAd.getInstance().ensureLoaded();
    }

    @Override
    public void setupViews()
    {

    }

    @Override
    public void setupListeners() {
        binding.cvEnglish.setOnClickListener(this);
        binding.cvArabic.setOnClickListener(this);
        binding.cvFrench.setOnClickListener(this);
        binding.cvIndonesian.setOnClickListener(this);
        binding.cvPortuguese.setOnClickListener(this);
        binding.cvSpanish.setOnClickListener(this);
        binding.cvRussian.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clearing the recorded background time first means RecoveryApplication's
        // return-from-background check cannot fire for the next tracked start.
        RecoveryApplication.getInstance().resetBackgroundTime();
        onLanguageSelected(v);
    }

    private void onLanguageSelected(View view) {
        switch (view.getId()) {
            case R.id.cv_english:
                AdManager.getInstance().setLanguageCode("en");
                break;
            case R.id.cv_arabic:
                AdManager.getInstance().setLanguageCode("ar");
                break;
            case R.id.cv_french:
                AdManager.getInstance().setLanguageCode("fr");
                break;
            case R.id.cv_indonesian:
                // Indonesian is stored as "in", the older ISO code that Java's Locale also uses,
                // not "id".
                AdManager.getInstance().setLanguageCode("in");
                break;
            case R.id.cv_portuguese:
                AdManager.getInstance().setLanguageCode("pt");
                break;
            case R.id.cv_russian:
                AdManager.getInstance().setLanguageCode("ru");
                break;
            case R.id.cv_spanish:
                AdManager.getInstance().setLanguageCode("es");
                break;
        }

        // Runs for every click, including a view id not matched above, in which case no code is
        // set. finish() removes this screen, so back does not return to it.
        Navigator.openIntro(this, false);
        finish();
    }
}
