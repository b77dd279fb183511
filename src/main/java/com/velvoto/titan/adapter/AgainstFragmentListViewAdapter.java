/*
 * Binds TTNews match records to a list using two row layouts, picked by each item's data_type.
 * Type 0 is a section title row, and type 1 is a match row showing both team names, the score, a
 * formatted match time and a win, loss or draw icon. Rows are recycled through a ViewHolder stored
 * in the view tag. ListView only hands back a convertView of the same view type, so the tag holds
 * the holder built for that layout.
 */
package com.velvoto.titan.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pgyersdk.crash.PgyCrashManager;
import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.TTNews;
import com.fenvilor.mylibrary.utils.DateFormedUtils;
import com.fenvilor.mylibrary.utils.TextUtils;

import java.util.List;

public class AgainstFragmentListViewAdapter extends MyBaseAdapter {
    /**
     * The same list reference is given to the base class; getCount treats a null list as empty and
     * returns 0.
     */
    private List<TTNews> data;

    public AgainstFragmentListViewAdapter(Activity activity, List<TTNews> list) {
        super(activity, list);

        this.data = list;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // ListView expects this value to fall within 0 to getViewTypeCount() minus 1, that is 0 to
        // 9.
        int type = getItemViewType(position);

        ViewHolder holder = null;
        if (convertView == null) {
            switch (type) {
                case 0:
                    convertView = inflater.inflate(R.layout.list_item_fragment_game_against_title, parent, false);
                    // Title rows use the no-argument constructor, so only tvTitle is set on their
                    // holder.
                    holder = new ViewHolder();
                    holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_list_item_fragment_game_history_title);
                    convertView.setTag(holder);
                    break;
                case 1:
                    convertView = inflater.inflate(R.layout.list_item_fragment_game_against, parent, false);
                    new ViewHolder(convertView);
                    // This constructor applies the font and looks up the five match-row views.
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                    break;
            }
        } else {
            switch (type) {
                case 0:
                    holder = (ViewHolder) convertView.getTag();
                    break;
                case 1:
                    holder = (ViewHolder) convertView.getTag();
                break;
            }
        }

        TTNews ballQ = data.get(position);

        switch (type) {
            case 0:
                holder.tvTitle.setText(ballQ.getTitle_against());
                break;
            case 1:
                holder.tvHomeTeam.setText(ballQ.home_team);
                holder.tvAwayTeam.setText(ballQ.away_team);
                // The scores are joined as strings, so "2" and "1" show as "2:1".
                holder.tvScore.setText(ballQ.home_team_score + ":" + ballQ.away_team_score);

                // match_time is parsed to a date and then formatted as month and day.
                holder.tvTime.setText(DateFormedUtils.getTime_MM_DD2(DateFormedUtils.getStringToDate(ballQ.match_time)));

                try {

                    // An explicit team_result takes priority: 1 means win, 2 loss and 3 draw. Any
                    // other value falls back to comparing the scores as integers, so "3" against
                    // "1" shows the win icon. A non-numeric score throws NumberFormatException,
                    // which is caught, and no image is set on this pass.
                    if (ballQ.team_result == 1) {
                        holder.ivResult.setImageResource(R.mipmap.against_win);
                    } else if (ballQ.team_result == 2) {
                        holder.ivResult.setImageResource(R.mipmap.against_lost);
                    } else if (ballQ.team_result == 3) {
                        holder.ivResult.setImageResource(R.mipmap.against_draw);
                    } else if (Integer.parseInt(ballQ.home_team_score) > Integer.parseInt(ballQ.away_team_score)) {
                        holder.ivResult.setImageResource(R.mipmap.against_win);
                    } else if (Integer.parseInt(ballQ.home_team_score) < Integer.parseInt(ballQ.away_team_score)) {
                        holder.ivResult.setImageResource(R.mipmap.against_lost);
                    } else if (Integer.parseInt(ballQ.home_team_score) == Integer.parseInt(ballQ.away_team_score)) {
                        holder.ivResult.setImageResource(R.mipmap.against_draw);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                break;
        }
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).data_type;

    }

    @Override
    public int getViewTypeCount() {
        // Ten view types are declared, although getView binds only types 0 and 1.
        return 10;
    }

    class ViewHolder {
        public TextView tvTitle;


        public ImageView ivResult;
        public TextView tvTime;
        public TextView tvHomeTeam;
        public TextView tvAwayTeam;
        public TextView tvScore;

        public ViewHolder() {
        }

        /**
         * The font goes onto the whole inflated row before the lookups. Any lookup exception is
         * printed and reported to PgyCrashManager with the adapter's activity, so the affected
         * fields stay null.
         */
        public ViewHolder(View v) {
            /**
             * 设置字体
             */
            TextUtils.applyFont(v, TTApp.tf_H);
            try {
                ivResult = (ImageView) v.findViewById(R.id.iv_result_list_item_fragment_game_history);
                tvTime = (TextView) v.findViewById(R.id.tv_time_list_item_fragment_game_history);
                tvHomeTeam = (TextView) v.findViewById(R.id.tv_team_name_1_list_item_fragment_game_history);
                tvAwayTeam = (TextView) v.findViewById(R.id.tv_team_name_2_list_item_fragment_game_history);
                tvScore = (TextView) v.findViewById(R.id.tv_score__list_item_fragment_game_history);
            } catch (Exception e) {
                e.printStackTrace();
                PgyCrashManager.reportCaughtException(activity, e);
            }
        }
    }
}
