/*
 * Lets okhttputils generic callbacks turn a response body into an object of the requested class by
 * parsing it with fastjson.
 */
package com.vellatix.hyitong.easy.base.presenter;

import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.callback.IGenericsSerializator;

/**
 * GenericsCallback 的json解析器(fastjson)
 */
public class JsonSerializatorPresenter implements IGenericsSerializator {
    @Override
    public <T> T transform(String response, Class<T> classOfT) {
        return JSON.parseObject(response, classOfT);
    }
}
