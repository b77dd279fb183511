/*
 * Fills a row of five star images inside a ViewGroup from a numeric mark, choosing one of three
 * images for each star.
 */
package com.velvoto.titan.utils;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvoto.titan.R;

public class MarkUtils {
    public static void setMarkStars(ViewGroup viewGroup, double mark, int pointIcon, int halfPoint) {
        ImageView ivStar1 = (ImageView) viewGroup.findViewById(R.id.iv_stars_1);
        ImageView ivStar2 = (ImageView) viewGroup.findViewById(R.id.iv_stars_2);
        ImageView ivStar3 = (ImageView) viewGroup.findViewById(R.id.iv_stars_3);
        ImageView ivStar4 = (ImageView) viewGroup.findViewById(R.id.iv_stars_4);
        ImageView ivStar5 = (ImageView) viewGroup.findViewById(R.id.iv_stars_5);
        // Star k (1 to 5) shows pointIcon while mark is at most 2k−2. It shows halfPoint when mark
        // is above 2k−2 and at most 2k−1, and mark_collected above that. For mark 3, star 1 is
        // full, star 2 is half, and stars 3 to 5 show pointIcon. For mark 1.5, star 1 is full and
        // star 2 shows pointIcon.
        ivStar1.setImageResource(mark <= 0 ? pointIcon : ((mark > 0 && mark <= 1) ? halfPoint : R.mipmap.mark_collected));
        ivStar2.setImageResource(mark <= 2 ? pointIcon : ((mark > 2 && mark <= 3) ? halfPoint : R.mipmap.mark_collected));
        ivStar3.setImageResource(mark <= 4 ? pointIcon : ((mark > 4 && mark <= 5) ? halfPoint : R.mipmap.mark_collected));
        ivStar4.setImageResource(mark <= 6 ? pointIcon : ((mark > 6 && mark <= 7) ? halfPoint : R.mipmap.mark_collected));
        ivStar5.setImageResource(mark <= 8 ? pointIcon : ((mark > 8 && mark <= 9) ? halfPoint : R.mipmap.mark_collected));
    }
}
