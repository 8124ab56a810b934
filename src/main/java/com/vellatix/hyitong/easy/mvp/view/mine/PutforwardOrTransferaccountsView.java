/*
 * Get and check operations, each reporting raw data on success and error text on failure.
 */
package com.vellatix.hyitong.easy.mvp.view.mine;

public interface PutforwardOrTransferaccountsView {

    void getSuccess(String data);

    void getError(String error);

    void checkSuccess(String data);

    void checkError(String error);
}
