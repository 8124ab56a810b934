package com.vellatix.hyitong.easy.listener;

/**
 * Fragment 向所在 Activity 传值
 */
public interface CallBackValue {
    void SendMessageValue(String type);
}
