/*
 * Extends BaseView with success-only callbacks for details and deletion, both taking an untyped
 * Object; no failure callbacks are declared in this interface itself.
 */
package com.vellatix.hyitong.easy.mvp.view.quickrelease;

import com.vellatix.hyitong.easy.base.presenter.BaseView;

public interface SpecificationsView extends BaseView {

    void onSuccessDetailsInfo(Object data);


    void onDelectSuccess(Object data);
}
