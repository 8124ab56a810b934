/*
 * Declares two void calls: one loads countries, one submits a remittance from one string.
 */
package com.vellatix.hyitong.easy.mvp.model.mine;

/**
 * Description： 国际汇款
 */
public interface InternationalremittanceModel {
    void loadCountry();

    void submit(String s);
}
