/*
 * Sends three signed requests for goods and buyer data and hands each raw response string, or an
 * error text, to the listener given at construction. Each method puts its data parameters in a
 * LinkedHashMap, takes one timestamp, and signs the map and timestamp through CommonUtil. It then
 * sends ts, sign and the same data parameters. The call returns at once, and the result arrives
 * later in the matching success or error callback. All three calls share the one listener field.
 */
package com.vellatix.hyitong.easy.mvp.model.Imp.service;

import com.vellatix.hyitong.easy.mvp.model.AddManageGoodsModel;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

public class AddManageGoodsModelImp implements AddManageGoodsModel {
	/**
	 * Receives the results of every request. The add and get error callbacks pass a fixed
	 * network-error text, while the buyer lookup passes the exception message.
	 */
	public AddManagerGoodsOnListener listener;

	public AddManageGoodsModelImp(AddManagerGoodsOnListener listener) {
		this.listener = listener;
	}

	@Override
	public void addDate(String condition) {
		String url = "https://mobile.shop.example:446/product/addRelativeProduct";
		// The signed map must hold exactly the data parameters sent below, with the same keys and
		// values, so the sign covers what the request carries.
		LinkedHashMap<String, String> preMap = new LinkedHashMap<>();
		preMap.put("condition", condition);
		// One timestamp goes into both the signature and the ts parameter; taking a second one
		// would make the two disagree.
		String ts = CommonUtil.getTimestamp();
		String sign = CommonUtil.createIntnetSign(preMap, ts);

		OkHttpUtils.post()// 获取post方式
				.url(url)// 请求地址
				.addParams("ts", ts)// 公共参数
				.addParams("sign", sign)// 签名
				.addParams("condition", condition)// 数据参数
				.build()// 建造
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {// 错误回调-id：每个请求的id
						listener.onAddError("网络错误");
					}

					@Override
					public void onResponse(String response, int id) {// 成功相应回调-response:返回数据
						listener.onAddSuccess(response);

					}
				});
	}

	@Override
	public void getDate(String condition) {
		String url = "https://mobile.shop.example:446/product/getProductList";
		LinkedHashMap<String, String> preMap = new LinkedHashMap<>();
		preMap.put("condition", condition);
		String ts = CommonUtil.getTimestamp();
		String sign = CommonUtil.createIntnetSign(preMap, ts);

		OkHttpUtils.get()// 获取get方式
				.url(url)// 请求地址
				.addParams("ts", ts)// 公共参数
				.addParams("sign", sign)// 签名
				.addParams("condition", condition)// 数据参数
				.build()// 建造
				.execute(new StringCallback() {// 成功失败接口回调
					@Override
					public void onError(Call call, Exception e, int id) {// 错误回调-id：每个请求的id
						listener.onGetError("网络错误");
					}

					@Override
					public void onResponse(String info, int id) {// 成功相应回调-response:返回数据
						listener.onGetSuccess(info);
					}
				});
	}

	@Override
	public void loadBuyer(String condition) {
		String url = "https://net.shop.example:446/api/Buyer/GetBuyerInfo";
		LinkedHashMap<String, String> preMap = new LinkedHashMap<>();
		// The key here is buyerID rather than condition, matching the parameter name sent further
		// down.
		preMap.put("buyerID", condition);
		String ts = CommonUtil.getTimestamp();
		String sign = CommonUtil.createIntnetSign(preMap, ts);

		OkHttpUtils.get()// 获取get方式
				.url(url)// 请求地址
				.addParams("ts", ts)// 公共参数
				.addParams("sign", sign)// 签名
				.addParams("buyerID", condition)// 数据参数
				.build()// 建造
				.execute(new StringCallback() {// 成功失败接口回调
					@Override
					public void onError(Call call, Exception e, int id) {// 错误回调-id：每个请求的id
						listener.onloadError(e.getMessage());
					}

					@Override
					public void onResponse(String info, int id) {// 成功相应回调-response:返回数据
						listener.onloadSuccess(info);
					}
				});
	}

	public interface AddManagerGoodsOnListener {
		void onAddSuccess(String successInfo);

		void onAddError(String errorInfo);

		void onloadSuccess(String successInfo);

		void onloadError(String errorInfo);

		void onGetSuccess(String successInfo);

		void onGetError(String errorInfo);
	}
}
