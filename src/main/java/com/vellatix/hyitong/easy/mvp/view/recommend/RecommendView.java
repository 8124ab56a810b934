/*
 * Extends BaseView with callbacks for general results, paging, disabling, product counts by
 * status, deletion and setting top, plus a message error and a Throwable failure.
 */
package com.vellatix.hyitong.easy.mvp.view.recommend;

import com.vellatix.hyitong.easy.base.presenter.BaseView;
import com.vellatix.hyitong.easy.model.ItemModel;

public interface RecommendView extends BaseView {

    void onSuccess(Object data);

    void onError(String msg);

    void onFailure(Throwable throwable);

    /**
     * Delete success carries the ItemModel involved next to the response string.
     */
    void onSuccessDelete(String data, ItemModel itemModel);

    void onSuccessPage(Object data);

    void onSuccessDisable(Object data);

    void onSuccessGetProductNumByStatus(Object data);

    /**
     * Includes an int next to the untyped data.
     */
    void onSuccessTop(Object data, int i);

}
