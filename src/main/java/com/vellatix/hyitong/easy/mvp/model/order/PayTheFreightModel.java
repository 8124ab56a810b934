/*
 * Declares void calls for paying international freight: load the data and wallet, check or query
 * the password, and submit params.
 */
package com.vellatix.hyitong.easy.mvp.model.order;

/**
 * Description： 支付国际运费
 */

public interface PayTheFreightModel {
    void getDate(String id);

    void loadWallet(String userId);

    void checkPassword(String pwd,String username);

    void isHasPassword(String userId);

    void submit(String params);
}
