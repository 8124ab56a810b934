/*
 * Extends BaseView with two failure callbacks: one taking a message string, one a Throwable.
 */
package com.vellatix.hyitong.easy.mvp.view;

import com.vellatix.hyitong.easy.base.presenter.BaseView;

public interface ShareDescribeView extends BaseView {
    void onError(String message);
    void onFailure(Throwable t);
}
