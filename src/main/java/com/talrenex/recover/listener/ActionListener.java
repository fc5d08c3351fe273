package com.talrenex.recover.listener;

/**
 * 自定义接口
 */
public interface ActionListener {

    /**
     * Called when the picked files change.
     */
    void onSelectionChanged();
}
