/*
 * Sends a signed request that carries purchase-link data as a single linkInfo parameter and
 * reports the outcome to the listener. linkInfo and one timestamp are signed together, then sent
 * with ts and sign. Unlike the other models here, the response passes through a GenericsCallback
 * built with a JsonSerializatorPresenter before it reaches onSuccess as a String.
 */
package com.vellatix.hyitong.easy.mvp.model.Imp.service;

import com.vellatix.hyitong.easy.base.presenter.JsonSerializatorPresenter;
import com.vellatix.hyitong.easy.mvp.model.BuildBuyLinksMod;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

public class BuildBuyLinksModImp implements BuildBuyLinksMod {
	public BuildBuyLinksModImpOnListener listener;

	public BuildBuyLinksModImp(BuildBuyLinksModImpOnListener listener) {
		this.listener = listener;
	}

	@Override
	public void buildBuyLinks(String json) {
		String url = "https://mobile.shop.example:446/post/addPurchaseLink";
		LinkedHashMap<String, String> preMap = new LinkedHashMap<>();// 1.获取需要签名的参数
		preMap.put("linkInfo", json);
		String ts = CommonUtil.getTimestamp();
		String sign = CommonUtil.createIntnetSign(preMap, ts);
		OkHttpUtils.get()// 获取get方式
				.url(url)// 请求地址
				.addParams("ts", ts)// 公共参数
				.addParams("sign", sign)// 签名
				.addParams("linkInfo", json)// 数据参数
				.build()// 建造
				.execute(new GenericsCallback<String>(new JsonSerializatorPresenter()) {
					@Override
					public void onError(Call call, Exception e, int id) {// 错误回调-id：每个请求的id
						// A failure forwards the exception message rather than a fixed text, so
						// the listener may receive whatever message the exception holds.
						listener.onError(e.getMessage());
					}

					@Override
					public void onResponse(String response, int id) {// 成功相应回调-response:返回数据
						listener.onSuccess(response);
					}

				});
	}

	public interface BuildBuyLinksModImpOnListener {
		void onSuccess(String successInfo);

		void onError(String errorInfo);

		void ondFailure(Throwable t);
	}
}
