/*
 * Callback interface with get and load pairs of success and error callbacks, each passing a
 * message string.
 */
package com.vellatix.hyitong.easy.mvp.view.mall;

public interface SystemIconView {
    void getSuccess(String message);

    void getError(String message);

    void loadSuccess(String message);

    void loadError(String message);
}
