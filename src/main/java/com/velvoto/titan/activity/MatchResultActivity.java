/*
 * Shows a seven-day date strip above one ScheduleFragment and keeps the fragment in step with the
 * highlighted day. init fills the strip, makes the fourth cell (index 3) the highlighted one in
 * currentView, then requests the fragment. getInstanceByIndex reads currentView's date tag to
 * build the fragment's first arguments, so currentView must be set before that request. A tap on a
 * cell, a tap on the filter button, and the filter screen's result each send a Bundle to the same
 * fragment through updateData.
 */
package com.velvoto.titan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.base.BaseFmActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.fragment.ScheduleFragment;
import com.velvoto.titan.model.MatchFillterModel;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.utils.DateFormedUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MatchResultActivity extends BaseFmActivity implements View.OnClickListener {
    /**
     * Sent with the filter screen launch; onActivityResult uses it to recognise that screen's
     * result.
     */
    public static final int FILLTTER_REQUEST_CODE = 333;
    /**
     * ids, weekIds and itemIds are parallel: index i in each belongs to the same day cell. Their
     * length of 7 must match the seven strings from initData and initWeekData, or get(i) in init
     * throws.
     */
    private final int[] ids = {R.id.date_0_tv, R.id.date_1_tv, R.id.date_2_tv, R.id.date_3_tv, R.id.date_4_tv, R.id.date_5_tv, R.id.date_6_tv};
    private final int[] weekIds = {R.id.week_0_tv, R.id.week_1_tv, R.id.week_2_tv, R.id.week_3_tv, R.id.week_4_tv, R.id.week_5_tv, R.id.week_6_tv};
    private final int[] itemIds = {R.id.item_0_lyt, R.id.item_1_lyt, R.id.item_2_lyt, R.id.item_3_lyt, R.id.item_4_lyt, R.id.item_5_lyt, R.id.item_6_lyt};
    private ScheduleFragment scheduleFragment;
    private RelativeLayout currentView;
    private String sportsType;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_match_result);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Later code calls equals on this value, so the caller is expected to supply the extra;
        // any value other than "soccer" is logged as basketball.
        sportsType = getIntent().getStringExtra("sportsType");
        List<String> dateStrList = initData();
        List<String> weekStrList = initWeekData();
        int i = 0;
        View itemView;
        for (int id : ids) {
            TextView textView = findViewById(id);
            String s = dateStrList.get(i);
            // Dates come as "yyyyMM-dd", so the part after the dash is the day of month. The tag
            // drops the dash, giving a yyyyMMdd string that the fragment and the filter screen
            // receive.
            textView.setText(s.split("-")[1]);
            textView.setTag(s.replaceAll("-", ""));
            textView = findViewById(weekIds[i]);
            s = weekStrList.get(i);
            // Only the last character of the weekday string is shown.
            textView.setText(s.substring(s.length() - 1));
            itemView = findViewById(itemIds[i]);
            itemView.setOnClickListener(this);
            // initData starts at offset -3, so index 3 holds offset 0; that cell is the initial
            // selection.
            if (i == 3) {
                currentView = (RelativeLayout) itemView;
            }
            i++;
        }
        // The fragment is created lazily in getInstanceByIndex and reuses the date tag of
        // currentView.
        changeFragment(R.id.container_lyt, 0);
    }

    @Override
    protected void setLisitener(Bundle savedInstanceState) {
        findViewById(R.id.rl_top_back).setOnClickListener(view -> finish());
        findViewById(R.id.fillter_tv).setOnClickListener(view -> {
            LogModel.getInstance().putLogToDb(context, LogIdEnum.MATCHSCHEDULELIST_FILTER, LogValueFactory.createMatchschedulelistFilterValue(
                    sportsType.equals("soccer") ? LogValueFactory.ValueEnum.SPORTS_SOCCER : LogValueFactory.ValueEnum.SPORTS_BASKET));
            // The fragment is sent allType=1 before the filter screen opens.
            if (scheduleFragment != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("allType", 1);
                scheduleFragment.updateData(bundle);
            }
            Intent intent = new Intent(MatchResultActivity.this, MatchFillterActivity.class);
            // Child 2 of a day cell is its date TextView, whose tag holds the compact date of the
            // highlighted day.
            intent.putExtra("dateStr", currentView.getChildAt(2).getTag() + "");
            intent.putExtra("sportsType", sportsType);
            startActivityForResult(intent, FILLTTER_REQUEST_CODE);
        });
    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {

    }

    @Override
    public void onClick(View view) {
        // onClick depends on a fixed child order in each day cell: 0 is the background, 1 the
        // weekday text and 2 the date text.
        RelativeLayout itemView = (RelativeLayout) view;
        TextView dateView = (TextView) itemView.getChildAt(2);
        TextView weekView = (TextView) itemView.getChildAt(1);
        View backgroundView = itemView.getChildAt(0);
        // The log entry is written before the same-cell check, so tapping the already highlighted
        // day is still logged.
        LogModel.getInstance().putLogToDb(context, LogIdEnum.MATCHSCHEDULELIST_DATESELECT, LogValueFactory.createMatchschedulelistDateselectValue(dateView.getTag() + "",
                sportsType.equals("soccer") ? LogValueFactory.ValueEnum.SPORTS_SOCCER : LogValueFactory.ValueEnum.SPORTS_BASKET));
        // Tapping the highlighted day again does not reload the fragment.
        if (currentView == itemView) {
            return;
        }
        // The tapped cell gets white text and the red rounded background. The cell in currentView
        // then gets its default black and grey colours back.
        dateView.setTextColor(Color.WHITE);
        weekView.setTextColor(Color.WHITE);
        backgroundView.setBackground(context.getResources().getDrawable(R.drawable.shape_rectangle_r_4_ff2323));
        dateView = (TextView) currentView.getChildAt(2);
        weekView = (TextView) currentView.getChildAt(1);
        backgroundView = currentView.getChildAt(0);
        dateView.setTextColor(Color.BLACK);
        weekView.setTextColor(context.getResources().getColor(R.color.color_555555));
        backgroundView.setBackgroundColor(context.getResources().getColor(R.color.color_f5f5f5));
        Bundle bundle = new Bundle();
        // Uses the same "dataStr" key as the fragment's initial arguments. It assumes
        // scheduleFragment was already built by getInstanceByIndex.
        bundle.putString("dataStr", itemView.getChildAt(2).getTag() + "");
        bundle.putString("sportsType", sportsType);
        scheduleFragment.updateData(bundle);
        // currentView is replaced last because the lines above still need the old cell to restore
        // its colours.
        currentView = itemView;
    }

    private List<String> initData() {
        List<String> list = new ArrayList<>();
        for (int i = -3; i < 4; i++) {
            // Offsets -3 to +3 are passed as strings with a null first argument, giving seven
            // strings in day order.
            String date = DateFormedUtils.getNextDay(null, i + "", "yyyyMM-dd");
            //封装日期返回数据（一周）
            list.add(date);
        }
        return list;
    }

    private List<String> initWeekData() {
        List<String> list = new ArrayList<>();
        for (int i = -3; i < 4; i++) {
            String date = DateFormedUtils.getNextDayWeek(null, i + "");
            //封装日期返回数据（一周）
            list.add(date);
        }
        return list;
    }

    @Override
    protected Fragment getInstanceByIndex(int position) {
        // Only one fragment is created. Later calls return the same instance, so every updateData
        // call reaches the fragment on screen.
        if (scheduleFragment == null) {
            scheduleFragment = new ScheduleFragment();
            Bundle bundle = new Bundle();
            bundle.putString("dataStr", currentView.getChildAt(2).getTag() + "");
            bundle.putString("sportsType", sportsType);
            bundle.putString("watchStatus", "unwatch");
            scheduleFragment.setArguments(bundle);
        }
        return scheduleFragment;
    }

    @Override
    protected void onDestroy() {
        // Filter selections are cleared when leaving, except those for today.
        MatchFillterModel.getInstance().clearAllExceptTodayFillter();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, cancel included, sends refreshFillter=4 to the fragment.
        if (requestCode == FILLTTER_REQUEST_CODE && scheduleFragment != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("refreshFillter", 4);
            scheduleFragment.updateData(bundle);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking is paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
