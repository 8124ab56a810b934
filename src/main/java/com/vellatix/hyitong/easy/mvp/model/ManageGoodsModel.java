/*
 * Declares a void fetch and a delete; the delete also takes a GoodsModel.
 */
package com.vellatix.hyitong.easy.mvp.model;

import com.vellatix.hyitong.easy.model.GoodsModel;

public interface ManageGoodsModel {
    void getData(String url);
    void delete(String url, GoodsModel model);
}
