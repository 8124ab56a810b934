/*
 * Declares two void calls: one fetches a draw count by id, one checks whether drawing is allowed.
 */
package com.vellatix.hyitong.easy.mvp.model.mine;

/**
 * Description： 提现或转账
 */

public interface PutforwardOrTransferaccountsModel {
    void getDrawNum(String id);

    void checkIsCanDraw();
}
