/*
 * Callback interface with success and error pairs for three operations, each delivering only a
 * message string.
 */
package com.vellatix.hyitong.easy.mvp.view;

public interface AddManageGoodsView {
    void onloadSuccess(String message);
    void onloadError(String message);
    void onAddSuccess(String message);
    void onAddError(String message);
    void onGetSuccess(String message);
    void onGetError(String message);
}
