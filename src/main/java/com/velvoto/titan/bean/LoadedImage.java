/*
 * Pairs a Bitmap and its list index with a file path. The constructor writes the bitmap through
 * SDUtil under the current millisecond time plus ".jpg", so building one does file I/O. On
 * IOException the path stays null.
 */
package com.velvoto.titan.bean;

import android.graphics.Bitmap;

import com.velvoto.titan.utils.SDUtil;

import java.io.IOException;

/**
 * 图片包装类，方便获取Bitmap 和图片路径
 */
public class LoadedImage {
    Bitmap mBitmap;
    String img_path;
    int index;


    public LoadedImage(Bitmap bitmap,int index) {
        mBitmap = bitmap;
        this.index = index;
        try {
            this.img_path = SDUtil.getInstance().saveFile(mBitmap,System.currentTimeMillis()+".jpg");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public String getImgPath() {
        return img_path;
    }

    public int getIndex(){
        return index;
    }
}
