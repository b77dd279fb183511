/*
 * Backs an image viewer. It turns news image lists or URL arrays into pager items, fetches news
 * picture data over the network, decodes QR codes from bitmaps, and saves images or GIFs to the
 * device gallery. The lifecycle hooks are empty, so each method works with the view bound at call
 * time. Results reach the view through initData, setTTnews or setTTNewsPicList.
 */
package com.velvoto.titan.present;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.Result;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.ImagePagerItem;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.FileUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SDUtil;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.zxing.DecodeImage;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ImagePagerPresenter extends Contract.IimagePagerPresenter {
    public static ImagePagerPresenter getInstance() {
        return new ImagePagerPresenter();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void getUrlList(ArrayList<TTNews.Img> imgs) {
        // Each news image contributes its full URL and its thumbnail. An empty input still leads
        // to an initData call with an empty list when a view is bound.
        List<ImagePagerItem> items = new ArrayList<>();
        for (TTNews.Img img : imgs) {
            items.add(new ImagePagerItem(img.imgurl, img.thumbnail));
        }
        if (isBindV()) {
            mIView.initData(items);
        }
    }

    @Override
    public void getUrlList(String[] imgUrls) {
        // Plain URL arrays carry no thumbnails, so each item is built from the URL alone.
        List<ImagePagerItem> items = new ArrayList<ImagePagerItem>();
        for (String imgUrl : imgUrls) {
            items.add(new ImagePagerItem(imgUrl));
        }
        if (isBindV()) {
            mIView.initData(items);
        }
    }

    @Override
    public void getTTNews(String url) {
        // Posted to the app's base address; failures are ignored and the view keeps what it shows.
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String response) {
                if (isBindV()) {
                    mIView.setTTnews(JsonParserUtils.getPicListDatas(response));
                }
            }

            @Override
            public void failed() {
            }
        });

    }

    @Override
    public void getTTNewsPicList(String url) {
        // Unlike getTTNews, this sends a GET to the full URL instead of a POST to the base
        // address; errors are ignored.
        NetworkUtils.getInstance().get(url, new CustomCallback() {
            @Override
            public void success(Call call, String result) {
                mIView.setTTNewsPicList(JsonParserUtils.getNewsListPicListDatas(result));
            }

            @Override
            public void error(Call call, IOException e) {

            }
        });
    }

    @Override
    public String recognizeQRCode(Bitmap bitmap) {
        // Returns null when no code is found; otherwise the decoded text goes through recode.
        Result rawResult = DecodeImage.handleQRCodeFormBitmap(bitmap);
        if (rawResult == null) {
            return null;
        } else {
            String result = rawResult.toString();
            return recode(result);
        }
    }

    /*将扫描出来的信息转换一下否则有可能出现乱码*/
    private String recode(String str) {
        // Stays empty if the charset conversion throws, so the caller then gets an empty string
        // rather than null.
        String formart = "";
        try {
            // Text that fits entirely in ISO-8859-1 is treated as GB2312 bytes misread as Latin-1.
            // Its characters are turned back into bytes one to one and decoded again as GB2312.
            // Text with any character outside ISO-8859-1 is returned unchanged.
            boolean ISO = StandardCharsets.ISO_8859_1.newEncoder().canEncode(str);
            if (ISO) {
                formart = new String(str.getBytes("ISO-8859-1"), "GB2312");
            } else {
                formart = str;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return formart;
    }

    /*保存gif图片*/
    @Override
    public void saveGif(final String imageViewUrl, final Activity context) {
        // Glide downloads the file and passes it to onResourceReady, where its bytes are written
        // to the album under the image URL. A save failure is only logged.
        Glide
                .with(context)
                .load(imageViewUrl)
                .downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        byte[] bytes = FileUtils.File2byte(resource.getPath());
                        try {
                            SDUtil.getInstance().savaGiftoAlbum(context, imageViewUrl, bytes);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /*保存图片*/
    @Override
    public void saveBitmap(final String fileName, ImageView view, final Activity activity) {
        if (null != view) {
            // The cast assumes the ImageView holds a BitmapDrawable. A null drawable shows a
            // failure toast, while a null bitmap inside a drawable returns without any message.
            BitmapDrawable drawable = ((BitmapDrawable) view.getDrawable());
            if (drawable != null) {
                Bitmap bitmap = drawable.getBitmap();
                if (bitmap != null) {
                    try {
                        SDUtil.getInstance().saveImageToGallery(activity, bitmap, fileName);
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtils.getInstance().makeToast("保存失败", true);
                    }
                }

            } else {
                ToastUtils.getInstance().makeToast("保存失败", true);
            }
        } else {
            Toast.makeText(activity, "ImageView是空的", Toast.LENGTH_SHORT).show();
        }
    }
}
