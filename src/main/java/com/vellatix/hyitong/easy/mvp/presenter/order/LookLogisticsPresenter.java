/*
 * Abstract contract with a single lookup keyed by an express number string, which subclasses
 * implement.
 */
package com.vellatix.hyitong.easy.mvp.presenter.order;

public abstract class LookLogisticsPresenter {
    public abstract void getLogistics(String expressNo);
}
