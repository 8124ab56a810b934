/*
 * Declares one operation: fetching the share description for a member ID.
 */
package com.vellatix.hyitong.easy.mvp.presenter;

import com.vellatix.hyitong.easy.base.presenter.BasePresenter;

/**
 * 获取共享描述
 */
public abstract class ShareDescribePresenter extends BasePresenter {

    public abstract void GetShareDescribe(String memberId);
}
