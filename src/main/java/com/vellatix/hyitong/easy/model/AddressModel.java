package com.vellatix.hyitong.easy.model;

import java.util.List;

/**
 * One place of the country -> state -> city tree shown by PickAddressView; children are the
 * places one level down.
 */
public class AddressModel {
    private String code;
    private String name;
    private List<AddressModel> children;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<AddressModel> getChildren() {
        return children;
    }

    public void setChildren(List<AddressModel> children) {
        this.children = children;
    }
}
