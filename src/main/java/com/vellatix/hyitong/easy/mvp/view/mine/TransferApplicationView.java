/*
 * Declares the same callback names as PresentUnionPayInfoView, but the two interfaces share no
 * supertype, so each must be implemented on its own.
 */
package com.vellatix.hyitong.easy.mvp.view.mine;

public interface TransferApplicationView {
    void onLoadSuccess(String data);

    void onLoadError(String msg);

    void onisHasSuccess(String data);

    void onisHasError(String msg);

    void onSubmitSuccess(String data);

    void onSubmitError(String msg);

    void onCheckSuccess(String data);

    void onCheckError(String msg);
}
