/*
 * Narrows the shared three-result view callback to a single typed result, with the other two typed
 * as Object.
 */
package com.example.jiulnghu.view.interfaces;

import com.example.jiulnghu.model.base.IBaseView;

public interface IStatusView<T> extends IBaseView<T, Object, Object> {
}
