/*
 * Declares two void calls that submit or cancel an appeal by id with a reason.
 */
package com.vellatix.hyitong.easy.mvp.model.order;

public interface AppealModel {
    void getAppeal(String id, String picReason1);

    void cancelAppeal(String id, String reason1);
}
