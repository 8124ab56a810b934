/*
 * Extends BaseView with one operation's callbacks: a video URL string on success, error text on
 * failure.
 */
package com.vellatix.hyitong.easy.mvp.view.quickrelease;

import com.vellatix.hyitong.easy.base.presenter.BaseView;

public interface QuickReleaseView extends BaseView {
    void getVideoUrlSuccess(String data);

    void getVideoUrlError(String error);


}
