/*
 * Lets the user pick a date on a swipeable month calendar and returns it to the caller. onCreate
 * derives how many CalendarCard pages to build from the date passed in, starts the pager on the
 * last page, and listens for page changes. Each change first records the slide direction
 * (measureDirection), then tells the newly shown card to slide that way (updateCalendarView). A
 * clickable date, or back, ends in over(), which stores selectedDate in TTApplication before
 * finishing. Exceptions in each step are printed and reported to PgyCrashManager instead of
 * crashing.
 */
package com.velvoto.titan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.pgyersdk.crash.PgyCrashManager;
import com.velvoto.titan.R;
import com.velvoto.titan.adapter.CalendarViewAdapter;
import com.velvoto.titan.application.TTApplication;
import com.velvoto.titan.bean.CustomDate;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.TextUtils;
import com.velvoto.titan.view.CalendarCard;

public class CalendarActivity extends MyBaseActivity implements View.OnClickListener, CalendarCard.OnCellClickListener {
    /**
     * Static, so the last chosen date is kept at class level and replaced by clickDate.
     */
    public static CustomDate selectedDate;
    private ViewPager mViewPager;
    /**
     * Page index seen last, compared with each new page to tell the slide direction.
     */
    private int mCurrentIndex = 4;
    private CalendarCard[] views;
    private CalendarViewAdapter<CalendarCard> adapter;
    private CalendarCard[] mShowViews;
    private SildeDirection mDirection = SildeDirection.NO_SILDE;
    private TextView tvTopTag;
    private TextView yearText, monthText;
    private ImageView preImgBtn, nextImgBtn;
    private TableLayout layout_week;
    private static final String topTag = "选择赛期";

    enum SildeDirection {
        RIGHT, LEFT, NO_SILDE;
    }

    int index = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.activity_calendar);

            tvTopTag = (TextView) findViewById(R.id.text_view_top_tag_header_layout);
            layout_week = (TableLayout) findViewById(R.id.layout_week_activity_calendar);
            mViewPager = (ViewPager) findViewById(R.id.vp_calendar);
            preImgBtn = (ImageView) findViewById(R.id.iv_left_activity_calendar);
            nextImgBtn = (ImageView) findViewById(R.id.iv_right_activity_calendar);
            yearText = (TextView) findViewById(R.id.tv_year_activity_calendar);
            monthText = (TextView) findViewById(R.id.tv_month_activity_calendar);

            TextUtils.applyFont(layout_week, TTApplication.tf_H);

            preImgBtn.setOnClickListener(this);
            nextImgBtn.setOnClickListener(this);

            selectedDate = (CustomDate) getIntent().getSerializableExtra("date");

            // 计算自2015年11月起到所选月份的月数
            int month_size;
            // Worked values: November 2015 gives 11 - 10 = 1; January 2016 gives 1 + 2 = 3;
            // January 2017 gives (2017 - 2015 - 1) * 12 + 2 + 1 = 15.
            if (selectedDate.getYear() > 2015) {
                if ((selectedDate.getYear() - 2015) > 1) {
                    month_size = (selectedDate.getYear() - 2015 - 1) * 12 + 2 + selectedDate.getMonth();
                } else {
                    month_size = selectedDate.getMonth() + 2;
                }
            } else {
                month_size = selectedDate.getMonth() - 10;
            }

            // One more page is added, so November 2015 yields 2 pages and January 2017 yields 16.
            month_size = month_size + 1;

            mCurrentIndex = month_size;

            views = new CalendarCard[month_size];
            for (int i = 0; i < month_size; i++) {
                // Every card starts from the same selected date and the same listener (this
                // activity); cards move to other months through rightSlide/leftSlide.
                views[i] = new CalendarCard(this, selectedDate, this);
            }

            adapter = new CalendarViewAdapter<>(views);
            setViewPager();
        } catch (Exception e) {
            e.printStackTrace();
            PgyCrashManager.reportCaughtException(CalendarActivity.this, e);
        }

    }

    private void setViewPager() {
        try {
            mViewPager.setAdapter(adapter);
            // The last page is shown first, and the listener is attached only afterwards, so this
            // initial selection triggers no slide.
            mViewPager.setCurrentItem(views.length - 1);
            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Direction must be measured before updating, because updateCalendarView reads
                    // and then clears mDirection.
                    measureDirection(position);
                    updateCalendarView(position);
                }

                @SuppressWarnings("unused")
                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @SuppressWarnings("unused")
                @Override
                public void onPageScrollStateChanged(int arg0) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            PgyCrashManager.reportCaughtException(CalendarActivity.this, e);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
            case R.id.top_back_header_layout:
                over();
                break;
            case R.id.iv_left_activity_calendar:
                // Steps back one page; at page 0 nothing happens.
                if (mViewPager.getCurrentItem() > 0) {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
                }
                break;
            case R.id.iv_right_activity_calendar:
                // Steps forward one page while the current index is below the page count.
                if (mViewPager.getCurrentItem() < views.length) {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                }
                break;

            default:
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            PgyCrashManager.reportCaughtException(CalendarActivity.this, e);
        }

    }

    @Override
    public void clickDate(CustomDate date) {
        try {
            // Dates the card marks as not clickable only log and keep the screen open.
            if (date.isCanClick()) {
                selectedDate = date;
                // Every card is refreshed so each one reflects the new selectedDate before the
                // screen closes.
                for (int i = 0; i < adapter.getAllItems().length; i++) {
                    adapter.getAllItems()[i].update();
                }
                over();
                LogUtils.logE(TAG,
                        date.getYear() + "年" + date.getMonth() + "月" + date.getDay() + "日" + date.getWeek() + "周");
            } else {
                LogUtils.logE(TAG, "不能点击");
            }
        } catch (Exception e) {
            e.printStackTrace();
            PgyCrashManager.reportCaughtException(CalendarActivity.this, e);
        }

    }

    @Override
    public void changeDate(CustomDate date) {
        monthText.setText(date.month + "月");
        yearText.setText(date.year + "");
    }

    private void measureDirection(int position) {
        try {
            // If the position equals the stored one, the previous direction stays unchanged.
            if (position > mCurrentIndex) {
                mDirection = SildeDirection.RIGHT;
            } else if (position < mCurrentIndex) {
                mDirection = SildeDirection.LEFT;
            }
            mCurrentIndex = position;
        } catch (Exception e) {
            e.printStackTrace();
            PgyCrashManager.reportCaughtException(CalendarActivity.this, e);
        }
    }

    private void updateCalendarView(int position) {
        try {
            mShowViews = adapter.getAllItems();
            if (mDirection == SildeDirection.RIGHT) {
                // Only the newly selected card is told to slide; for example, moving from page 3
                // to page 4 calls rightSlide on card 4.
                mShowViews[position].rightSlide();
            } else if (mDirection == SildeDirection.LEFT) {
                mShowViews[position].leftSlide();
            }
            // Cleared so that a later selection without movement does not slide the card again.
            mDirection = SildeDirection.NO_SILDE;
        } catch (Exception e) {
            e.printStackTrace();
            PgyCrashManager.reportCaughtException(CalendarActivity.this, e);
        }
    }

    public static void toCalendarActivity(Activity activity, CustomDate date, int activity_tag) {
        Intent toCalendar = new Intent(activity, CalendarActivity.class);
        toCalendar.putExtra("date", date);
        // The caller receives the result under the request code it passes as activity_tag.
        activity.startActivityForResult(toCalendar, activity_tag);
    }

    /**
     * The chosen date travels through TTApplication, not through a result Intent; setResult only
     * sends the result code.
     */
    private void over() {
        TTApplication.setSelectedDate(selectedDate);
        setResult(29484);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back also goes through over(), so the current selectedDate is saved even without a
        // click.
        over();
    }
}
