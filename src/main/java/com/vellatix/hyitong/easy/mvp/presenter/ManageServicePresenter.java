/*
 * Declares fetching a member's services filtered by an int state, and updating a service together
 * with a currency position.
 */
package com.vellatix.hyitong.easy.mvp.presenter;

import com.vellatix.hyitong.easy.base.presenter.BasePresenter;
import com.vellatix.hyitong.easy.model.ServiceModel;

public abstract class ManageServicePresenter extends BasePresenter {

    public abstract void getManageService(String MemberID, int State);

    public abstract void updateService(ServiceModel serviceModel, String dataCurrencyPosition);
}
