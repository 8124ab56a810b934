/*
 * Declares one void online top-up submission carrying a single params string.
 */
package com.vellatix.hyitong.easy.mvp.model.mine;

/**
 * Description： 在线充值
 */
public interface InLinePayModel {
    void submit(String params);
}
