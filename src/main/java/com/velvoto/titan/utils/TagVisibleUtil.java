/*
 * Turns a comma-separated label string into small tag icons. getLableArray maps each token to a
 * code (1 depth, 2 scoop, 3 special, 0 otherwise), getTagImageView builds an ImageView for each
 * code that has a drawable, and tagVisible replaces a row's children with those icons. isSpecial
 * reuses the same parsing to test for the special label. Nothing is kept between calls.
 */
package com.velvoto.titan.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvoto.titan.R;

public class TagVisibleUtil {
	
	public static final int VISIBLE = View.VISIBLE;
	public static final int GONE = View.GONE;
	public static final int DEPTH = 1;
	public static final int SCOOP = 2;
	public static final int SPECIAL = 3;
	/**
	 * getLableInt never returns VIDEO and it has no drawable here, so code 4 never produces an
	 * icon.
	 */
	public static final int VIDEO = 4;
    public static void tagVisible(Activity activity,String string, LinearLayout tagLinLay) {
		int[] labelArray = getLableArray(string);
		if (labelArray != null && tagLinLay != null) {
			// Existing children are removed first so that repeated calls replace the icons rather
			// than append; a null or empty label string leaves the row untouched.
			tagLinLay.removeAllViews();
			for (int i : labelArray) {
				LogUtils.logE("i", "" + i);
				ImageView imageView = getTagImageView(activity,i);
				// Codes without an icon come back as null and are skipped, so "label_deep,other"
				// shows one icon.
				if (imageView != null){
					tagLinLay.addView(imageView);
				}
			}
		}
	}

	public static ImageView getTagImageView(Activity activity, int label) {
		ImageView iv = new ImageView(activity);
		// 8 dp of left padding spaces the icons apart in the row.
		iv.setPadding(DensityUtils.dip2px(activity, 8), 0, 0, 0);// 左边距
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		
		iv.setLayoutParams(lp);
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		switch (label) {
		// 0 表示无标签 1 表示深度标签 2 表示独家标签 3 表示专题标签 4 表示视频标签
		case DEPTH:
			iv.setImageResource(R.drawable.related_news_depth);
			LogUtils.logE("DEPTH", "1");
			break;
		case SCOOP:
			LogUtils.logE("SCOOP", "2");
			iv.setImageResource(R.drawable.related_news_scoop);
			break;
		case SPECIAL:
			iv.setImageResource(R.drawable.related_news_special);
			break;
		default:
			// 0, VIDEO and any other code give null instead of an empty view.
			iv = null;
			break;
		}

		return iv;
	}

	public static boolean isSpecial(String string) {
		boolean flag = false;
		int[] labelArray = getLableArray(string);
		if (labelArray != null && labelArray.length > 0) {
			for (int i : labelArray) {
				if (i == SPECIAL){
					flag = true;
					return true;
				}
			}
		}
		return flag;
	}

	public static int[] getLableArray(String string) {
		// Null or empty input yields null, which tagVisible and isSpecial treat as no labels.
		if (string == null || "".equals(string)) {
			return null;
		}
		LogUtils.logE("string", string + "");
		// String.split drops trailing empty tokens but keeps inner ones, so
		// "label_deep,,label_special" gives [1, 0, 3].
		String[] splits = string.split(",");
		if (splits != null && splits.length > 0) {
			int[] lables = new int[splits.length];
			for (int i = 0; i < lables.length; i++) {
				LogUtils.logE("split", splits[i]);
				lables[i] = getLableInt(splits[i]);
			}
			for (int i : lables) {
				LogUtils.logE("lable" + i, "" + i);
			}
			return lables;
		}
		return null;
	}

	private static int getLableInt(String split) {
		int lable = 0;
		// Tokens are matched exactly with no trimming, so " label_deep" maps to 0.
		if ("label_deep".equals(split)) {
			lable = 1;
		} else if ("label_dujia".equals(split)) {
			lable = 2;
		} else if ("label_special".equals(split)) {
			lable = 3;
		}

		return lable;
	}

}
