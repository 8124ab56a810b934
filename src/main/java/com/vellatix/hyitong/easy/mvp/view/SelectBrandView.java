/*
 * Extends BaseView with a single brand callback whose payload is an untyped Object rather than a
 * string.
 */
package com.vellatix.hyitong.easy.mvp.view;

import com.vellatix.hyitong.easy.base.presenter.BaseView;

public interface SelectBrandView extends BaseView {
    void onSuccesBrand(Object message);

}
