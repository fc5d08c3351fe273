package com.talrenex.recover.listener;

/**
 * 自定义接口，Boolean
 * 应用范围：统一起来用
 */
public interface BooleanListener {

    /**
     * A single boolean callback; each caller sets what the flag means.
     */
    void onChanged(boolean relativeEnd);
}
