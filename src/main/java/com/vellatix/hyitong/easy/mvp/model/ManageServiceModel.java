/*
 * Declares a paged service fetch and a service update that takes a username.
 */
package com.vellatix.hyitong.easy.mvp.model;

import com.vellatix.hyitong.easy.model.ServiceModel;

public interface ManageServiceModel {

    void getManageService(String url,int curPage);

    void updateService(ServiceModel model, String username);
}
