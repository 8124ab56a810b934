/*
 * Declares loading a member's goods and deleting one goods item for that member.
 */
package com.vellatix.hyitong.easy.mvp.presenter;

import com.vellatix.hyitong.easy.base.presenter.BasePresenter;
import com.vellatix.hyitong.easy.model.GoodsModel;

public abstract class ManageGoodsPresenter extends BasePresenter {

    public abstract void getData(String MemberID);

    public abstract void delete(String MemberID, GoodsModel goodsModel);
}
