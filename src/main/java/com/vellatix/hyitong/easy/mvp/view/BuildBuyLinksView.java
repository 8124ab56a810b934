/*
 * Callback interface reporting the build outcome as one success or error message.
 */
package com.vellatix.hyitong.easy.mvp.view;

public interface BuildBuyLinksView {
    void onBuildSuccess(String message);//生成购买链接

    void onBuildError(String message);//生成购买链接失败
}
