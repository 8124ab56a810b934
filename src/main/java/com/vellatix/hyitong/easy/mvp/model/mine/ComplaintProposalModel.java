/*
 * Declares one void feedback submission taking a content string and a number string.
 */
package com.vellatix.hyitong.easy.mvp.model.mine;

public interface ComplaintProposalModel {
    void feedBack(String content,String Number);
}
