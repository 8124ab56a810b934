/*
 * Declares void calls for a UnionPay withdrawal: list loading, checking the password, asking
 * whether one exists, and submission.
 */
package com.vellatix.hyitong.easy.mvp.model.mine;

/**
 * Description： 提现-银联
 */

public interface PresentUnionPayInfoModel {
    void loadBackList();

    void checkPassword(String passWord, String userId);

    void isHasPassword(String userId);

    void submit(String params);
}
