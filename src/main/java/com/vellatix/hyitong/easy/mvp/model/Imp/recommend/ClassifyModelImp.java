/*
 * Talks to a product-activity service: it lists a buyer's activities, loads further pages, sets
 * one on top, deletes or edits one, looks up the activities of a product, and adds or removes a
 * product in an activity. Each method fills a LinkedHashMap with its parameters, signs it with a
 * fresh timestamp through CommonUtil, repeats the same values on an asynchronous OkHttpUtils GET
 * or POST, and hands the raw reply to one of the listener's callbacks. No state is kept besides
 * the listener, so calls are independent. The two product lookups both report through
 * SelectSuccess, and several methods share onFailure, so a caller running such requests at once
 * cannot tell their results apart by callback alone.
 */
package com.vellatix.hyitong.easy.mvp.model.Imp.recommend;

import com.vellatix.hyitong.easy.model.CommonInfoModel;
import com.vellatix.hyitong.easy.mvp.model.recommend.ClassifyModel;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

/*
 * ClassID----ActivityID
 */

public class ClassifyModelImp implements ClassifyModel{
    /**
     * Receives every result of this class; the callbacks use it without a null check, so it must
     * be set before any reply comes back.
     */
    public ClassifyOnListener listener;

    public ClassifyModelImp(ClassifyOnListener listener){
        this.listener = listener;
    }

    /**
     * Callbacks get the reply text as returned; setTopEorr receives the exception itself as an
     * Object, while removeEorr and addEorr receive only a fixed message.
     */
    public interface ClassifyOnListener{
        void ClassfiyData(Object response);

        void SelectSuccess(String response);

        void addEorr(String response);

        void addSuccess(String response);

        void onFailure(Throwable e);

        void loadMoreClassfiyData(Object response);

        void setTopEorr(Object response, int requestType);

        void setTopSuccess(Object response, int requestType);

        void DelectSuccess(Object response);

        void onUpdateFailure(String e);

        void onUpdateSuccess(String response);

        void removeSuccess(String response, CommonInfoModel info);

        void removeEorr(String e);
    }
//    1、获取分类列表
    @Override
    public void getClassfiyData(String buyerId, String requestType, String ifLive, String userType, int page) {
        String url = "https://api-b.example:446/productActivity/getMyProductActivityList";
        LinkedHashMap<String,String> params =new  LinkedHashMap<>();
        params.put("buyerID",buyerId);
        params.put("requestType",requestType);
        params.put("ifLive",ifLive);
        params.put("userType",userType);
        // The first load asks for page 1 with pageSize 999, so one request returns up to 999
        // entries.
        params.put("page",1 + "");
        params.put("pageSize","999");
        params.put("ifRootActivity","0");

        String ts = CommonUtil.getTimestamp();
        // The signed map must carry exactly the keys and values added to the request after ts and
        // sign; changing a value in only one place makes the signature cover different data than
        // what is sent.
        String sign = CommonUtil.createIntnetSign(params, ts);
        // GET, so every parameter goes into the query string.
        OkHttpUtils
                .get()
                .url(url)
                .addParams("ts",ts)
                .addParams("sign",sign)
                .addParams("buyerID",buyerId)
                .addParams("requestType",requestType)
                .addParams("ifLive",ifLive)
                .addParams("userType",userType)
                .addParams("page",1+"")
                .addParams("pageSize","999")
                .addParams("ifRootActivity","0")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailure(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The first load reports to ClassfiyData and further pages to
                        // loadMoreClassfiyData, so the caller can handle a fresh list and an extra
                        // page differently.
                        listener.ClassfiyData(response);
                    }
                });
    }

//    2.上啦加载更多
    @Override
    public void getLoadMoreClassfiyData(String buyerId,String requestType,String ifLive,String userType,int page){
        String url = "https://api-b.example:446/productActivity/getMyProductActivityList";
        LinkedHashMap<String,String> params =new  LinkedHashMap<>();
        params.put("buyerID",buyerId);
        params.put("requestType",requestType);
        params.put("ifLive",ifLive);
        params.put("userType",userType);
        // Unlike the first load, page comes from the argument and the size is fixed at 6.
        params.put("page",page + "");
        params.put("pageSize","6");
        params.put("ifRootActivity","0");

        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils
                .get()
                .url(url)
                .addParams("ts",ts)
                .addParams("sign",sign)
                .addParams("buyerID",buyerId)
                .addParams("requestType",requestType)
                .addParams("ifLive",ifLive)
                .addParams("userType",userType)
                .addParams("page",page+"")
                .addParams("pageSize","6")
                .addParams("ifRootActivity","0")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures of both list loads go to the same onFailure as the lookups and
                        // the delete.
                        listener.onFailure(e);
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        listener.loadMoreClassfiyData(response);
                    }
                });
    }


    /**
     *  3、修改分类
     * @param activityID 活动id
     * @param type 操作类型
     *
     * */
    @Override
    public void SetTop(String activityID, int type) {
        String url = "https://api-b.example:446/productActivity/setTopProductActivity";
        LinkedHashMap<String,String> params =new  LinkedHashMap<>();
        params.put("activityID",activityID);
        // The int type is sent as a decimal string, e.g. 2 becomes "2", and the same type is
        // handed back to both callbacks so the caller knows which operation a reply belongs to.
        params.put("requestType", String.valueOf(type));

        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        // POST, so the parameters go in a form body rather than the query string.
        OkHttpUtils.post()
                .url(url)
                .addParams("ts",ts)
                .addParams("sign",sign)
                .addParams("activityID",activityID)
                .addParams("requestType", String.valueOf(type))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Passes the exception object rather than its message; the listener types
                        // it as Object.
                        listener.setTopEorr(e,type);
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        listener.setTopSuccess(response,type);
                    }
                });
    }

    /**
     * Deletes an activity; buyerId is sent under the parameter name memberID, and success goes to
     * DelectSuccess while failure shares onFailure.
     */
    @Override
    public void deleteSupplier(String activityID, String buyerId) {
        String url = "https://api-b.example:446/productActivity/delProductActivity";
        LinkedHashMap<String,String> params =new  LinkedHashMap<>();
        params.put("activityID",activityID);
        params.put("memberID", buyerId);

        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils.post()
                .url(url)
                .addParams("ts",ts)
                .addParams("sign",sign)
                .addParams("activityID",activityID)
                .addParams("memberID", buyerId)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailure(e);
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        listener.DelectSuccess(response);
                    }
                });
    }

    /**
     * Posts the activity data to an endpoint chosen by the caller, so the one method serves any
     * URL that accepts an activityInfo parameter; post is sent unchanged.
     */
    @Override
    public void updateClass(String post, String url) {

        LinkedHashMap<String,String> params =new  LinkedHashMap<>();
        params.put("activityInfo",post);

        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("ts",ts)
                .addParams("sign",sign)
                .addParams("activityInfo", post)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onUpdateFailure(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        listener.onUpdateSuccess(response);
                    }
                });
    }

    /**
     * Removes a product from an activity; the activity id is read from info, and info is handed
     * back unchanged with the reply on success.
     */
    @Override
    public void deleteClass(CommonInfoModel info, String memberId) {
        String url ="https://api-b.example:446/productActivity/removeActivityByProduct";
        LinkedHashMap<String,String> params =new  LinkedHashMap<>();
        // info must be non-null, since its activity id is read here and again when the request is
        // built.
        params.put("activityID",info.getActivityID());
        params.put("productID",memberId);

        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("ts",ts)
                .addParams("sign",sign)
                .addParams("activityID",info.getActivityID())
                .addParams("productID",memberId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Reports a fixed message and drops the exception.
                        listener.removeEorr("网络错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        listener.removeSuccess(response,info);
                    }
                });
    }



    /**4、根据商家ID和商品ID取得活动列表
     * @param buyerId 商家id
     * @param productID 商品id
     */
    @Override
    public void selectActivityCondition(String buyerId, String productID) {
        // Looks up activities by buyer and product; the reply goes to SelectSuccess, the same
        // callback used by selectActivityToPro.
        String url = "https://api-b.example:446/productActivity/getProductActivityListByCondition";
        LinkedHashMap<String,String> params =new  LinkedHashMap<>();
        params.put("buyerID",buyerId);
        params.put("productID",productID);


        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils
                .get()
                .url(url)
                .addParams("ts",ts)
                .addParams("sign",sign)
                .addParams("buyerID",buyerId)
                .addParams("productID",productID)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailure(e);
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        listener.SelectSuccess(response);
                    }
                });
    }


    /**
     * 5、根据商品ID及所属活动类型取得活动分类列表
     * @param buyerId 商家id
     * @param productID 商品id
     * @param requestType 活动类型
     */
    @Override
    public void selectActivityToPro(String buyerId, String productID, String requestType) {
        String url = "https://api-b.example:446/productActivity/getProductActivityListByProductID";
        LinkedHashMap<String,String> params =new  LinkedHashMap<>();
        params.put("buyerID",buyerId);
        params.put("productID",productID);
        // Adds requestType to the lookup by product, and this reply also goes to SelectSuccess.
        params.put("requestType",requestType);


        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils
                .get()
                .url(url)
                .addParams("ts",ts)
                .addParams("sign",sign)
                .addParams("buyerID",buyerId)
                .addParams("productID",productID)
                .addParams("requestType",requestType)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFailure(e);
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        listener.SelectSuccess(response);
                    }
                });
    }


    /**
     * 6、新增分类到商品
     * @param activityID 活动id
     * @param productID 商品id
     */
    @Override
    public void addClassToPro(String activityID, String productID) {
        // Links a product to an activity by posting both ids; the reply goes to addSuccess.
        String url = "https://api-b.example:446/productActivity/addProductActivityAsProduct";
        LinkedHashMap<String,String> params =new  LinkedHashMap<>();
        params.put("activityID",activityID);
        params.put("productID", productID);

        String ts = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(params, ts);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("ts",ts)
                .addParams("sign",sign)
                .addParams("activityID",activityID)
                .addParams("productID", productID)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failure reports only a fixed message through addEorr, not onFailure.
                        listener.addEorr("网络错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                       listener.addSuccess(response);
                    }
                });
    }
}
