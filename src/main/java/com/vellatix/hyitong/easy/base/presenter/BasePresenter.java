package com.vellatix.hyitong.easy.base.presenter;

/**
 * 所有Presenter的基类
 */
public abstract class BasePresenter {
}
