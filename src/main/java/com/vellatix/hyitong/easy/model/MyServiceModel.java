/*
 * Wrapper whose only field is the list. The list is null until set, not empty.
 */
package com.vellatix.hyitong.easy.model;

import java.util.List;

/**
 * One page of the member's services.
 */
public class MyServiceModel {
    private List<ServiceModel> list;

    public List<ServiceModel> getList() {
        return list;
    }

    public void setList(List<ServiceModel> list) {
        this.list = list;
    }
}
