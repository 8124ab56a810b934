/*
 * Declares a share description lookup that SelectBrandModelImp's sibling implementation sends as
 * MemberID.
 */
package com.vellatix.hyitong.easy.mvp.model;

public interface ShareDescribeModel {
    void GetShareDescribe(String id);
}
