/*
 * Feeds a RecyclerView with one scrolling match-details list built from a single
 * MatchLineUpDetail: an events section, a statistics section and a final line-up row. getItemCount
 * and getItemViewType both work out the row layout from whether the event and statistics lists are
 * null, so the two must stay in step. onBindViewHolder recomputes the view type for each position,
 * maps the position back to a list index and hands off to one bind method per row kind. Event rows
 * form a vertical timeline with an opening and a closing marker around the events. Statistics rows
 * draw paired host and guest bars, and the line-up row holds a nested GuessLineUpAdapter that
 * switches between host and guest when a team name is tapped.
 */
package com.velvoto.titan.adapter.guess;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.bean.guess.GuessLiveData;
import com.velvoto.titan.bean.guess.GuessLiveEventData;
import com.velvoto.titan.bean.guess.GuessLiveStatisticsData;
import com.velvoto.titan.bean.guess.MatchLineUpDetail;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.view.ColorArcProgressBar;
import com.velvoto.titan.view.CommunityRecyclerView;
import com.velvoto.titan.view.MyProgressBar;

/**
 * desc:竞猜成绩详情界面
 */

public class GuessDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder: 1 is the event heading, 2 an event timeline row, 3 the statistics heading,
     * 4 a statistics row and 5 the line-up row. Because they are final and set from constants,
     * Java accepts them as case labels.
     */
    private final int TYPE1 = 1;
    private final int TYPE2 = 2;
    private final int TYPE3 = 3;
    private final int TYPE4 = 4;
    private final int TYPE5 = 5;

    /**
     * Holds the most recently inflated row view; each onCreateViewHolder call overwrites it before
     * wrapping it in a holder.
     */
    private View mView;
    private Context context;
    private String hostName;
    private String guestName;
    /**
     * Side shown by the line-up row, 1 for host and 2 for guest; it is set back to 1 each time the
     * line-up row is bound and is changed by the team-name taps.
     */
    private int typeName = 1;
    /**
     * Single source for every row; counting and binding read its GuessLiveData lists at call time,
     * so it must be non-null and return non-null GuessLiveData before the list is laid out.
     */
    private MatchLineUpDetail lineUpDetail;

    /**
     * Takes the guest name before the host name, unlike the field order; swapping the arguments
     * swaps the two tab labels in the line-up row.
     */
    public GuessDataAdapter(Context context, MatchLineUpDetail lineUpDetail, String guestName, String hostName) {
        this.context = context;
        this.hostName = hostName;
        this.guestName = guestName;
        this.lineUpDetail = lineUpDetail;
    }

    @Override
    public int getItemCount() {
        // Sums three blocks. The events block is a heading, the events, and an opening and a
        // closing timeline row (size + 3). The statistics block is a heading plus its rows (size +
        // 1), and one line-up row always ends the list. A null list drops its whole block, heading
        // included, but an empty events list still gives its heading and both markers. Example: 2
        // events and 3 statistics give 5 + 4 + 1 = 10 rows.
        GuessLiveData guessLiveData = lineUpDetail.getGuessLiveData();
        int eventItem = guessLiveData.getLiveEventDatas() == null ? 0 : guessLiveData.getLiveEventDatas().size() + 3;
        int analyzeItem = guessLiveData.getLiveStatisticsDatas() == null ? 0 : guessLiveData.getLiveStatisticsDatas().size() + 1;
        return eventItem + analyzeItem + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Mirrors the block sizes from getItemCount for each null/non-null combination. With 2
        // events and 3 statistics, 0 is the event heading, 1 to 4 are timeline rows, 5 is the
        // statistics heading, 6 to 8 are statistics rows and 9 is the line-up row. Positions past
        // the computed ranges fall through to the line-up type.
        if (lineUpDetail.getGuessLiveData().getLiveEventDatas() != null && lineUpDetail.getGuessLiveData().getLiveStatisticsDatas() != null) {
            if (position == 0) {
                return TYPE1;
            } else if (position > 0 && position < lineUpDetail.getGuessLiveData().getLiveEventDatas().size() + 3) {
                return TYPE2;
            } else if (position == lineUpDetail.getGuessLiveData().getLiveEventDatas().size() + 3) {
                return TYPE3;
            } else if (position > lineUpDetail.getGuessLiveData().getLiveEventDatas().size() + 3 && position < lineUpDetail.getGuessLiveData().getLiveEventDatas().size() + lineUpDetail.getGuessLiveData().getLiveStatisticsDatas().size() + 4) {
                return TYPE4;
            } else if (position == lineUpDetail.getGuessLiveData().getLiveEventDatas().size() + lineUpDetail.getGuessLiveData().getLiveStatisticsDatas().size() + 4) {
                return TYPE5;
            } else {
                return TYPE5;
            }
        } else if (lineUpDetail.getGuessLiveData().getLiveEventDatas() == null && lineUpDetail.getGuessLiveData().getLiveStatisticsDatas() != null) {
            if (position == 0) {
                return TYPE3;
            } else if (position > 0 && position < lineUpDetail.getGuessLiveData().getLiveStatisticsDatas().size() + 1) {
                return TYPE4;
            } else if (position == lineUpDetail.getGuessLiveData().getLiveStatisticsDatas().size() + 1) {
                return TYPE5;
            } else {
                return TYPE5;
            }
        } else if (lineUpDetail.getGuessLiveData().getLiveEventDatas() != null && lineUpDetail.getGuessLiveData().getLiveStatisticsDatas() == null) {
            if (position == 0) {
                return TYPE1;
            } else if (position > 0 && position < lineUpDetail.getGuessLiveData().getLiveEventDatas().size() + 3) {
                return TYPE2;
            } else if (position == lineUpDetail.getGuessLiveData().getLiveEventDatas().size() + 3) {
                return TYPE5;
            } else {
                return TYPE5;
            }
        } else {
            // When both lists are null, the only row is the line-up row.
            return TYPE5;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both heading types share one layout and holder; only the type argument passed to
        // MatchTitleData tells them apart. getItemViewType only produces codes 1 to 5, so every
        // position gets its holder from this switch.
        switch (viewType) {
            case TYPE1:
                mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guess_data_title, parent, false);
                return new MatchTitleHolder(mView);
            case TYPE2:
                mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guess_data_type1, parent, false);
                return new MatchEventHolder(mView);
            case TYPE3:
                mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guess_data_title, parent, false);
                return new MatchTitleHolder(mView);
            case TYPE4:
                mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guess_data_type2, parent, false);
                return new MatchProgressHolder(mView);
            case TYPE5:
                mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guess_data_type3, parent, false);
                return new MatchLineUpHolder(mView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Derives the type again from the position rather than reading it from the holder, so each
        // cast relies on getItemViewType returning the same code it gave when this holder was
        // created.
        switch (getItemViewType(position)) {
            case TYPE1:
                MatchTitleData((MatchTitleHolder) holder, 1);
                break;
            case TYPE2:
                // The timeline index is the position minus the event heading, so 0 is the opening
                // marker, 1..size are events and size + 1 is the closing marker.
                MatchEventData((MatchEventHolder) holder, position - 1);
                break;
            case TYPE3:
                MatchTitleData((MatchTitleHolder) holder, 2);
                break;
            case TYPE4:
                // Strips every row before the statistics rows. With events present that is the
                // events block (size + 3) plus the statistics heading; otherwise it is just the
                // heading. Example: with 2 events, position 6 gives 6 - 2 - 4 = 0, the first
                // statistic.
                int lineUpPosition = lineUpDetail.getGuessLiveData().getLiveEventDatas() != null ? position - lineUpDetail.getGuessLiveData().getLiveEventDatas().size() - 4 : position - 1;
                MatchProgressData((MatchProgressHolder) holder, lineUpPosition);
                break;
            case TYPE5:
                MatchLineUpData((MatchLineUpHolder) holder);
                break;
        }
    }

    /**
     * 阵容数据
     */
    private void MatchLineUpData(final MatchLineUpHolder holder) {
        // Builds a new layout manager and GuessLineUpAdapter on every bind and resets the view to
        // the host side, so rebinding this row drops any guest selection the user made.
        holder.tvHostName.setText(hostName);
        holder.tvGuestName.setText(guestName);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        holder.rlDataContent.setLayoutManager(manager);
        manager.setOrientation(RecyclerView.VERTICAL);
        final GuessLineUpAdapter upAdapter = new GuessLineUpAdapter(context);
        holder.rlDataContent.setAdapter(upAdapter);
        // The type is set before setData, and the shared typeName is reset so that setMatchName
        // highlights the host label to match.
        upAdapter.setType(1);
        typeName = 1;
        setMatchName(holder.tvHostName, holder.tvGuestName, typeName);
        upAdapter.setData(lineUpDetail);
        // The taps change only the nested adapter's type and the highlighted name; the data set
        // once above serves both sides.
        holder.tvHostName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                upAdapter.setType(1);
                typeName = 1;
                setMatchName(holder.tvHostName, holder.tvGuestName, typeName);
            }
        });
        holder.tvGuestName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                upAdapter.setType(2);
                typeName = 2;
                setMatchName(holder.tvHostName, holder.tvGuestName, typeName);
            }
        });
    }

    /**
     * Holds the two team-name tabs and the nested list for the line-up row.
     */
    private class MatchLineUpHolder extends RecyclerView.ViewHolder {
        /**
         * 队名
         */
        private TextView tvHostName;
        /**
         * 队名
         */
        private TextView tvGuestName;
        /**
         * 列表
         */
        private CommunityRecyclerView rlDataContent;

        public MatchLineUpHolder(View view) {
            super(view);
            tvHostName = (TextView) view.findViewById(R.id.tv_host_name);
            tvGuestName = (TextView) view.findViewById(R.id.tv_guest_name);
            rlDataContent = (CommunityRecyclerView) view.findViewById(R.id.rl_data_content);
        }
    }

    /**
     * 主客队名切换
     *
     * @param tvHostName
     * @param tvGuestName
     * @param type
     */
    private void setMatchName(TextView tvHostName, TextView tvGuestName, int type) {
        // Exactly one label is selected: the host for type 1 and the guest for any other value.
        tvHostName.setSelected(type == 1);
        tvGuestName.setSelected(type != 1);
    }

    /**
     * 进度数据
     *
     * @param holder
     */
    private void MatchProgressData(MatchProgressHolder holder, int position) {
        // The index comes from onBindViewHolder after the headings and events are subtracted, and
        // must fall within the statistics list.
        GuessLiveStatisticsData liveEventData = lineUpDetail.getGuessLiveData().getLiveStatisticsDatas().get(position);
        // Only a possession entry at index 0 is drawn as two arc gauges. Possession at any other
        // index, and every other type, uses the bar layout.
        if (position == 0 && "possession".equals(liveEventData.getType())) {
            holder.llCircleData.setVisibility(View.VISIBLE);
            holder.llLineData.setVisibility(View.GONE);
            // The arc gauges take each side's own converted value, not that side's share of the
            // total.
            int hostData = CommonUtils.getProgress(liveEventData.getTeam_h_data());
            int guestData = CommonUtils.getProgress(liveEventData.getTeam_a_data());
            holder.pbHostTotal.setCurrentValues(hostData);
            holder.pbGuestTotal.setCurrentValues(guestData);
        } else {
            holder.llLineData.setVisibility(View.VISIBLE);
            holder.llCircleData.setVisibility(View.GONE);
            // The text shows the raw values, while the bars below show each side's share.
            holder.tvHostData.setText(liveEventData.getTeam_h_data() + "");
            holder.tvGuestData.setText(liveEventData.getTeam_a_data() + "");
            int hostData = CommonUtils.getProgress(liveEventData.getTeam_h_data());
            int guestData = CommonUtils.getProgress(liveEventData.getTeam_a_data());
            // Each bar shows that side's share of the total as a whole-number percentage,
            // truncated. When both values are 0 the bars get 0 instead of dividing by zero.
            // Example: host 6 and guest 4 give 60 and 40; host 1 and guest 2 give 33 and 66.
            holder.pbHostProgress.setProgress(guestData == 0 && hostData == 0 ? hostData : hostData * 100 / (hostData + guestData));
            holder.pbGuestProgress.setProgress(guestData == 0 && hostData == 0 ? guestData : guestData * 100 / (hostData + guestData));
            holder.pbHostProgress.reShow();
            holder.pbGuestProgress.reShow();
            // Types not listed here clear the label, so no text carries over from a recycled
            // view.
            if ("goals".equals(liveEventData.getType())) {
                holder.tvMatchType.setText("进球");
            } else if ("shots_on_target".equals(liveEventData.getType())) {
                holder.tvMatchType.setText("射正");
            } else if ("attacks".equals(liveEventData.getType())) {
                holder.tvMatchType.setText("进攻");
            } else if ("dangerous_attacks".equals(liveEventData.getType())) {
                holder.tvMatchType.setText("威胁进攻");
            } else if ("corners".equals(liveEventData.getType())) {
                holder.tvMatchType.setText("角球");
            } else if ("free_kicks".equals(liveEventData.getType())) {
                holder.tvMatchType.setText("任意球");
            } else if ("throw_ins".equals(liveEventData.getType())) {
                holder.tvMatchType.setText("界外球");
            } else if ("goal_kicks".equals(liveEventData.getType())) {
                holder.tvMatchType.setText("球门球");
            } else if ("offsides".equals(liveEventData.getType())) {
                holder.tvMatchType.setText("越位");
            } else if ("fouls".equals(liveEventData.getType())) {
                holder.tvMatchType.setText("犯规");
            } else if ("yellow_cards".equals(liveEventData.getType())) {
                holder.tvMatchType.setText("黄牌");
            } else if ("substitutions".equals(liveEventData.getType())) {
                holder.tvMatchType.setText("换人");
            } else {
                holder.tvMatchType.setText("");
            }
        }
    }

    /**
     * Holds both statistics layouts; MatchProgressData shows one and hides the other on each bind.
     */
    private class MatchProgressHolder extends RecyclerView.ViewHolder {
        /**
         * 数据
         */
        private TextView tvHostData;
        /**
         * 数据
         */
        private TextView tvGuestData;
        /**
         * 统计类型
         */
        private TextView tvMatchType;
        /**
         * 进度条布局
         */
        private LinearLayout llLineData;
        /**
         * 圆环布局
         */
        private LinearLayout llCircleData;
        /**
         * 环形进度条
         */
        private ColorArcProgressBar pbHostTotal;
        /**
         * 进度条
         */
        private MyProgressBar pbHostProgress;
        /**
         * 环形进度条
         */
        private ColorArcProgressBar pbGuestTotal;
        /**
         * 进度条
         */
        private MyProgressBar pbGuestProgress;

        public MatchProgressHolder(View view) {
            super(view);
            tvHostData = (TextView) view.findViewById(R.id.tv_host_data);
            tvGuestData = (TextView) view.findViewById(R.id.tv_guest_data);
            tvMatchType = (TextView) view.findViewById(R.id.tv_match_type);
            llLineData = (LinearLayout) view.findViewById(R.id.ll_line_data);
            llCircleData = (LinearLayout) view.findViewById(R.id.ll_circle_data);
            pbHostTotal = (ColorArcProgressBar) view.findViewById(R.id.pb_host_total);
            pbHostProgress = (MyProgressBar) view.findViewById(R.id.pb_host_progress);
            pbGuestTotal = (ColorArcProgressBar) view.findViewById(R.id.pb_guest_total);
            pbGuestProgress = (MyProgressBar) view.findViewById(R.id.pb_guest_progress);
            // Both bars get the same background drawable once, when the holder is created, rather
            // than on every bind.
            pbHostProgress.setProgressBackground(R.drawable.shap_progressbar_win);
            pbGuestProgress.setProgressBackground(R.drawable.shap_progressbar_win);
        }
    }

    /**
     * 分析标题数据
     *
     * @param holder
     */
    private void MatchTitleData(MatchTitleHolder holder, int type) {
        // Type 1 gives the event heading and its icon; any other value gives the statistics
        // heading.
        holder.tvMatchTitle.setText(type == 1 ? "比赛事件" : "技术统计");
        holder.ivEventIcon.setBackgroundResource(type == 1 ? R.mipmap.icon_match_event : R.mipmap.icon_match_analyze);
    }

    /**
     * Used for both heading rows.
     */
    private class MatchTitleHolder extends RecyclerView.ViewHolder {
        /**
         * 图标
         */
        private ImageView ivEventIcon;
        /**
         * 标题
         */
        private TextView tvMatchTitle;

        public MatchTitleHolder(View view) {
            super(view);
            ivEventIcon = (ImageView) view.findViewById(R.id.iv_event_icon);
            tvMatchTitle = (TextView) view.findViewById(R.id.tv_match_title);
        }
    }

    /**
     * Holds one timeline row, which is reused for the opening marker, each event and the closing
     * marker. On every bind, MatchEventData resets the lines, marker icons, time and both side
     * layouts.
     */
    private class MatchEventHolder extends RecyclerView.ViewHolder {
        /**
         * ivEndIcon and ivStartIcon mark the closing and opening rows; ivHostIcon and ivGuestIcon
         * show the event kind on whichever side the event belongs to.
         */
        private ImageView ivEndIcon;
        private ImageView ivHostIcon;
        /**
         * 上线
         */
        private LinearLayout llTopLine;
        /**
         * 人名
         */
        private TextView tvHostName1, tvHostName2;
        /**
         * 时间
         */
        private TextView tvMatchTime;
        private ImageView ivStartIcon;
        private ImageView ivGuestIcon;
        /**
         * 人名
         */
        private TextView tvGuestName1, tvGuestName2;
        /**
         * 主队名
         */
        private LinearLayout llMatchHost;
        /**
         * 客队名
         */
        private LinearLayout llMatchGuest;
        /**
         * 下线
         */
        private LinearLayout llButtomLine;
        /**
         * 比赛事件
         */
        private LinearLayout llMatchEvent;
        /**
         * 主队布局
         */
        private LinearLayout llHostLayout;
        /**
         * 客队布局
         */
        private LinearLayout llGuestLayout;

        public MatchEventHolder(View view) {
            super(view);
            ivEndIcon = (ImageView) view.findViewById(R.id.iv_end_icon);
            ivHostIcon = (ImageView) view.findViewById(R.id.iv_host_icon);
            llTopLine = (LinearLayout) view.findViewById(R.id.ll_top_line);
            tvHostName1 = (TextView) view.findViewById(R.id.tv_host_name1);
            tvHostName2 = (TextView) view.findViewById(R.id.tv_host_name2);
            tvMatchTime = (TextView) view.findViewById(R.id.tv_match_time);
            ivStartIcon = (ImageView) view.findViewById(R.id.iv_start_icon);
            ivGuestIcon = (ImageView) view.findViewById(R.id.iv_guest_icon);
            tvGuestName1 = (TextView) view.findViewById(R.id.tv_guest_name1);
            tvGuestName2 = (TextView) view.findViewById(R.id.tv_guest_name2);
            llMatchHost = (LinearLayout) view.findViewById(R.id.ll_match_host);
            llMatchGuest = (LinearLayout) view.findViewById(R.id.ll_match_guest);
            llButtomLine = (LinearLayout) view.findViewById(R.id.ll_buttom_line);
            llMatchEvent = (LinearLayout) view.findViewById(R.id.ll_match_event);
            llHostLayout = (LinearLayout) view.findViewById(R.id.ll_host_layout);
            llGuestLayout = (LinearLayout) view.findViewById(R.id.ll_guest_layout);
        }
    }

    /**
     * 比赛事件数据
     *
     * @param holder
     */
    private void MatchEventData(MatchEventHolder holder, int position) {
        // Index 0 is the opening marker and size + 1 the closing marker, while 1..size map to
        // events at index - 1. Example: with 3 events, index 3 shows the third event and index 4
        // the closing marker. Padding differs by role: 12dp above the opening marker, 12dp below a
        // shown closing marker, and no vertical padding on event rows.
        int size = lineUpDetail.getGuessLiveData().getLiveEventDatas().size();
        if (position == 0) {
            holder.llMatchEvent.setPadding(DensityUtils.dip2px(10), DensityUtils.dip2px(12), DensityUtils.dip2px(10), 0);
            // Opening marker: only the start icon shows, and both side layouts are INVISIBLE (4)
            // so they keep their space while hidden. The int arguments follow showMatchEvent's own
            // order (top line, bottom line, end icon, start icon, time), not the order of the view
            // arguments.
            showMatchEvent(holder.llTopLine, holder.ivEndIcon, holder.ivStartIcon, holder.tvMatchTime, holder.llButtomLine, holder.llGuestLayout, holder.llHostLayout, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, 4, 4);
        } else if (position == size + 1) {
            // When the detail's status is 1, the closing row hides its line and both icons;
            // otherwise it shows the top line leading to the end icon.
            if (lineUpDetail.getStatus() == 1) {
                showMatchEvent(holder.llTopLine, holder.ivEndIcon, holder.ivStartIcon, holder.tvMatchTime, holder.llButtomLine, holder.llGuestLayout, holder.llHostLayout, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, 4, 4);
            } else {
                holder.llMatchEvent.setPadding(DensityUtils.dip2px(10), 0, DensityUtils.dip2px(10), DensityUtils.dip2px(12));
                showMatchEvent(holder.llTopLine, holder.ivEndIcon, holder.ivStartIcon, holder.tvMatchTime, holder.llButtomLine, holder.llGuestLayout, holder.llHostLayout, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, 4, 4);
            }
        } else {
            holder.llMatchEvent.setPadding(DensityUtils.dip2px(10), 0, DensityUtils.dip2px(10), 0);
            if (position <= size) {
                // Event rows show the minute with a trailing apostrophe, the top line and both
                // side layouts (0 is VISIBLE); showHostOrGuest decides which side carries the
                // event.
                GuessLiveEventData eventData = lineUpDetail.getGuessLiveData().getLiveEventDatas().get(position - 1);
                holder.tvMatchTime.setText(eventData.getMinute() + "'");
                showMatchEvent(holder.llTopLine, holder.ivEndIcon, holder.ivStartIcon, holder.tvMatchTime, holder.llButtomLine, holder.llGuestLayout, holder.llHostLayout, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.VISIBLE, 0, 0);
                showHostOrGuest(eventData, holder.llMatchHost, holder.llMatchGuest, holder.ivHostIcon, holder.ivGuestIcon, holder.tvHostName1, holder.tvHostName2, holder.tvGuestName1, holder.tvGuestName2);
            }
        }
    }

    /**
     * 显示主客队
     *
     * @param eventData
     * @param host
     * @param guest
     * @param ivHostIcon
     * @param ivGuestIcon
     */
    private void showHostOrGuest(GuessLiveEventData eventData, LinearLayout host, LinearLayout guest, ImageView ivHostIcon, ImageView ivGuestIcon, TextView hostName1, TextView hostName2, TextView guestName1, TextView guestName2) {
        // Only an is_ha of exactly "h" places the event on the host side; any other value, null
        // included, places it on the guest side. The unused side is INVISIBLE rather than GONE, so
        // it still takes its space in the row.
        if ("h".equals(eventData.getIs_ha())) {
            showIconVisible(host, guest, ivHostIcon, ivGuestIcon, View.VISIBLE, View.INVISIBLE);
            showIcon(eventData, ivHostIcon, hostName1, hostName2);
        } else {
            showIconVisible(host, guest, ivHostIcon, ivGuestIcon, View.INVISIBLE, View.VISIBLE);
            showIcon(eventData, ivGuestIcon, guestName1, guestName2);

        }
    }

    private void showIconVisible(LinearLayout host, LinearLayout guest, ImageView ivHostIcon, ImageView ivGuestIcon, int hostVisible, int guestVisible) {
        // Applies one visibility value to a side's layout and its icon together.
        host.setVisibility(hostVisible);
        guest.setVisibility(guestVisible);
        ivHostIcon.setVisibility(hostVisible);
        ivGuestIcon.setVisibility(guestVisible);
    }

    /**
     * 显示事件图标
     *
     * @param eventData
     * @param ivHostIcon
     * @param hostName1
     * @param hostName2
     */
    private void showIcon(GuessLiveEventData eventData, ImageView ivHostIcon, TextView hostName1, TextView hostName2) {
        // Maps the event code to an icon background; codes not listed here leave the background as
        // it was.
        if ("G".equals(eventData.getCode())) {
            ivHostIcon.setBackgroundResource(R.mipmap.icon_black_ball);
        } else if ("YC".equals(eventData.getCode())) {
            ivHostIcon.setBackgroundResource(R.mipmap.icon_yellow_card);
        } else if ("PG".equals(eventData.getCode())) {
            ivHostIcon.setBackgroundResource(R.mipmap.icon_point_ball);
        } else if ("SI".equals(eventData.getCode())) {
            ivHostIcon.setBackgroundResource(R.mipmap.icon_change_people);
        } else if ("RC".equals(eventData.getCode())) {
            ivHostIcon.setBackgroundResource(R.mipmap.icon_red_card);
        } else if ("OG".equals(eventData.getCode())) {
            ivHostIcon.setBackgroundResource(R.mipmap.icon_red_ball);
        } else if ("Y2C".equals(eventData.getCode())) {
            ivHostIcon.setBackgroundResource(R.mipmap.icon_red_yellow);
        }
        // The second name is hidden only when person_b is exactly empty; a null value is not equal
        // to "" and leaves the second name visible.
        hostName2.setVisibility("".equals(eventData.getPerson_b()) ? View.GONE : View.VISIBLE);
        hostName1.setText(eventData.getPerson_a());
        hostName2.setText(eventData.getPerson_b());
    }

    private void showMatchEvent(LinearLayout llTopLine, ImageView ivEndIcon, ImageView ivStartIcon, TextView tvMatchTime, LinearLayout llButtomLine, LinearLayout llGuestLayout, LinearLayout llHostLayout, int topLine, int buttomLine, int endIcon, int startIcon, int matchTime, int guest, int host) {
        // Sets exactly these seven parts; every caller passes GONE for the bottom line.
        llTopLine.setVisibility(topLine);
        ivEndIcon.setVisibility(endIcon);
        ivStartIcon.setVisibility(startIcon);
        tvMatchTime.setVisibility(matchTime);
        llButtomLine.setVisibility(buttomLine);
        llGuestLayout.setVisibility(guest);
        llHostLayout.setVisibility(host);
    }

}
