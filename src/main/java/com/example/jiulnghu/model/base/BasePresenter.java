/*
 * Holds one view reference of type V, stored by setView and read back through getView.
 */
package com.example.jiulnghu.model.base;

public class BasePresenter<V> {
    private V view;

    public void setView(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }
}
