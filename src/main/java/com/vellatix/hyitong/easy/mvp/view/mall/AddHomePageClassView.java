/*
 * Callback interface with get and add pairs of success and error callbacks, each taking a message
 * string.
 */
package com.vellatix.hyitong.easy.mvp.view.mall;

public interface AddHomePageClassView {
    void getSuccess(String message);

    void getError(String message);

    void addSuccess(String message);

    void addError(String message);
}
