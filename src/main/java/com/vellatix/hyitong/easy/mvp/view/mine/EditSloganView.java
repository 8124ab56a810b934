/*
 * Reports the outcome of a save: the raw result string on success, the error text on failure.
 */
package com.vellatix.hyitong.easy.mvp.view.mine;

public interface EditSloganView {
    void saveSuccess(String data);

    void saveError(String error);
}
