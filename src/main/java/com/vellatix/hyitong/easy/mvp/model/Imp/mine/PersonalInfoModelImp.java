/*
 * Sends the profile screen's network calls: reading and updating the buyer record, listing,
 * uploading and deleting member pictures, and loading the country tree. Every method follows the
 * same pattern. It puts the business fields in an ordered map, signs that map together with a new
 * timestamp, and sends ts, sign and the same fields through OkHttpUtils. It then forwards the raw
 * reply string or the exception message to the one listener passed to the constructor. Calls are
 * asynchronous and independent, so no call order is required.
 */
package com.vellatix.hyitong.easy.mvp.model.Imp.mine;

import com.vellatix.hyitong.easy.mvp.model.mine.PersonalInfoModel;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

/**
 * 个人信息: the profile, its pictures and the country tree.
 */
public class PersonalInfoModelImp implements PersonalInfoModel {
    /**
     * Set once by the constructor and read from every callback; if it is null, each callback
     * throws when a reply arrives.
     */
    private PersonalInfoOnclickLisenter listener;

    /**
     * Each request type has its own success and error method, so a presenter can tell which call
     * answered even when several are in flight. Picture loads split success three ways by type but
     * share one error method.
     */
    public interface PersonalInfoOnclickLisenter {
        void getSuccess(String info);
        void getError(String message);
        void loadImgSuccessIDs(String info);
        void loadImgSuccessAgreement(String info);
        void loadImgSuccessBill(String info);
        void loadImgError(String message);
        void updateInfoSuccess(String info);
        void updateInfoError(String message);
        void deleteSuccess(String info, String picID);
        void deleteError(String message);
        void loadCountrySuccess(String info);
        void loadCountryError(String message);
        void upLoadImgSuccess(String info, String picType, int position);
        void upLoadImgError(String message);
    }

    public PersonalInfoModelImp(PersonalInfoOnclickLisenter listener) {
        this.listener = listener;
    }

    @Override
    public void loadInfo(String memberID) {
        String url = "https://net.shop.example:446/api/Buyer/GetBuyerInfo";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The signed map uses the key buyerID and the same key is sent below; the map only feeds
        // the signature, so if the two ever differ the signature no longer covers what is actually
        // sent.
        params.put("buyerID", memberID);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils.get()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("buyerID", memberID)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // e.getMessage() can be null, so the listener has to accept a null message.
                listener.getError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                listener.getSuccess(response);
            }
        });
    }

    /**
     * Countries with their states and cities (AddressModel tree).
     */
    @Override
    public void loadCountry() {
        String url = "https://api-b.example:446/common/getAllAddressCodeData";
        // The map stays empty, so the signature is made from the timestamp alone and only ts and
        // sign go out.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils.get()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.loadCountryError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                listener.loadCountrySuccess(response);
            }
        });
    }

    @Override
    public void updateBuyerInfo(String buyerInfo) {
        String url = "https://net.shop.example:446/api/Buyer/UpdateBuyerInfo";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("BuyerInfo", buyerInfo);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        // Unlike loadInfo this is a POST, and BuyerInfo carries the whole record as a single
        // string field.
        OkHttpUtils.post()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("BuyerInfo", buyerInfo)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.updateInfoError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                listener.updateInfoSuccess(response);
            }
        });
    }

    /**
     * PicType "2" ID card, "3" agreement, "4" bill; each type has its own success callback.
     */
    @Override
    public void loadImg(String memberID, final String picType) {
        String url = "https://net.shopmall.example:446/api/Utility/GetMemberPicList";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("MemberID", memberID);
        params.put("PicType", picType);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils.get()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("MemberID", memberID)
                .addParams("PicType", picType)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Loading errors for all three picture types come through this one method, so the
                // error alone does not say which type failed.
                listener.loadImgError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                // picType is final so the anonymous callback can read it. Only an exact "2" or "3"
                // is matched. Any other value, null included, lands in the bill callback, so a
                // call with "5" is reported as a bill list.
                if ("2".equals(picType)) {
                    listener.loadImgSuccessIDs(response);
                } else if ("3".equals(picType)) {
                    listener.loadImgSuccessAgreement(response);
                } else {
                    listener.loadImgSuccessBill(response);
                }
            }
        });
    }

    @Override
    public void deletePic(String memberID, final String picID) {
        String url = "https://net.shopmall.example:446/api/Utility/DeleteMemberPic";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("MemberID", memberID);
        params.put("PicID", picID);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils.post()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("MemberID", memberID)
                .addParams("PicID", picID)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.deleteError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                // picID is echoed back unchanged with the reply, so the listener knows which
                // picture the reply refers to without parsing the response.
                listener.deleteSuccess(response, picID);
            }
        });
    }

    /**
     * The picture type and the grid position go back with the reply (PicID).
     */
    @Override
    public void upLoadImg(String memberID, final String picType, String fileName, final int position) {
        String url = "https://net.shopmall.example:446/api/Utility/UploadMemberPicV2";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("MemberID", memberID);
        params.put("PicType", picType);
        // FileName goes out as a plain form field next to the others; this request attaches no
        // file body.
        params.put("FileName", fileName);
        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils.post()
                .url(url)
                .addParams("ts", ts)
                .addParams("sign", sign)
                .addParams("MemberID", memberID)
                .addParams("PicType", picType)
                .addParams("FileName", fileName)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.upLoadImgError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                // Both values come from the call's own arguments, captured as finals, not from the
                // response. For upLoadImg(id, "3", name, 2) the listener gets the reply together
                // with "3" and 2.
                listener.upLoadImgSuccess(response, picType, position);
            }
        });
    }
}
