/*
 * Describes one selectable template style with its picture path, numeric ID and two YES-style text
 * flags.
 */
package com.vellatix.hyitong.easy.model;

import java.io.Serializable;

public class HomeTemplateModel implements Serializable {

    private String templatePicUrl ;//": "4.png" //图片路径
    /**
     * Held as an int, so an unset value reads as 0.
     */
    private int templateStyleID;//": "1", //模板系统ID
    /**
     * Both flags are Strings, so a check must compare text such as "YES" and must allow for null
     * when unset.
     */
    private String ifSelect;//": "YES", //是否选用的模板
    private String ifAPPClassificationShow;//": "YES" 	//是否显示分类中的广告图片

    public String getTemplatePicUrl() {
        return templatePicUrl;
    }

    public void setTemplatePicUrl(String templatePicUrl) {
        this.templatePicUrl = templatePicUrl;
    }

    public int getTemplateStyleID() {
        return templateStyleID;
    }

    public void setTemplateStyleID(int templateStyleID) {
        this.templateStyleID = templateStyleID;
    }

    public String getIfSelect() {
        return ifSelect;
    }

    public void setIfSelect(String ifSelect) {
        this.ifSelect = ifSelect;
    }

    public String getIfAPPClassificationShow() {
        return ifAPPClassificationShow;
    }

    public void setIfAPPClassificationShow(String ifAPPClassificationShow) {
        this.ifAPPClassificationShow = ifAPPClassificationShow;
    }
}
