// Stand-in for com.zhy:okhttputils: turns a reply body into an object of the given class.
package com.zhy.http.okhttp.callback;

public interface IGenericsSerializator {
    <T> T transform(String response, Class<T> classOfT);
}
