package com.talrenex.recover.listener;

/**
 * 自定义接口
 */
public interface ActionListener {

    /**
     * Called once the user confirms the action.
     */
    void onConfirm();
}
