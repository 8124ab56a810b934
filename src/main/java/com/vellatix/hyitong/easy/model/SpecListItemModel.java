/*
 * Pairs a spec template id with its name as two strings. The setters assign the capitalized fields
 * directly because the lowercase parameters do not shadow them.
 */
package com.vellatix.hyitong.easy.model;

import java.io.Serializable;

public class SpecListItemModel implements Serializable {
	private String SpecTemplateID;
	private String SpecTemplateName;

	public String getSpecTemplateID() {
		return SpecTemplateID;
	}

	public void setSpecTemplateID(String specTemplateID) {
		SpecTemplateID = specTemplateID;
	}

	public String getSpecTemplateName() {
		return SpecTemplateName;
	}

	public void setSpecTemplateName(String specTemplateName) {
		SpecTemplateName = specTemplateName;
	}
}
