/*
 * Carries seven yes/no indicators covering new system and private messages, four order states and
 * pending distributor approvals. Each is held as a String and passed through getters and setters
 * untouched, and nothing here turns them into booleans.
 */
package com.vellatix.hyitong.easy.model;

import java.io.Serializable;

/**
 * <p>
 * 描述              系统消息
 * </p>
 */
public class SystemMsgModel implements Serializable {

    /*IsHasNewSystemMsg (integer, optional): 0=没有 1=有 ,
    IsHasNewPrivateMsg (integer, optional): 0=没有 1=有 ,
    IsHasNewPendingPayOrder (integer, optional): 0=没有 1=有 ,
    IsHasNewPendingConfirmOrder (integer, optional): 0=没有 1=有 ,
    IsHasNewPendingReceiveOrder (integer, optional): 0=没有 1=有 ,
    IsHasNewPendingSendOrder (integer, optional): 0=没有 1=有 ,
    IsHasPendingApproveDistributor (integer, optional): 0=没有 1=有
*/

    private String IsHasNewSystemMsg;
    /**
     * Every indicator is a String, so a check compares text: "1".equals(getIsHasNewPrivateMsg())
     * is true for 1 and false for 0 or for a null that was never set.
     */
    private String IsHasNewPrivateMsg;
    private String IsHasNewPendingPayOrder;
    private String IsHasNewPendingConfirmOrder;
    private String IsHasNewPendingReceiveOrder;
    private String IsHasNewPendingSendOrder;
    private String IsHasPendingApproveDistributor;


    /**
     * Returns null when the value was never set, which is a different result from "0".
     */
    public String getIsHasNewSystemMsg() {
        return IsHasNewSystemMsg;
    }

    /**
     * Field names begin with a capital letter, so setters assign without this.; each parameter
     * differs from its field only in the case of the first letter.
     */
    public void setIsHasNewSystemMsg(String isHasNewSystemMsg) {
        IsHasNewSystemMsg = isHasNewSystemMsg;
    }

    public String getIsHasNewPrivateMsg() {
        return IsHasNewPrivateMsg;
    }

    public void setIsHasNewPrivateMsg(String isHasNewPrivateMsg) {
        IsHasNewPrivateMsg = isHasNewPrivateMsg;
    }

    public String getIsHasNewPendingPayOrder() {
        return IsHasNewPendingPayOrder;
    }

    public void setIsHasNewPendingPayOrder(String isHasNewPendingPayOrder) {
        IsHasNewPendingPayOrder = isHasNewPendingPayOrder;
    }

    public String getIsHasNewPendingConfirmOrder() {
        return IsHasNewPendingConfirmOrder;
    }

    public void setIsHasNewPendingConfirmOrder(String isHasNewPendingConfirmOrder) {
        IsHasNewPendingConfirmOrder = isHasNewPendingConfirmOrder;
    }

    public String getIsHasNewPendingReceiveOrder() {
        return IsHasNewPendingReceiveOrder;
    }

    public void setIsHasNewPendingReceiveOrder(String isHasNewPendingReceiveOrder) {
        IsHasNewPendingReceiveOrder = isHasNewPendingReceiveOrder;
    }

    public String getIsHasNewPendingSendOrder() {
        return IsHasNewPendingSendOrder;
    }

    public void setIsHasNewPendingSendOrder(String isHasNewPendingSendOrder) {
        IsHasNewPendingSendOrder = isHasNewPendingSendOrder;
    }

    public String getIsHasPendingApproveDistributor() {
        return IsHasPendingApproveDistributor;
    }

    public void setIsHasPendingApproveDistributor(String isHasPendingApproveDistributor) {
        IsHasPendingApproveDistributor = isHasPendingApproveDistributor;
    }
}
