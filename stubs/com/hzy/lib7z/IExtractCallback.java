/*
 * Stand-in for lib7z's extraction callback (com.hzy.lib7z, not served by a registry here): told how
 * an extraction ended.
 */
package com.hzy.lib7z;

public interface IExtractCallback {
    void onSucceed();

    void onError(int errorCode, String message);
}
