/*
 * Inflates a data-binding layout once per fragment instance and caches it in binding. setupViews,
 * initData and setupListeners therefore run only on the first onCreateView. Later calls return the
 * same root, first detaching it from any earlier parent, because a view can have only one parent.
 * baseActivity is the host cast to BaseActivity, and the cast fails if the host is another
 * activity type.
 */
package com.talrenex.recover.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

/**
 * BaseFragment是基础Fragment类，主要给每个Fragment实现
 */
public abstract class BaseFragment<T extends ViewDataBinding> extends Fragment {

    //布局内容
    protected T binding;
    //关联基础Activity
    protected BaseActivity baseActivity;

    //布局id
    protected abstract int getLayoutId();

    //视图更新
    protected abstract void setupViews();

    //事件监听
    protected abstract void setupListeners();

    //数据初始化
    protected abstract void initData(Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //设置Activity
        if (baseActivity == null) {
            baseActivity = (BaseActivity) getActivity();
        }

        //布局初始化
        if(binding== null){
            // savedInstanceState reaches initData only on this first inflation; later view
            // creations reuse the cached binding and ignore the new state.
            binding = DataBindingUtil.inflate(inflater,getLayoutId(),container,false);
            //视图更新
            setupViews();
            //数据初始化
            initData(savedInstanceState);
            //事件监听
            setupListeners();
        }

        ViewGroup parent = (ViewGroup) binding.getRoot().getParent();
        if (parent != null) {
            parent.removeView(binding.getRoot());
        }
        return binding.getRoot();
    }
}
