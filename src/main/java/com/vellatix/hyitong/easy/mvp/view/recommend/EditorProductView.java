/*
 * Extends BaseView with product-editing callbacks: an error message, a Throwable failure, and
 * successes for message, info, lists, inventories, default transport mode code, business add and
 * delete, product add or update, user country and video URL.
 */
package com.vellatix.hyitong.easy.mvp.view.recommend;

import com.vellatix.hyitong.easy.base.presenter.BaseView;

public interface EditorProductView extends BaseView {

    void onError(String msg);

    /**
     * Kept apart from onError because it receives the Throwable itself rather than text.
     */
    void onFailure(Throwable throwable);

    void onSuccessMessage(Object data);

    void getInfoSuccess(String data);
    void getInfoErro(String msg);

    /**
     * Most successes deliver an untyped Object that the implementation must cast; only info and
     * video URL arrive as strings.
     */
    void onSuccessList(Object data);

    void onSuccessgegetInventoriesList(Object data);

    void onSuccessgetDefaultTransportModeCode(Object data);

    void onSuccessaddBusiness(Object data);

    void onSuccessdelectBusiness(Object data);

    void onsuccessaddUpdProduct(Object data);

    void onSuccessgetUserCountry(Object data);

    void getVideoUrlSuccess(String data);

    void getVideoUrlError(String error);
}
