/*
 * Full-screen image pager. onCreate copies each image URL out of the TTNews extra into urls and
 * backs a ViewPager with an adapter that builds one Glide-loaded ImageView per page. A page-change
 * listener keeps the "current/total" counter in step, and finish drops the exit animation.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.velvoto.titan.R;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 快讯图片浏览: pages through the images of a flash or live item. Extras: "image_urls" (a TTNews
 * whose img list holds the images) and "position" (the image shown first). A tap closes it.
 */
public class LiveTextImagePagerActivity extends BaseNonPercentActivity {

    private ViewPager view_pager;
    private TextView tv_pager_num;
    /**
     * Filled once in onCreate and read by the adapter and showNum. It stays empty when the extra
     * or its img list is null, which gives a pager with zero pages.
     */
    private final List<String> urls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_text_image_pager);
        try {
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        TTNews news = (TTNews) getIntent().getSerializableExtra("image_urls");
        if (news != null && news.img != null) {
            for (TTNews.Img img : news.img) {
                urls.add(img.imgurl);
            }
        }
        int position = getIntent().getIntExtra("position", 0);
        view_pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so a page matches
                // only its own view.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(LiveTextImagePagerActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> finish());
                // Each page's image is loaded when the pager creates that page, not ahead of time.
                Glide.with(LiveTextImagePagerActivity.this).load(urls.get(position)).into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Pages the pager drops are removed from the container, and they are rebuilt with
                // a fresh load if shown again.
                container.removeView((View) object);
            }
        });
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showNum(position);
            }
        });
        // showNum is also called directly because the listener does not fire when the start
        // position is already the current page, as with position 0.
        view_pager.setCurrentItem(position);
        showNum(position);
    }

    private void showNum(int position) {
        // The counter is one-based: position 2 in a list of 5 shows "3/5".
        tv_pager_num.setText((position + 1) + "/" + urls.size());
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Zero for both animations makes the screen close without a transition.
        overridePendingTransition(0, 0);
    }
}
