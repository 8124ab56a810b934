/*
 * Loads the goods list and deletes a goods entry through two signed POST requests, reporting both
 * through one listener. Each method signs its condition with a fresh timestamp, posts ts, sign and
 * condition, and returns before the server answers. The delete call keeps the GoodsModel it was
 * given and passes it back with the success response, so the caller can act on that same item once
 * the server has replied.
 */
package com.vellatix.hyitong.easy.mvp.model.Imp.service;

import com.vellatix.hyitong.easy.model.GoodsModel;
import com.vellatix.hyitong.easy.mvp.model.ManageGoodsModel;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

public class ManageGoodsModelImp implements ManageGoodsModel {
	public GetManageGoodsOnListener listener;

	public ManageGoodsModelImp(GetManageGoodsOnListener listener) {
		this.listener = listener;
	}

	@Override
	public void getData(String condition) {
		String url = "https://mobile.shop.example:446/product/selectCommonProductInfoList";
		LinkedHashMap<String, String> preMap = new LinkedHashMap<>();
		preMap.put("condition", condition);
		String ts = CommonUtil.getTimestamp();
		String sign = CommonUtil.createIntnetSign(preMap, ts);

		OkHttpUtils.post()// 获取post方式
				.url(url)// 请求地址
				.addParams("ts", ts)// 公共参数
				.addParams("sign", sign)// 签名
				.addParams("condition", condition)// 数据参数
				.build()// 建造
				.execute(new StringCallback() {// 成功失败接口回调

					@Override
					public void onError(Call call, Exception e, int id) {// 错误回调-id：每个请求的id
						// Every failure, whatever the exception, is reported with the same fixed
						// network-error text.
						listener.onGetError("网络错误");
					}

					@Override
					public void onResponse(String model, int id) {
						listener.onGetSuccess(model);
					}
				});
	}

	@Override
	public void delete(String readyJson, GoodsModel model) {
		String url = "https://mobile.shop.example:446/product/deleteRelativeProduct";
		LinkedHashMap<String, String> preMap = new LinkedHashMap<>();// 1.获取需要签名的参数
		preMap.put("condition", readyJson);
		String ts = CommonUtil.getTimestamp();
		String sign = CommonUtil.createIntnetSign(preMap, ts);

		OkHttpUtils.post()// 获取post方式
				.url(url)// 请求地址
				.addParams("ts", ts)// 公共参数
				.addParams("sign", sign)// 签名
				.addParams("condition", readyJson)// 数据参数
				.build()// 建造
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {// 错误回调-id：每个请求的id
						// Unlike the success path, the delete error callback does not receive the
						// model, so the caller cannot tell from it which item failed.
						listener.onDeleteError("网络错误");
					}

					@Override
					public void onResponse(String successInfo, int id) {// 成功相应回调-response:返回数据
						listener.onDeleteSuccess(successInfo, model);
					}

				});
	}

	public interface GetManageGoodsOnListener {
		void onGetSuccess(String successInfo);

		void onGetError(String errorInfo);

		void onDeleteSuccess(String successInfo, GoodsModel model);

		void onDeleteError(String errorInfo);
	}
}
