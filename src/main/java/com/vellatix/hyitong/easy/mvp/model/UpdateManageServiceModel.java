/*
 * Declares one void service update that takes a ServiceModel and a username.
 */
package com.vellatix.hyitong.easy.mvp.model;

import com.vellatix.hyitong.easy.model.ServiceModel;

public interface UpdateManageServiceModel {
    void updateService(ServiceModel model, String username);
}
