/*
 * Callback pair for one request: a parsed ResponseModel on success, a message string on failure.
 */
package com.vellatix.hyitong.easy.mvp.view.mine;

import com.vellatix.hyitong.easy.model.ResponseModel;

public interface ComplaintProposalView {

    void onSuccess(ResponseModel model);

    void onError(String msg);
}
