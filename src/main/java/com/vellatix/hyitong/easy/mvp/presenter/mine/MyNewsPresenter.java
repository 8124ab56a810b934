/*
 * Declares loading a member's messages of a given type from a url, and viewing one message through
 * its own url.
 */
package com.vellatix.hyitong.easy.mvp.presenter.mine;

public abstract class MyNewsPresenter {

    // ===========================================================

    //                          抽象方法

    //==========================================================

    /**
     * 加载消息
     */
    public abstract void getNews(String memberId, String url, String type);

    /**
     * 查看消息
     */
    public abstract void viewMessage(String url);

}
