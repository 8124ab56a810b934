/*
 * Saves a service, loads one service by ID, fetches a video play address by video ID and loads the
 * currency list. Each does this through a signed OkHttpUtils request whose raw response string
 * goes to one listener. Every method gathers its data parameters in a LinkedHashMap, signs them
 * with one timestamp, and sends ts, sign and the same parameters. getCurrencyList has no data
 * parameters and signs only the timestamp. Each success and error pair in SaveserviceOnListener
 * belongs to one of the four calls. Save and get report the exception message on failure, while
 * the video and currency calls report a fixed network-error text.
 */
package com.vellatix.hyitong.easy.mvp.model.Imp.service;

import com.vellatix.hyitong.easy.mvp.model.SaveServiceModel;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

public class SaveServiceModelImp implements SaveServiceModel {
	/**
	 * This field is private, unlike in the other models, so the listener can only be set through
	 * the constructor.
	 */
	private SaveserviceOnListener listener;

	public SaveServiceModelImp(SaveserviceOnListener listener) {
		this.listener = listener;
	}

	@Override
	public void saveService(String condition) {// 1.保存服务
		String url = "https://mobile.shop.example:446/post/savePost";
		LinkedHashMap<String, String> preMap = new LinkedHashMap<>();// 1.获取需要签名的参数
		preMap.put("condition", condition);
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
						listener.onSaveError(e.getMessage());
					}

					@Override
					public void onResponse(String response, int id) {// 成功相应回调-response:返回数据
						listener.onSaveSuccess(response);

					}
				});
	}

	@Override
	public void getService(String serviceID, String other) {// 1.获取服务
		// 设置访问地址
		String url = "https://mobile.shop.example:446/post/getPostByID";
		LinkedHashMap<String, String> preMap = new LinkedHashMap<String, String>();
		preMap.put("postID", serviceID);
		// isView is sent as "1" on every call to this method. It has to appear in the signed map
		// as well as among the request parameters.
		preMap.put("isView", "1");
		// other is sent as memberID. The callbacks receive only the response, not the IDs that
		// were requested, so the caller must track which service it asked for.
		preMap.put("memberID", other);
		String ts = CommonUtil.getTimestamp();
		String sign = CommonUtil.createIntnetSign(preMap, ts);

		OkHttpUtils.get()// 获取get方式
				.url(url)// 请求地址
				.addParams("ts", ts)// 公共参数
				.addParams("sign", sign)// 签名
				.addParams("postID", serviceID)// 数据参数
				.addParams("isView", "1")// 数据参数
				.addParams("memberID", other)// 数据参数
				.build()// 建造
				.execute(new StringCallback() {// 成功失败接口回调

					@Override
					public void onError(Call call, Exception e, int id) {// 错误回调-id：每个请求的id
						listener.onGetError(e.getMessage());
					}

					@Override
					public void onResponse(String response, int id) {// 成功相应回调-response:返回数据
						listener.onGetSuccess(response);
					}
				});

	}

	@Override
	public void getVideoUrl(String videoID) {
		String url = "https://mobile.shop.example:446/common/getAliyunVodPlayUrl";
		LinkedHashMap<String, String> preMap = new LinkedHashMap<>();// 1.获取需要签名的参数
		preMap.put("videoID", videoID);
		String ts = CommonUtil.getTimestamp();
		String sign = CommonUtil.createIntnetSign(preMap, ts);
		OkHttpUtils.get()// 获取get方式
				.url(url)// 请求地址
				.addParams("ts", ts)// 公共参数
				.addParams("sign", sign)// 签名
				.addParams("videoID", videoID)// 数据参数
				.build()// 建造
				.execute(new StringCallback() {

					@Override
					public void onError(Call call, Exception e, int id) {// 错误回调-id：每个请求的id
						listener.getVideoUrlError("网络错误");
					}

					@Override
					public void onResponse(String response, int id) {// 成功相应回调-response:返回数据
						listener.getVideoUrlSuccess(response);

					}
				});

	}

	@Override
	public void getCurrencyList() {
		String url = "https://mobile.shop.example:446/currency/getCurrencyList";
		LinkedHashMap<String, String> preMap = new LinkedHashMap<>();// 1.获取需要签名的参数
		// The map is left empty, so the signature is built from the timestamp alone, and only ts
		// and sign are sent.
		String ts = CommonUtil.getTimestamp();
		String sign = CommonUtil.createIntnetSign(preMap, ts);
		OkHttpUtils.get()// 获取get方式
				.url(url)// 请求地址
				.addParams("ts", ts)// 公共参数
				.addParams("sign", sign)// 签名
				.build()// 建造
				.execute(new StringCallback() {

					@Override
					public void onError(Call call, Exception e, int id) {// 错误回调-id：每个请求的id
						listener.getCurrencyError("网络错误");
					}

					@Override
					public void onResponse(String response, int id) {// 成功相应回调-response:返回数据
						listener.getCurrencySuccess(response);

					}
				});

	}

	public interface SaveserviceOnListener {
		void onSaveSuccess(String successInfo);

		void onSaveError(String errorInfo);

		void onGetSuccess(String successInfo);

		void onGetError(String errorInfo);

		void getCurrencyError(String errorInfo);

		void getCurrencySuccess(String successInfo);

		void getVideoUrlError(String errorInfo);

		void getVideoUrlSuccess(String successInfo);
	}
}
