/*
 * Turns TTNews match records into a day-grouped list of matches with team names and logos, a
 * kickoff time or score, and a colored status label. Matches with status 2 can add a line of
 * 120-minute and penalty scores. A date header appears only where a row's match day differs from
 * the previous item's, so the grouping holds only when dataList is sorted by date. A live status
 * starts a blinking indicator. Each one runs on its own background thread, is tracked in
 * blinkingViews and stops by itself once its view is hidden or detached. Rows open
 * GuessDetailActivity unless the shield check flag in SPUtils is set.
 */
package com.velvoto.titan.adapter;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.guess.GuessDetailActivity;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.SPUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class ScAdapter extends CustomAdapter<TTNews, ScAdapter.ViewHolder> {
    /**
     * Current blink alpha; background threads write it and the handler's thread reads it.
     */
    private int imageAlpha = 0;

    /**
     * Views with a running blink thread, each mapped to the flag that keeps its loop going.
     * stopImageViewAlpha clears the flag and removes the entry together, so an entry exists only
     * while its flag is true.
     */
    private final Map<TextView, AtomicBoolean> blinkingViews = new HashMap<>();

    public ScAdapter(EventActivity context, List<TTNews> dataList, Fragment fragment) {
        super(context, dataList, fragment);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_match_sc, parent, false));
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, final TTNews ttNews, int position) {
        holder.tv_matvh_week.setText(ttNews.guessSimpleName);
        holder.tv_host_name.setText(ttNews.guessHostFullName);
        holder.tv_guest_name.setText(ttNews.guessGuestFullName);
        GlideUtils.loadImageView(fragment, ttNews.guessHostLogo, holder.iv_host_img, R.mipmap.match_icon_default);
        GlideUtils.loadImageView(fragment, ttNews.guessGuestLogo, holder.iv_guest_img, R.mipmap.match_icon_default);
        // matchAddTime takes 0 or 8, the values of View.VISIBLE and View.GONE. Only status 2 can
        // show the extra-score line.
        if (ttNews.guessStatus == 2) {
            matchAddTime(holder.tv_match_add, holder.iv_line, 0, ttNews);
        } else {
            matchAddTime(holder.tv_match_add, holder.iv_line, 8, ttNews);
        }
        // Status 0 shows the kickoff as hours and minutes; any other status shows the score as
        // host - guest.
        if (ttNews.guessStatus == 0) {
            //未开始
            holder.tv_match_time.setText(DateFormedUtils.getTime_HH_MM(ttNews.guessMatchDate));
        } else {
            //进行中或结束
            holder.tv_match_time.setText(ttNews.guessHostScore + " - " + ttNews.guessGuestScore);
        }

        // Each status picks a label, a color and whether the indicator blinks (0) or is hidden
        // (8). For status 1, half time, penalties and extra time (E1 or E2) are checked first.
        // Then 1H or 2H with a guessPlayMinuteExtra other than "" shows 45+ or 90+, and a null
        // extra also passes that test. Otherwise the raw guessPlayMinute is shown. Example: period
        // 2H with extra "3" gives "90+" in red, blinking.
        if (ttNews.guessStatus == 0) {
            //未开始=====蓝
            setMatchStatues(holder.tv_match_iv, holder.tv_match_recomd, "未开始", R.color.color_ff3a8eec, 8);
        } else if (ttNews.guessStatus == 1) {
            //进行中
            if ("HT".equals(ttNews.guessMatchPeriod)) {
                setMatchStatues(holder.tv_match_iv, holder.tv_match_recomd, "中场", R.color.color_f33a28, 8);
            } else if ("PS".equals(ttNews.guessMatchPeriod)) {
                setMatchStatues(holder.tv_match_iv, holder.tv_match_recomd, "点球大战", R.color.color_f33a28, 8);
            } else if ("E1".equals(ttNews.guessMatchPeriod) || "E2".equals(ttNews.guessMatchPeriod)) {
                setMatchStatues(holder.tv_match_iv, holder.tv_match_recomd, "加时", R.color.color_f33a28, 8);
            } else if ("1H".equals(ttNews.guessMatchPeriod) && !"".equals(ttNews.guessPlayMinuteExtra)) {
                setMatchStatues(holder.tv_match_iv, holder.tv_match_recomd, "45+", R.color.color_f33a28, 0);
            } else if ("2H".equals(ttNews.guessMatchPeriod) && !"".equals(ttNews.guessPlayMinuteExtra)) {
                setMatchStatues(holder.tv_match_iv, holder.tv_match_recomd, "90+", R.color.color_f33a28, 0);
            } else {
                setMatchStatues(holder.tv_match_iv, holder.tv_match_recomd, ttNews.guessPlayMinute, R.color.color_f33a28, 0);
            }
        } else if (ttNews.guessStatus == 2) {
            setMatchStatues(holder.tv_match_iv, holder.tv_match_recomd, "已结束", R.color.color_888888, 8);
        } else if (ttNews.guessStatus == 3) {
            setMatchStatues(holder.tv_match_iv, holder.tv_match_recomd, "中断", R.color.color_888888, 8);
        } else if (ttNews.guessStatus == 4) {
            setMatchStatues(holder.tv_match_iv, holder.tv_match_recomd, "取消", R.color.color_888888, 8);
        } else {
            // Any status outside 0 to 4 falls through to the invalid label.
            setMatchStatues(holder.tv_match_iv, holder.tv_match_recomd, "无效", R.color.color_888888, 8);
        }

        // The first row never gets a header. Later rows compare their formatted date and weekday
        // with the previous item's. Example: items on days A, A, B give no header on rows 0 and 1,
        // and row 2 shows B's date.
        if (position > 0) {
            long currentTime = ttNews.guessMatchDate;
            long lastTime = dataList.get(position - 1).guessMatchDate;
            String current = DateFormedUtils.formatDate(currentTime) + "  " + DateFormedUtils.getWeekOfLong(currentTime);
            String last = DateFormedUtils.formatDate(lastTime) + "  " + DateFormedUtils.getWeekOfLong(lastTime);
            if (!current.equals(last)) {
                holder.tv_title_time.setVisibility(View.VISIBLE);
                holder.tv_title_time.setText(current);
            } else {
                holder.tv_title_time.setVisibility(View.GONE);
            }
        } else {
            holder.tv_title_time.setVisibility(View.GONE);
        }


        // The listener is attached only while the shield check is off. It sends the record's host,
        // match and guest ids, match number, both team names and the short name as extras.
        if (!SPUtils.getInstance().getShieldCheck()) {
            holder.ll_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, GuessDetailActivity.class);
                    intent.putExtra("host_id", ttNews.guessHostId);
                    intent.putExtra("match_id", ttNews.guessMatchId);
                    intent.putExtra("guest_id", ttNews.guessGuestId);
                    intent.putExtra("match_num", ttNews.guessMatchNum);
                    intent.putExtra("host_name", ttNews.guessHostName);
                    intent.putExtra("guest_name", ttNews.guessGuestName);
                    intent.putExtra("simple_name", ttNews.guessSimpleName);
                    activity.startActivity(intent);
                }
            });
        }
    }

    /**
     * With status 0 the line appears only when at least one extra-time or penalty field is not "".
     * Penalties with an incomplete extra-time pair show 90-minute and penalty scores. A full
     * extra-time pair with an incomplete penalty pair shows 90 and 120 minutes. Any other mix
     * shows all three. Example: Etsa "1", Etsb "1", Psa "4", Psb "3" gives all three brackets.
     */
    private void matchAddTime(TextView tv_match_add, ImageView iv_line, int status, TTNews ttNews) {
        if (status == 0) {
            if ("".equals(ttNews.guessEtsa) && "".equals(ttNews.guessEtsb) && "".equals(ttNews.guessPsa) && "".equals(ttNews.guessPsb)) {
                iv_line.setVisibility(View.GONE);
                tv_match_add.setVisibility(View.GONE);
            } else {
                iv_line.setVisibility(View.VISIBLE);
                tv_match_add.setVisibility(View.VISIBLE);
                if (("".equals(ttNews.guessEtsa) || "".equals(ttNews.guessEtsb)) && !"".equals(ttNews.guessPsa) && !"".equals(ttNews.guessPsb)) {
                    tv_match_add.setText("90分钟[" + ttNews.guessHostScore + " - " + ttNews.guessGuestScore + "]  点球[" + ttNews.guessPsa + " - " + ttNews.guessPsb + "]");
                } else if (!"".equals(ttNews.guessEtsa) && !"".equals(ttNews.guessEtsb) && ("".equals(ttNews.guessPsa) || "".equals(ttNews.guessPsb))) {
                    tv_match_add.setText("90分钟[" + ttNews.guessHostScore + " - " + ttNews.guessGuestScore + "]  120分钟[" + ttNews.guessEtsa + " - " + ttNews.guessEtsb + "]");
                } else {
                    tv_match_add.setText("90分钟[" + ttNews.guessHostScore + " - " + ttNews.guessGuestScore + "]  120分钟[" + ttNews.guessEtsa + " - " + ttNews.guessEtsb + "]  点球[" + ttNews.guessPsa + " - " + ttNews.guessPsb + "]");
                }
            }
        } else {
            // Any status other than 0 hides both the divider image and the text.
            iv_line.setVisibility(View.GONE);
            tv_match_add.setVisibility(View.GONE);
        }
    }

    /**
     * Hiding does not stop a running blink thread directly. The thread stops itself on its next
     * tick, when it sees the view is no longer visible.
     */
    private void setMatchStatues(TextView tv_match_iv, TextView tv_match_recomd, String statues, int color, int isShow) {
        if (isShow == 0) {
            tv_match_iv.setVisibility(View.VISIBLE);
            tv_match_recomd.setText(statues);
            tv_match_recomd.setTextColor(ContextCompat.getColor(activity, color));
            startImageViewAlpha(tv_match_iv);
        } else {
            tv_match_iv.setVisibility(View.GONE);
            tv_match_recomd.setText(statues);
            tv_match_recomd.setTextColor(ContextCompat.getColor(activity, color));
        }
    }

    /**
     * Starts a background thread for the view unless one is already running. It stops once the
     * view is hidden or detached, and starts again when the view is attached while visible.
     * Every 100ms it raises alpha by 10 and posts it to the handler's thread. It goes 0, 10, …,
     * 250, then 260 is reached and alpha wraps to 0, so a full cycle takes about 2.6s.
     */
    private void startImageViewAlpha(final TextView tv_match_iv) {
        // A view already in the map keeps its thread, so rebinding a live row does not start a
        // second one.
        if (blinkingViews.containsKey(tv_match_iv)) {
            return;
        }
        final AtomicBoolean running = new AtomicBoolean(true);
        blinkingViews.put(tv_match_iv, running);
        // The Handler belongs to the calling thread, the UI thread during binding. Posted updates
        // and stopImageViewAlpha run there, so they can touch the view and the map.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The flag is checked only between ticks, so after a stop the loop may post one
                // more update. The posted runnable checks the flag again and returns early.
                while (running.get()) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    imageAlpha = imageAlpha + 10;
                    if (imageAlpha >= 255) {
                        imageAlpha = 0;
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!running.get()) {
                                return;
                            }
                            // Visibility and attachment are checked before every alpha change. If
                            // either check fails, the cycle ends through stopImageViewAlpha.
                            if (tv_match_iv.getVisibility() != View.VISIBLE || !ViewCompat.isAttachedToWindow(tv_match_iv)) {
                                stopImageViewAlpha(tv_match_iv, running);
                                return;
                            }
                            tv_match_iv.setAlpha(imageAlpha);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Clearing the flag ends the loop, and removing the entry lets a later call start a new thread
     * for this view. A detached view gets a one-shot attach listener that restarts the blink only
     * if the view is visible on reattach. A view stopped while attached but hidden waits for a
     * bind that shows it.
     */
    private void stopImageViewAlpha(final TextView tv_match_iv, AtomicBoolean running) {
        running.set(false);
        blinkingViews.remove(tv_match_iv);
        if (!ViewCompat.isAttachedToWindow(tv_match_iv)) {
            tv_match_iv.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Removing itself first makes the listener run only once.
                    v.removeOnAttachStateChangeListener(this);
                    if (v.getVisibility() == View.VISIBLE) {
                        startImageViewAlpha(tv_match_iv);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    /**
     * Row views used when binding. iv_line is shown and hidden together with tv_match_add, and
     * tv_match_iv is the blinking live indicator.
     */
    public class ViewHolder extends CustomViewHolder {
        LinearLayout ll_content;
        TextView tv_title_time;
        TextView tv_matvh_week;
        TextView tv_match_add;
        ImageView iv_line;
        TextView tv_host_name;
        TextView tv_guest_name;
        TextView tv_match_iv;
        TextView tv_match_recomd;
        TextView tv_match_time;
        ImageView iv_host_img;
        ImageView iv_guest_img;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
