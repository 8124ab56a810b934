/*
 * View contract with one callback for loaded data and one for errors.
 */
package com.vellatix.hyitong.easy.base.presenter;

/**
 * 所有View接口的基类
 */
public interface BaseView {
    void loadDataSuccess(Object tData);

    void loadDataError(Throwable throwable);
}
