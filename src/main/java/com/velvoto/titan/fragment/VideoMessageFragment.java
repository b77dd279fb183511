/*
 * Shows the information tab of a video detail page: the title, a summary that can be folded to
 * three lines, the author card with a subscribe toggle, a reward button, and a grid of users who
 * gave rewards. All display data is read from public fields of the hosting VideoDetailActivity, so
 * those fields must be filled before the view is created. The reward list starts at page 1 and
 * keeps fetching the next page while each reply holds exactly ten entries. The subscribe icon and
 * the add/remove choice come from the app-wide list of subscribed ids, and incoming events
 * re-check that state or reload the reward list.
 */
package com.velvoto.titan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.activity.RewardActivity;
import com.velvoto.titan.activity.SubListActivity;
import com.velvoto.titan.activity.VideoDetailActivity;
import com.velvoto.titan.adapter.VideoMessageFragmentGridViewAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.ImageLoaderUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.ProgressBarUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.view.JustifyTextView;
import com.fenvilor.mylibrary.base.event.EventFragment;
import com.fenvilor.mylibrary.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.fenvilor.mylibrary.utils.LogUtils;
import com.fenvilor.mylibrary.utils.ToastUtils;
import com.fenvilor.mylibrary.view.NoScrollGridView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoMessageFragment extends EventFragment {

    private View root_view;
    private boolean isNight;
    /**
     * Host activity, cast once in onCreateView; it supplies every title, author and id value used
     * here.
     */
    private VideoDetailActivity activity;
    private ImageView iv_bg;

    private TextView tv_title;
    private JustifyTextView tv_summary;
    private ImageView iv_author_icon;
    private ImageView iv_tag_author_icon;
    private TextView tv_author_name;
    private TextView tv_content;
    private LinearLayout layout_message_click;
    private RelativeLayout layout_sub;
    private RelativeLayout layout_cb;
    private ImageView iv_sub;
    private ImageView iv_reward;
    private TextView tv_reward_num;
    private NoScrollGridView recycler_view;
    private RelativeLayout layout_more_click;
    private CheckBox cb_more;

    private VideoMessageFragmentGridViewAdapter adapter;
    private List<TTNews> datas;

    /**
     * One-based page of the reward list to request next; it grows during chained loading and goes
     * back to 1 on REFRESH.
     */
    private int page = 1;
    /**
     * True when the author's id is in the app's subscription list; it picks the remove or add URL
     * and the toast wording.
     */
    private boolean is_sub = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isNight = TTApp.getApp().getIsNight();
        // A ClassCastException is thrown here if the fragment is hosted by any other activity.
        activity = (VideoDetailActivity) getActivity();
        root_view = inflater.inflate(R.layout.fragment_video_message, null);
        // initView must run before iv_bg is styled and before initAdapterView, which needs
        // recycler_view to be found.
        initView();
        if (isNight) {
            iv_bg.setBackgroundColor(getResources().getColor(R.color.night_color_list));
        } else {
            iv_bg.setBackgroundResource(R.mipmap.sub_item_background);
        }
        initAdapterView();
        return root_view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The summary is measured only on the first resume, so returning to the page later keeps
        // the user's expanded or collapsed state.
        if (is_frist) {
            is_frist = false;
            /** 为了计算简介有几行 和 动态显示或隐藏更多按钮 */
            cb_more.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtils.logE(TAG, "lineCount = " + tv_summary.getLineCount());
                    // For example, a five-line summary shows the toggle and is capped at three
                    // lines, while a two-line summary hides the toggle and keeps no cap.
                    cb_more.setVisibility(tv_summary.getLineCount() > 3 ? View.VISIBLE : View.GONE);
                    tv_summary.setMaxLines(tv_summary.getLineCount() > 3 ? 3 : Integer.MAX_VALUE);
                }
            }, 50);
        }
    }

    /**
     * Cleared after the first onResume so the delayed measurement runs once.
     */
    private boolean is_frist = true;

    private void initView() {
        iv_bg = (ImageView) root_view.findViewById(R.id.iv_bg);
        tv_title = (TextView) root_view.findViewById(R.id.tv_title);
        tv_summary = (JustifyTextView) root_view.findViewById(R.id.tv_summary);
        iv_author_icon = (ImageView) root_view.findViewById(R.id.iv_author_icon_list_item_activity_sub);
        iv_tag_author_icon = (ImageView) root_view.findViewById(R.id.iv_tag_author_icon_list_item_activity_sub);
        tv_author_name = (TextView) root_view.findViewById(R.id.tv_author_name_list_item_activity_sub);
        tv_content = (TextView) root_view.findViewById(R.id.tv_content_list_item_activity_sub);
        layout_message_click = (LinearLayout) root_view.findViewById(R.id.layout_message_click);
        layout_sub = (RelativeLayout) root_view.findViewById(R.id.layout_sub);
        layout_cb = (RelativeLayout) root_view.findViewById(R.id.layout_cb_list_item_sub);
        iv_sub = (ImageView) root_view.findViewById(R.id.cb_sub_list_item_activity_sub);
        iv_reward = (ImageView) root_view.findViewById(R.id.iv_reward);
        tv_reward_num = (TextView) root_view.findViewById(R.id.tv_reward_num);
        recycler_view = (NoScrollGridView) root_view.findViewById(R.id.recycler_view);
        layout_more_click = (RelativeLayout) root_view.findViewById(R.id.layout_more_click);
        cb_more = (CheckBox) root_view.findViewById(R.id.cb_more);

        // These values are copied once, so later changes to the activity's fields are not shown.
        tv_title.setText(activity.shorttitle);
        tv_summary.setText(activity.videodesc);

        if (isNight) {
            iv_reward.setImageDrawable(getResources().getDrawable(R.mipmap.btn_reward_night));
        } else {
            iv_reward.setImageDrawable(getResources().getDrawable(R.mipmap.btn_reward));
        }

        LogUtils.logE(TAG, "activity.authorSubscibe = "+activity.authorSubscribe);
        // The author section is shown only when the flag is exactly "1"; null or any other value
        // hides it.
        layout_sub.setVisibility("1".equals(activity.authorSubscribe) ? View.VISIBLE : View.GONE);
        ImageLoaderUtils.getInstance().getImageLoader().displayImage(activity.authorHeadImage, iv_author_icon, ImageLoaderUtils.getInstance().getDio_circle());
        iv_tag_author_icon.setVisibility("1".equals(activity.authorAuthentication) ? View.VISIBLE : View.GONE);
        tv_author_name.setText(activity.authorName);
        tv_content.setText(activity.autohrDescription);

        iv_reward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SPUtils.getInstance().isLogin()) {
                    activity.startActivity(RegisterOrLoginActivity.class);
                } else {
                    // The news id is sent both as a parsed int and as the raw string; a
                    // non-numeric id throws NumberFormatException at this call.
                    RewardActivity.toRewardActivity(getActivity(), activity.authorId, Integer.parseInt(activity.id), activity.authorName, activity.autohrDescription, activity.authorHeadImage, activity.id, "NEWS");
                }
            }
        });

        layout_message_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the checkbox fires the listener below, which does the actual resize, so
                // both click areas share one code path.
                cb_more.setChecked(cb_more.isChecked() ? false : true);
            }
        });

        layout_more_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_more.setChecked(cb_more.isChecked() ? false : true);
            }
        });

        cb_more.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means expanded with no line limit; unchecked folds back to three lines.
                tv_summary.setMaxLines(isChecked ? Integer.MAX_VALUE : 3);
            }
        });

        layout_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /** 跳转到订阅者内容列表 */
                SubListActivity.toSubListActivity(getActivity(), activity.authorId, activity.authorName, activity.authorHeadImage, activity.authorAuthentication, activity.autohrDescription);
                // The NOTIFY_INIT event is addressed to SubListActivity right after it is
                // launched.
                EventPost.post(EventType.NOTIFY_INIT, SubListActivity.class);
            }
        });

        layout_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SPUtils.getInstance().isLogin()) {
                    activity.startActivity(RegisterOrLoginActivity.class);
                } else {
                    // The progress bar is dismissed on every path of the request below, including
                    // parse errors and network failure.
                    ProgressBarUtils.showProguessBar(getActivity());
                    String url;
                    if (is_sub)
                        url = UrlManager.getRemoveSubUrl();
                    else
                        url = UrlManager.getAddSubUrl();

                    LogUtils.logE(TAG, "authorId = " + activity.authorId);

                    // Both the author id and the user id are encrypted with
                    // SecurityUtil.encryptByteDES before going into the query string.
                    url = url + "?editorid=" + SecurityUtil.encryptByteDES(activity.authorId) + "&userid=" + SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid());
                    NetworkUtils.getInstance().post(url, new CustomCallback() {
                        @Override
                        public void success(Call call, String result) {
                            try {
                                JSONObject obj = new JSONObject(result);
                                // A returncode of 1 is the success case; is_sub is not flipped
                                // here, so the toast still names the action just done, and the
                                // flag is recomputed only when REFRESH_MY_SUB_SUCCESS arrives.
                                if (obj.optInt("returncode") == 1) {
                                    ToastUtils.makeToast((is_sub ? "取消" : "添加") + "订阅成功");
                                    TTApp.getApp().refresh_my_sub(VideoMessageFragment.class);
                                } else {
                                    LogUtils.logE(TAG, obj.optString("desc"));
                                }
                                ProgressBarUtils.dismiss();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ProgressBarUtils.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                                ProgressBarUtils.dismiss();
                            }
                        }

                        @Override
                        public void error(Call call, IOException e) {
                            ProgressBarUtils.dismiss();
                        }
                    });
                }
            }
        });

        // Sets the starting subscribe icon and is_sub before any click can read them.
        set_cb_sub_checked();
    }

    private void initAdapterView() {
        if (datas == null)
            datas = new ArrayList<TTNews>();
        else
            datas.clear();
        // A fresh adapter is created each call, so any rows from an earlier load are discarded.
        adapter = new VideoMessageFragmentGridViewAdapter(activity);
        recycler_view.setAdapter(adapter);
        initData();
    }

    private void initData() {
        // Requests one page of rewards of type NEWS for the current news id, using the current
        // value of page.
        String url = UrlManager.get_paid_users() + "?type=NEWS&newsId=" + activity.id + "&pageNumber=" + page;
        NetworkUtils.getInstance().get(url, new CustomCallback() {
            @Override
            public void success(Call call, String result) {
                // A reply after the user has left is dropped.
                if (getActivity() == null)
                    return;
                initDataSuccess(result);
            }

            @Override
            public void error(Call call, IOException e) {
            }
        });
    }

    /**
     * Handles one page of the reward list and, when that page is full, starts the request for the
     * next one.
     */
    private void initDataSuccess(String result) {
        LogUtils.logE(TAG, "initDataSuccess s = " + result);
        TTNews tt = JsonParserUtils.getRewardList(result);
        if (tt != null) {

            if (tt.total > 0) {
                // For example, total 25 gives "25人打赏" and the span covers indices 0 to 2, coloring
                // only the digits "25".
                SpannableStringBuilder ssb = new SpannableStringBuilder(tt.total + "人打赏");
                ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_576895)), 0, String.valueOf(tt.total).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tv_reward_num.setText(ssb);
            }

            if (tt.rewards != null && tt.rewards.size() > 0) {
                // The first page replaces the adapter's rows and later pages are appended.
                if (page == 1)
                    adapter.resetDataList(tt.rewards);
                else
                    adapter.appendDataList(tt.rewards);

                // a full page of 10 means more pages may follow
                if (tt.rewards.size() == 10) {
                    // With 23 rewards, pages 1 and 2 return 10 each and trigger further requests,
                    // page 3 returns 3 and the chain stops with page left at 3. When the count is
                    // an exact multiple of ten, one extra request returns an empty page.
                    page++;
                    initData();
                }
                recycler_view.setVisibility(View.VISIBLE);
            } else {
                // An empty page after earlier pages keeps the grid visible; the grid is hidden
                // only when nothing has been loaded.
                if (adapter.getCount() == 0) {
                    recycler_view.setVisibility(View.GONE);
                }
            }
        } else {
            // When parsing returns null the label reads zero rewards, and the span colors only the
            // first character, the digit.
            SpannableStringBuilder ssb = new SpannableStringBuilder("0人打赏");
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_576895)), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tv_reward_num.setText(ssb);
        }
        // The label is shown in every branch, but a non-null reply with total 0 leaves its text
        // unchanged.
        tv_reward_num.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();

    }

    private void set_cb_sub_checked() {
        // Reset first so an empty subscription list, or a removed author, leaves the flag false.
        is_sub = false;
        for (String id : TTApp.getApp().get_my_sub()) {
            // Compared with equals on the list entry, so an entry that is null would throw here.
            if (id.equals(activity.authorId)) {
                is_sub = true;
                break;
            }
        }
        iv_sub.setImageResource(is_sub ? R.mipmap.cb_sub_selected_new : R.mipmap.cb_sub_new);
    }

    @Override
    protected void onNotifyThisClass(EventMessage bean) {

        switch (bean.getType()) {
            case REFRESH_MY_SUB_SUCCESS:
                // Closes the progress bar opened by the subscribe click, then re-reads the
                // subscription list to update the icon and is_sub.
                ProgressBarUtils.dismiss();
                set_cb_sub_checked();
                break;
            case REFRESH:
                /** 刷新打赏列表 */
                page = 1;
                adapter.clearDataList();
                initData();
                break;
            default:
                break;
        }
    }
}
