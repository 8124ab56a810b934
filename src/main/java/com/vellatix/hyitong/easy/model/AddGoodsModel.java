package com.vellatix.hyitong.easy.model;

import java.util.List;

/**
 * One page of products that can be added to a form.
 */
public class AddGoodsModel {
    private List<GoodsModel> list;

    public List<GoodsModel> getList() {
        return list;
    }

    public void setList(List<GoodsModel> list) {
        this.list = list;
    }
}
