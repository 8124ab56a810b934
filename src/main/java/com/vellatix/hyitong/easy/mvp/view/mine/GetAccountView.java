/*
 * The account callbacks deliver a message together with an AccountModel, while the separate info
 * callbacks pass only raw strings.
 */
package com.vellatix.hyitong.easy.mvp.view.mine;

import com.vellatix.hyitong.easy.model.AccountModel;

public interface GetAccountView {
    void onSuccess(String msg, AccountModel model);

    void onError(String msg);

    void onGetInfoSuccess(String data);

    void onGetInfoError(String error);
}
