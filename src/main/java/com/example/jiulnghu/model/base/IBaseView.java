/*
 * View callback with three typed success channels and one failure message.
 */
package com.example.jiulnghu.model.base;

public interface IBaseView<T, D, E> {
    void onDataSuccess(T data);
    void onDataSuccessTwo(D data);
    void onDataSuccessThree(E data);
    void onFailed(String error);
}
