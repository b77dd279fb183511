/*
 * Builds the banner cards of a live-video carousel and decides, for each tapped card, which video
 * page to open and what event to log. getView inflates a card, sets its image by position, starts
 * its animated overlay and attaches a click handler. The handler launches TTVedioActivity with a
 * URL taken from headDataList or from the two fixed URLs, then calls upLoadEventLog, which builds
 * a small JSON string of title and source for NetworkUtils. Position 0 is the first banner and any
 * other position is treated as the second. Two source literals tie entries to banners: the one
 * compared at position 0 belongs to the first banner and the other to the second.
 */
package com.velvoto.titan.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.allure.lbanners.LMBanners;
import com.allure.lbanners.adapter.LBaseAdapter;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.TTVedioActivity;
import com.velvoto.titan.bean.IsALive;
import com.velvoto.titan.network.NetworkUtils;

import java.util.List;

public class MatchHighLightsBannersAdapter implements LBaseAdapter {
    private static final String cctv5PlusUrl = "http://sports.cctv.com/wwtjbhy/titanplus/live/index.shtml?s=mktitan";
    private static final String footLiveUrl = "http://sports.cctv.com/wwtjbhy/titanplus/livePAGES9LVJkgtgT4dkOzoAcKm161223/index.shtml?s=mktitan";

    private final BaseActivity mContext;
    /**
     * Live entries supplying URLs, titles and sources; may be null or empty, in which case the
     * fixed URLs and default log values are used.
     */
    private final List<IsALive> headDataList;

    public MatchHighLightsBannersAdapter(BaseActivity mContext, List<IsALive> headDataList) {
        this.mContext = mContext;
        this.headDataList = headDataList;
    }

    @Override
    public View getView(LMBanners banner, Context context, final int position, String data) {
        View cardView = LayoutInflater.from(mContext).inflate(R.layout.viewpager_match_highlights_item,null);
        ImageView mImage = (ImageView) cardView.findViewById(R.id.image);
        // This view's background is cast to AnimationDrawable and started before the card is
        // returned, so the layout must give it an animation-list background.
        ImageView iv_anim_view = (ImageView) cardView.findViewById(R.id.iv_anim_view);

        if (position == 0) {
            mImage.setImageResource(R.mipmap.bg_sports_events);
        } else {
            mImage.setImageResource(R.mipmap.bg_football_games);
        }
        mImage.setOnClickListener((View v)->{
                if (headDataList != null && headDataList.size() > 0) {
                    // With two or more entries the card opens the entry at its own position, so
                    // the position must be below the list size.
                    if (headDataList.size() != 1) {
                        TTVedioActivity.toTTVedioActivity(mContext, "", headDataList.get(position).getUrl());
                    } else {
                        // With exactly one entry, that entry serves the banner its source belongs
                        // to and a fixed URL fills the other. A first-banner source plays at
                        // position 0 with footLiveUrl at 1; otherwise cctv5PlusUrl plays at 0 and
                        // the entry at 1.
                        if ("cctv5plus".equals(headDataList.get(0).getSource())) {
                            if (position == 0) {
                                TTVedioActivity.toTTVedioActivity(mContext, "", headDataList.get(0).getUrl());
                            } else {
                                TTVedioActivity.toTTVedioActivity(mContext, "", footLiveUrl);
                            }
                        } else {
                            if (position == 0) {
                                TTVedioActivity.toTTVedioActivity(mContext, "", cctv5PlusUrl);
                            }else{
                                TTVedioActivity.toTTVedioActivity(mContext, "", headDataList.get(0).getUrl());
                            }
                        }
                    }
                } else {
                    // With no live data, the card falls back to the two fixed URLs by position.
                    if (position == 0) {
                        TTVedioActivity.toTTVedioActivity(mContext, "", cctv5PlusUrl);
                    } else {
                        TTVedioActivity.toTTVedioActivity(mContext, "", footLiveUrl);
                    }
                }
                upLoadEventLog(position);
        });
        ((AnimationDrawable) iv_anim_view.getBackground()).start();
        return cardView;
    }

    private void upLoadEventLog(int position) {
        // Starts from the fixed default title with the second-banner source, which is what
        // position 1 logs when no entry matches.
        String params = "{\"title\":\"" + "当前暂无直播节目信息" + "\",\"source\":\"" + "tiyuip9" + "\"}";
        if (headDataList != null && headDataList.size() > 0) {
            if (headDataList.size() == 1) {
                if (position == 0) {
                    if ("cctv5plus".equals(headDataList.get(0).getSource())) {
                        params = "{\"title\":\"" + headDataList.get(0).getTitle() + "\",\"source\":\"" + headDataList.get(0).getSource() + "\"}";
                    } else {
                        params = "{\"title\":\"" + "当前暂无直播节目信息" + "\",\"source\":\"" + "cctv5plus" + "\"}";
                    }
                } else {
                    if ("tiyuip9".equals(headDataList.get(0).getSource())) {
                        params = "{\"title\":\"" + headDataList.get(0).getTitle() + "\",\"source\":\"" + headDataList.get(0).getSource() + "\"}";
                    }
                }
            } else {
                // With two or more entries, entries are matched by source rather than by position,
                // and index 1 is checked before index 0. For example, with sources [second-banner,
                // first-banner], position 0 logs entry 1's title.
                if (position == 0) {
                    if ("cctv5plus".equals(headDataList.get(1).getSource())) {
                        params = "{\"title\":\"" + headDataList.get(1).getTitle() + "\",\"source\":\"" + headDataList.get(1).getSource() + "\"}";
                    } else {
                        if ("cctv5plus".equals(headDataList.get(0).getSource())) {
                            params = "{\"title\":\"" + headDataList.get(0).getTitle() + "\",\"source\":\"" + headDataList.get(0).getSource() + "\"}";
                        } else {
                            params = "{\"title\":\"" + "当前暂无直播节目信息" + "\",\"source\":\"" + "cctv5plus" + "\"}";
                        }
                    }
                } else if (position == 1) {
                    if ("tiyuip9".equals(headDataList.get(1).getSource())) {
                        params = "{\"title\":\"" + headDataList.get(1).getTitle() + "\",\"source\":\"" + headDataList.get(1).getSource() + "\"}";
                    } else {
                        if ("tiyuip9".equals(headDataList.get(0).getSource())) {
                            params = "{\"title\":\"" + headDataList.get(0).getTitle() + "\",\"source\":\"" + headDataList.get(0).getSource() + "\"}";
                        }
                    }
                } else {
                    // Positions other than 0 and 1 send a null params value.
                    params = null;
                }
            }
        } else {
            // With no entries, position 0 logs the default title with the first-banner source and
            // position 1 keeps the initial default.
            if (position == 0) {
                params = "{\"title\":\"" + "当前暂无直播节目信息" + "\",\"source\":\"" + "cctv5plus" + "\"}";
            } else if (position != 1) {
                params = null;
            }
        }
        // The event code and params, possibly null, are handed to NetworkUtils together with the
        // activity.
        NetworkUtils.getInstance().sendEventLogs("030301", params, mContext);
    }

}
