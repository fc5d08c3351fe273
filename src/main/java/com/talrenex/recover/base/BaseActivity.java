/*
 * Provides a data-binding activity skeleton. onCreate applies the stored or system language and
 * locks portrait, then inflates the subclass layout and calls setupViews, setupToolbar, initData
 * and setupListeners in that order. The toolbar gets a title, an up button routed to
 * onBackPressed, and this class as its menu listener. showLoading and dismissLoading share one
 * lazily built LoadingDialog.
 */
package com.talrenex.recover.base;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.data.recovery.deletedvideorecovery.deletedaudiorecovery.R;
import com.talrenex.recover.ads.interstitial.AdManager;
import com.talrenex.recover.util.Logger;
import com.talrenex.recover.view.LoadingDialog;

import java.util.Locale;

public abstract class BaseActivity<T extends ViewDataBinding> extends AppCompatActivity implements Toolbar.OnMenuItemClickListener {

    //布局内容
    protected T binding;

    //加载弹窗
    protected LoadingDialog loadingDialog = null;

    /**
     * 布局Id
     */
    protected abstract int getLayoutId();

    /**
     * 获取Toolbar
     */
    protected abstract Toolbar getToolbar();

    /**
     * 视图更新
     */
    protected abstract void setupViews();

    /**
     * 事件监听
     */
    protected abstract void setupListeners();

    /**
     * 数据初始化
     */
    protected abstract void initData(Bundle savedInstanceState);

    /**
     * Toolbar展示的文字
     */
    protected abstract String getToolbarTitle();

    /**
     * 配置Toolbar
     */
    private void setupToolbar() {
        // Subclasses without a toolbar return null, and the action bar is then left unset.
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {

            //配置toolbar内容
            String title = getToolbarTitle();
            // Both a null and an empty title fall back to the app name.
            if (!TextUtils.isEmpty(title)) {
                toolbar.setTitle(title);
            } else {
                toolbar.setTitle(R.string.app_name);
            }
            setSupportActionBar(toolbar);
            // setSupportActionBar has just run, so the action bar exists here; the up arrow it
            // shows is handled in onOptionsItemSelected.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            //监听Toolbar菜单点击
            toolbar.setOnMenuItemClickListener(this);
        }
    }

    private void updateLocale() {
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        Locale targetLocale = null;
        // A non-empty stored language code is used. Otherwise the system default language
        // is used without its country.
        if (!TextUtils.isEmpty(AdManager.getInstance().getLanguageCode())) {
            // The stored code becomes a language-only Locale, so no country is applied in either
            // branch.
            targetLocale = new Locale(AdManager.getInstance().getLanguageCode());
        } else {
            targetLocale = new Locale(Locale.getDefault().getLanguage());
        }
        //设置语言
        configuration.locale = targetLocale;

        // The configuration is applied first with null metrics, the layout cache is flushed, and
        // it is then applied again with the current display metrics.
        resources.updateConfiguration(configuration,null);
        resources.flushLayoutCache();
        resources.updateConfiguration(configuration, metrics);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the layout is inflated with the chosen locale.
        updateLocale();
        //固定竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //布局Id
        int layoutId = getLayoutId();
        // A layout id of -1 skips inflation and every setup hook, and binding stays null.
        if (layoutId != -1) {
            //布局设置
            binding = DataBindingUtil.setContentView(this, layoutId);
            //视图更新
            setupViews();
            //Toolbar配置
            setupToolbar();
            //数据初始化
            initData(savedInstanceState);
            //事件监听
            setupListeners();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in setupToolbar.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Returning false leaves toolbar menu clicks unconsumed unless a subclass overrides this.
        return false;
    }

    public void showLoading() {
        //加载框
        if (loadingDialog == null) {
            // One dialog is reused across calls until dismissLoading clears the field.
            loadingDialog = new LoadingDialog(this);
        }

        //显示
        loadingDialog.show();
    }

    public void dismissLoading() {
        try {
            //Activity还在，则取消加载框
            if (isFinishing()) {
                // While the activity is finishing, nothing is dismissed and the dialog reference
                // is kept.
                return;
            }

            if (loadingDialog != null) {
                loadingDialog.dismiss();
                // Nulling the field makes the next showLoading build a fresh dialog.
                loadingDialog = null;
            }
        } catch (Exception e) {
            // Failures while dismissing are logged and swallowed, so callers such as onRestoreDone
            // carry on.
            Logger.logMessage(Log.getStackTraceString(e));
        }
    }
}
