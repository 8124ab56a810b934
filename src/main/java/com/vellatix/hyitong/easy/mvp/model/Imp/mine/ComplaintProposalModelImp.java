/*
 * Posts a member's feedback to the account API and hands the parsed reply to the listener given at
 * construction. feedBack puts the business fields in a map and gets a timestamp and a sign over
 * them from CommonUtil. It then sends ts, sign and the same fields as a form post, and the
 * library's callback routes the result to onSuccess or onError.
 */
package com.vellatix.hyitong.easy.mvp.model.Imp.mine;

import com.vellatix.hyitong.easy.base.presenter.JsonSerializatorPresenter;
import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.mvp.model.mine.ComplaintProposalModel;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

/**
 * 投诉建议: sends the member's feedback text; the reply is parsed into a ResponseModel (Status "0" = saved).
 */
public class ComplaintProposalModelImp implements ComplaintProposalModel {
    /**
     * Set once by the constructor and called from the network callbacks without a check, so it
     * must not be null.
     */
    private ComplaintProposalOnclickLisenter listener;

    public interface ComplaintProposalOnclickLisenter {
        void onSuccess(ResponseModel model);
        void onError(String message);
    }

    public ComplaintProposalModelImp(ComplaintProposalOnclickLisenter listener) {
        this.listener = listener;
    }

    @Override
    public void feedBack(String memberID, String comments) {
        String url = "https://net.shop.example:446/api/Account/AddFeedBack";
        // Only the business fields go into the signed map; the timestamp is passed to the signer
        // on its own. A field added to the request must also be put here, or it is left out of the
        // sign.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("MemberID", memberID);
        params.put("Comments", comments);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils.post()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("MemberID", memberID)
                .addParams("Comments", comments)
                .build().execute(new GenericsCallback<ResponseModel>(new JsonSerializatorPresenter()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only the exception message is passed on, and it can be null.
                listener.onError(e.getMessage());
            }

            @Override
            public void onResponse(ResponseModel response, int id) {
                listener.onSuccess(response);
            }
        });
    }
}
