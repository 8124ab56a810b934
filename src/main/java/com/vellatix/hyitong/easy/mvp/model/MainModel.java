/*
 * Declares upLoadImg, whose three strings MainModelImp sends as MemberID, PicType and FileName.
 */
package com.vellatix.hyitong.easy.mvp.model;

public interface MainModel {

    void upLoadImg(String companyId,String st,String stl);
}
