package com.talrenex.recover.listener;

/**
 * 自定义接口
 */
public interface StatusCallback {

    void onSuccess();

    /**
     * Called with the name of each file found.
     */
    void onFileFound(String fileName);
}
