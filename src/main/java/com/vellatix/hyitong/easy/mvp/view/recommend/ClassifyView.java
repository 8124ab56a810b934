/*
 * Extends BaseView with callbacks for update, classification data and its next page, setTop,
 * delete, remove, add and select.
 */
package com.vellatix.hyitong.easy.mvp.view.recommend;

import com.vellatix.hyitong.easy.base.presenter.BaseView;
import com.vellatix.hyitong.easy.model.CommonInfoModel;

public interface ClassifyView extends BaseView {


    void updateSuccess(String data);

    void updateError(String error);

    /**
     * Initial and load-more classification data are delivered separately as untyped Objects,
     * leaving the cast to the implementation.
     */
    void ClassfiyData(Object data);

    void loadMoreClassfiyData(Object data);

    /**
     * Both setTop outcomes carry an int alongside the data.
     */
    void setTopSuccess(Object data, int i);

    void setTopEorr(Object data, int i);

    void DelectSuccess(Object data);

    /**
     * A successful remove passes back the CommonInfoModel involved together with the response
     * string.
     */
    void removeSuccess(String data, CommonInfoModel model);

    void removeEorr(String error);

    void addSuccess(String data);

    void addEorr(String error);

    void selectSuccess(String data);

}
