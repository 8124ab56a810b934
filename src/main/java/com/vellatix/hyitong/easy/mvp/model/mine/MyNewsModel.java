package com.vellatix.hyitong.easy.mvp.model.mine;

/**
 *Description： 我的消息
 */

public interface MyNewsModel {
    /**
     * 请求消息中心数据，默认请求系统消息
     * @param userId 用户id
     * @param type 0系统消息，2个人消息
     */
    void getNews(String userId,String type,String pageSize);


    /**
     * viewMessage needs only the message id, no user id.
     */
    void viewMessage(String messageId);
}
