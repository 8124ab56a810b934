/*
 * Extends BaseView adding a message-based error callback and a Throwable-based failure callback,
 * the same pair ShareDescribeView declares.
 */
package com.vellatix.hyitong.easy.mvp.view.login;

import com.vellatix.hyitong.easy.base.presenter.BaseView;

public interface SelectCountryView extends BaseView {
    void onError(String message);
    void onFailure(Throwable t);
}
