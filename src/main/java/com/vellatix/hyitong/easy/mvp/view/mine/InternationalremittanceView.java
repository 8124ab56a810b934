/*
 * Load results arrive as a raw string, while submit success arrives as a ResponseModel; both
 * failures carry a message string.
 */
package com.vellatix.hyitong.easy.mvp.view.mine;

import com.vellatix.hyitong.easy.model.ResponseModel;

public interface InternationalremittanceView {
    void onLoadSuccess(String data);

    void onLoadError(String msg);

    void onSubmitSuccess(ResponseModel data);

    void onSubmitError(String msg);
}
