/*
 * Callback pairs for fetch and delete; onDeleteSuccess also passes the GoodsModel, so the receiver
 * gets the affected item and not just a message.
 */
package com.vellatix.hyitong.easy.mvp.view;

import com.vellatix.hyitong.easy.model.GoodsModel;

public interface ManageGoodsView {
    void onGetSuccess(String message);

    void onGetError(String message);

    void onDeleteSuccess(String message, GoodsModel model);

    void onDeleteError(String message);
}
