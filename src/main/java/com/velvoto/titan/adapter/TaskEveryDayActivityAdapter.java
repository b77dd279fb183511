/*
 * Lists level gift packages (TTNews rows carrying grade, content, package_id and status) and lets
 * the user claim or inspect them. The status string sets each row's button: 0 shows a gray claimed
 * label, 1 a red claim button and 2 a red details button. Claiming first refreshes the init entity
 * through TTApp.getInitEntity, logs the action, and then posts the draw request. On code 200 it
 * marks the row claimed, calls findGift for a success popup and posts REFRESH_GOLD to
 * UserFragment. findGift follows the same refresh-then-request order and shows the first
 * package_name in a dialog.
 */
package com.velvoto.titan.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.fragment.UserFragment;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 每日任务
 */

public class TaskEveryDayActivityAdapter extends RecyclerView.Adapter<TaskEveryDayActivityAdapter.TaskViewHolder> {

    /**
     * The constructor stores the caller's list itself, so resetDataList and appendDataList also
     * change the list the caller passed in.
     */
    private final List<TTNews> datas;
    final Context context;
    private final Activity activity;
    /**
     * Holds the package_name from the most recent successful findGift call.
     */
    private String mGold;

    public TaskEveryDayActivityAdapter(Context context, Activity activity, List<TTNews> datas) {
        this.context = context;
        this.activity = activity;
        this.datas = datas;
    }

    /**
     * Passing null simply empties the list and refreshes the view.
     */
    public final void resetDataList(List<TTNews> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        this.notifyDataSetChanged();
    }

    public void appendDataList(List<TTNews> list) {
        // Passing null is ignored, and no refresh happens.
        if (list == null) {
            return;
        }
        datas.addAll(list);
        this.notifyDataSetChanged();
    }

    public List<TTNews> getDataList() {
        return datas;
    }

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.list_item_level, parent, false);
        return new TaskViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final TaskViewHolder holder, int position) {
        final TTNews news = datas.get(position);
        holder.tv_level.setText(news.grade);
        holder.tv_experience.setText(news.content);
        holder.tv_is_receive.setTag(news.package_id);
        // The status string is parsed as an int to choose one of three states. Any other value
        // leaves the button as it already is.
        if (Integer.valueOf(news.status) == 0 && holder.tv_is_receive.getTag().equals(news.package_id)) {
            holder.tv_is_receive.setBackgroundResource(R.drawable.bg_cicler_gray);
            holder.tv_is_receive.setText("已领取");
            // Turned unclickable because a claimed package cannot be drawn again.
            holder.tv_is_receive.setClickable(false);
        } else if (Integer.valueOf(news.status) == 1 && holder.tv_is_receive.getTag().equals(news.package_id)) {
            holder.tv_is_receive.setBackgroundResource(R.drawable.bg_cicler_ttplus_red);
            // Only the first row gets the "新手礼包" label; every later claimable row reads "领取礼包".
            if (position == 0) {
                holder.tv_is_receive.setText("新手礼包");
            } else {
                holder.tv_is_receive.setText("领取礼包");
            }
            holder.tv_is_receive.setOnClickListener(view -> {
                // The init entity is refreshed before the draw URL and base are read from it.
                TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
                    @Override
                    public void success(RequestUrl body) {
                        // The log value is built from the level text shown in the same row.
                        LogModel.getInstance().putLogToDb(context, LogIdEnum.EVERYTASKDETAIL_GETBAG, LogValueFactory.createEverytaskdetailGetbagValue(holder.tv_level.getText().toString()));
                        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), TTApp.getApp().initEntity.getApp().getUrls().getNotice_gift_draw(), new RequestUrlCallback<String>() {
                            @Override
                            public void success(String body) {
                                try {
                                    JSONObject j = new JSONObject(body);
                                    if (j.optInt("code") == 200) {
                                        holder.tv_is_receive.setBackgroundResource(R.drawable.bg_cicler_gray);
                                        holder.tv_is_receive.setText("已领取");
                                        findGift("恭喜！领取成功!", news.package_id);
                                        // 刷新金币数量
                                        EventPost.post(EventType.REFRESH_GOLD, UserFragment.class);
                                        // Setting status to "0" makes the next bind of this row
                                        // show it as claimed.
                                        news.status = String.valueOf(0);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void failed() {
                            }
                        }, "userid", NetworkUtils.getInstance().getUserId(), "pid", news.package_id);
                    }

                    @Override
                    public void failed() {
                    }
                });
            });
        } else if (Integer.valueOf(news.status) == 2 && holder.tv_is_receive.getTag().equals(news.package_id)) {
            holder.tv_is_receive.setBackgroundResource(R.drawable.bg_cicler_ttplus_red);
            holder.tv_is_receive.setText("礼包详情");
            // A details tap calls findGift with the title "升级到此级别将获得", so the dialog lists what
            // reaching this level gives.
            holder.tv_is_receive.setOnClickListener(view -> findGift("升级到此级别将获得", news.package_id));
        }
    }
    /**
     * 查询礼包内容并弹窗显示
     */
    final void findGift(String content, String package_id) {
        // Both request failures end silently, with no dialog and no message.
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl body) {
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), TTApp.getApp().initEntity.getApp().getUrls().getNotice_gift_find(), new RequestUrlCallback<String>() {
                    @Override
                    public void success(String body) {
                        try {
                            JSONArray jsonArray = new JSONArray(body);
                            // Only the first element is used. An empty array, or a first element
                            // that is not an object, returns without showing a dialog.
                            JSONObject j = jsonArray.optJSONObject(0);
                            if (j == null) {
                                return;
                            }
                            mGold = j.optString("package_name");
                            // 仅在界面持有焦点时弹窗
                            if (activity.hasWindowFocus()) {
                                new SweetAlertDialog(activity)
                                        .setTitleText(content)
                                        .setContentText(mGold)
                                        .show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failed() {
                    }
                }, "userid", NetworkUtils.getInstance().getUserId(),"pid",package_id);
            }

            @Override
            public void failed() {
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size() == 0 ? 0 : datas.size();
    }


    /**
     * Holds the level, description and action views for one row.
     */
    class TaskViewHolder extends RecyclerView.ViewHolder {
        TextView tv_level;
        TextView tv_experience;
        TextView tv_is_receive;

        public TaskViewHolder(View itemView) {
            super(itemView);
            tv_level = itemView.findViewById(R.id.tv_level);
            tv_experience = itemView.findViewById(R.id.tv_experience);
            tv_is_receive = itemView.findViewById(R.id.tv_is_receive);
        }
    }
}
