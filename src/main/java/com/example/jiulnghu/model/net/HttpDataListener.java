/*
 * Callback that receives one typed result on success or an error string.
 */
package com.example.jiulnghu.model.net;

public interface HttpDataListener<T> {
    void onDataSuccess(T data);

    void onFailer(String error);
}
