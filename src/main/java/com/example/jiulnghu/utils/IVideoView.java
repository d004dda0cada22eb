/*
 * A VideoView whose measured size is whatever the parent layout offers, ignoring the video's own
 * aspect ratio.
 */
package com.example.jiulnghu.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/*
* 重写VideoView的onMeasure()函数，直接使用父布局给定的尺寸作为测量结果，使视频填满可用区域
*
* */

public class IVideoView extends VideoView {
    public IVideoView(Context context) {
        super(context);
    }

    public IVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getDefaultSize(0, spec) takes the spec's size for EXACTLY and AT_MOST and 0 for
        // UNSPECIFIED. It overrides the size VideoView just worked out from the video dimensions,
        // so the picture may stretch.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
    }

}
