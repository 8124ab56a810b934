/*
 * Fetch callbacks carry an int type beside the message, and update success also passes the
 * ServiceModel it concerns.
 */
package com.vellatix.hyitong.easy.mvp.view;

import com.vellatix.hyitong.easy.model.ServiceModel;

public interface ManageServiceView {
    void onGetSuccess(String message, int type);

    void onGetError(String message, int type);

    void onUpdateSuccess(String message, ServiceModel model);

    void onUpdateError(String message);
}
