package com.talrenex.recover.listener;

/**
 * 自定义接口
 */
public interface StatusCallback {

    void onSuccess();

    /**
     * Failure path; the argument carries the error message.
     */
    void onError(String e);
}
