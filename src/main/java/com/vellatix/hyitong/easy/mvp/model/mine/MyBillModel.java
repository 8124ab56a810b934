/*
 * Declares one void bill query for a user between start and end time strings.
 */
package com.vellatix.hyitong.easy.mvp.model.mine;

public interface MyBillModel {
    void getBill(String userId, String startTime,String endTime);
}
