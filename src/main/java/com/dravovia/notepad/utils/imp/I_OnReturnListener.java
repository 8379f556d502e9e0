/*
 * Callback with one method, OnReturn, that receives a single String result.
 */
package com.dravovia.notepad.utils.imp;

/**
 * 回调监听，借助它返回结果
 */
public interface I_OnReturnListener {
    void OnReturn(String obj);
}
