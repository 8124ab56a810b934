/*
 * Callback interface with four success and error pairs for get, set, refresh and check; three
 * error callbacks are spelled with a k, as in getkError, so implementers must match those names.
 */
package com.vellatix.hyitong.easy.mvp.view.mall;

public interface MallHomeView {
    void getSuccess(String message);

    void getkError(String message);

    void setSuccess(String message);

    void setkError(String message);

    void refreshSuccess(String message);

    void refreshkError(String message);

    void checkSuccess(String message);

    void checkError(String message);
}
