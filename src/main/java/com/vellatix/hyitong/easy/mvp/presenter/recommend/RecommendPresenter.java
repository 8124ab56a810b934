/*
 * Abstract contract extending BasePresenter; listing comes in first-load and by-page pairs with
 * identical parameters, for GetRecommendByName and GetMemberHSCode alike.
 */
package com.vellatix.hyitong.easy.mvp.presenter.recommend;

import com.vellatix.hyitong.easy.base.presenter.BasePresenter;
import com.vellatix.hyitong.easy.model.ItemModel;

public abstract class RecommendPresenter extends BasePresenter {
    public abstract void GetProductNumByStatus(String loginId); //商品状态及数量接口
    public abstract void GetRecommendByName(String loginId, int first, String searchKeyWord, String sortType, String orderType); //获取首页数据
    public abstract void setDisable(String loginId, int status, String state); //商品状态设置
    /**
     * Unlike the other methods, setTop takes no loginId, only the state string and an int top.
     */
    public abstract void setTop(String state, int top); //置顶
    /**
     * Del receives the full ItemModel rather than an id.
     */
    public abstract void Del(String loginId, ItemModel model); //删除
    public abstract void GetRecommendByNameByPage(String loginId, int first, String searchKeyWord, String sortType, String orderType); //翻页加载
    public abstract void GetMemberHSCode(String loginId);
    public abstract void GetMemberHSCodeByPage(String loginId);
}
