/*
 * Declares one void member check using a filter string and a user id.
 */
package com.vellatix.hyitong.easy.mvp.model.mine;

/**
 * Description： 海易通转账
 */

public interface HaiYiTongTransferModel {
    void checkMember(String memberFilter,String userId);
}
