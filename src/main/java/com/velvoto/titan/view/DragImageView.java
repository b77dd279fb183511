/*
 * PhotoView subclass that adds nothing of its own; all three constructors hand their arguments to
 * the matching PhotoView constructor, so zooming and panning come entirely from PhotoView.
 */
package com.velvoto.titan.view;

import android.content.Context;
import android.util.AttributeSet;

import uk.co.senab.photoview.PhotoView;

/**
 * @ Description:图片视频查看控件
 */
public class DragImageView extends PhotoView {

    public DragImageView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    public DragImageView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public DragImageView(Context context) {
        super(context);
    }
}
