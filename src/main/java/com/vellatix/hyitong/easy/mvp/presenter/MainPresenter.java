package com.vellatix.hyitong.easy.mvp.presenter;

/**
 * Not a BasePresenter; MainPresenterImp passes all three upload arguments unchanged to its model.
 */
public abstract class MainPresenter {

    /**
     * 上传图片
     *
     * @param imgType
     * @param numOfSize
     * @param imgPath
     */
    public abstract void upLoadImg(String imgType, String numOfSize, String imgPath);

}
