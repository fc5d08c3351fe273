package com.talrenex.recover.listener;

/**
 * 自定义接口，Boolean
 * 应用范围：统一起来用
 */
public interface BooleanListener {

    /**
     * AdManager passes true once a held ad has closed, and false when no ad was held.
     */
    void onChanged(boolean adShown);
}
