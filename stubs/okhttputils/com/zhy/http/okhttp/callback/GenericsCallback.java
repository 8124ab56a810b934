// Stand-in for com.zhy:okhttputils: hands over the reply body parsed by the serializator into the
// type argument of the (anonymous) subclass; String is handed over as it is.
package com.zhy.http.okhttp.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class GenericsCallback<T> extends Callback<T> {
    protected IGenericsSerializator mGenericsSerializator;

    public GenericsCallback(IGenericsSerializator serializator) {
        mGenericsSerializator = serializator;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T parseNetworkResponse(Response response, int id) throws Exception {
        String body = response.body().string();
        Type t = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        if (t instanceof ParameterizedType) {
            t = ((ParameterizedType) t).getRawType();
        }
        Class<T> cls = (Class<T>) t;
        if (cls == String.class) {
            return (T) body;
        }
        return mGenericsSerializator.transform(body, cls);
    }
}
