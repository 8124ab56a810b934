/*
 * Declares void paged loading and load-more of transport entries, plus setting one as default.
 */
package com.vellatix.hyitong.easy.mvp.model.recommend;

import com.vellatix.hyitong.easy.model.TransportInfoModel;

/**
 * Description： 我的渠道详情界面
 */

public interface MyChannelDetailsModel {
    void loadTransportList(String pageSize, int page);

    void loadMoreTransportList(String pageSize, int page);

    /**
     * Takes both the newly checked entry and the previous default entry.
     */
    void defaultTransport(String position,String id, TransportInfoModel checkedModel, TransportInfoModel lastDefaulModel);
}
