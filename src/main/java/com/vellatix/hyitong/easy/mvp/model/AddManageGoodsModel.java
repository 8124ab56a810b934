/*
 * Declares three void operations, add, fetch and buyer loading, each taking one string.
 */
package com.vellatix.hyitong.easy.mvp.model;

public interface AddManageGoodsModel {
    void addDate(String url);
    void getDate(String url);
    void loadBuyer(String url);
}
