/*
 * Shows the formation drawing and player lists of both teams for one match. onCreateView reads the
 * match id from the hosting SubMenuActivity, binds the views, sets up ShowListViewUtils and starts
 * an asynchronous xUtils GET. The reply is parsed by JsonParserUtils.getLineupDatas, and
 * addDataToList builds one inflated block per team into layout_group. Each block gets a formation
 * label, a pitch drawing (its layout picked by get_lineup_layout_resources and filled by
 * add_layout_team_lineup) and two player lists from add_player_list. A failed request and an
 * unparsable reply both hand svu the same negative code, -948576.
 */
package com.velvoto.titan.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.SubMenuActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.ShowListViewUtils;
import com.fenvilor.mylibrary.base.event.EventFragment;
import com.fenvilor.mylibrary.base.event.EventMessage;
import com.fenvilor.mylibrary.utils.LogUtils;
import com.fenvilor.mylibrary.utils.TextUtils;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 阵容页面
 */
public class LineupFragment extends EventFragment{
    /**
     * Inflated once in onCreateView; every findViewById in initView goes through it, so initView
     * must run after the inflate.
     */
    private View rootView;
    private int match_id = 0;
    private RelativeLayout pb;
    private TextView tv_no_data;
    private ShowListViewUtils svu;
    /**
     * Holds the host cast to SubMenuActivity; the team names and match id shown here are read from
     * its fields.
     */
    private SubMenuActivity activity;
    private LinearLayout layout_group;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast throws ClassCastException if this fragment is attached to any other activity.
        activity = (SubMenuActivity) getActivity();
        rootView = inflater.inflate(R.layout.fragment_lineup, null);

        // Must be set before initData, because getUrl concatenates match_id into the request path
        // on every call.
        match_id = activity.id_match;
        initView();
        // svu is built only after initView, since it needs layout_group, pb and tv_no_data to
        // switch between them.
        svu = new ShowListViewUtils(layout_group, pb, tv_no_data);
        // The positive code 948576 is set before the request goes out; later calls pass 48576 once
        // data is added, or -948576 on failure.
        svu.showListView(948576);
        initData();

        return rootView;
    }

    private void initView(){
        layout_group = (LinearLayout) rootView.findViewById(R.id.layout_group);
        tv_no_data = (TextView) rootView.findViewById(R.id.text_view_no_data);
        pb = (RelativeLayout) rootView.findViewById(R.id.loading_progressbar);

        // Only the no-data text gets tf_H here; the inflated lineup views get it later through
        // TextUtils.applyFont.
        tv_no_data.setTypeface(TTApp.tf_H);
    }

    private String getUrl(){
        // The match id is inserted as a path segment of the lineup endpoint, so match 123 requests
        // the path ending in "/match/123/lineups/".
        return "http://sports.example/soccer/v1/match/"+match_id+"/lineups/";
    }

    private void initData(){
        // The request is asynchronous, so onCreateView returns the view before any lineup rows
        // exist.
        RequestParams params = new RequestParams(getUrl());
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Runs on success only; onError below is the single path that shows the failure
                // state for a transport error. A reply after the user has left is dropped.
                if (getActivity() == null)
                    return;
                addDataToList(s);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Uses the same code as the null-parse branch of addDataToList. onCancelled and
                // onFinished do nothing, so a cancelled request leaves svu in its starting state.
                svu.showListView(-948576);
            }

            @Override
            public void onCancelled(CancelledException e) {}

            @Override
            public void onFinished() {}
        });
    }

    private void addDataToList(String result) {
        LogUtils.logE(TAG, result);
        // A null result means the whole reply is rejected: no team block is added and svu gets
        // -948576.
        TTNews ttNews = JsonParserUtils.getLineupDatas(result);
        if (ttNews != null){
            // Two passes: i = 0 builds the home block and i = 1 the away block, so home always
            // sits above away in layout_group.
            for (int i = 0; i < 2; i++) {
                final boolean is_home = (i==0)?true:false;
                // Each pass inflates a fresh block with no parent; it is attached to layout_group
                // only at the end of the pass.
                View layout_lineup = getActivity().getLayoutInflater().inflate(R.layout.layout_lineup, null);
                TextView tv_team_formation = (TextView) layout_lineup.findViewById(R.id.tv_team_formation);
                LinearLayout layout_team_lineup = (LinearLayout) layout_lineup.findViewById(R.id.layout_team_lineup);
                TextView tv_team_lineup = (TextView) layout_lineup.findViewById(R.id.tv_team_lineup);
                LinearLayout layout_list_first = (LinearLayout) layout_lineup.findViewById(R.id.layout_list_first);
                TextView tv_team_alternate_lineup = (TextView) layout_lineup.findViewById(R.id.tv_team_alternate_lineup);
                LinearLayout layout_list_alternate = (LinearLayout) layout_lineup.findViewById(R.id.layout_list_alternate);

                //阵型
                String team;
                String formation;
                if (is_home){
                    team = activity.home_team+"阵型：";
                    // The literal "{}" is shown as an empty string. The label then reads "<home
                    // team>阵型：" with nothing after it; a value such as "4-4-2" gives "<home
                    // team>阵型：4-4-2".
                    formation = (ttNews.home_team_players.formation.equals("{}")) ? "" : ttNews.home_team_players.formation;
                }else{
                    team = activity.away_team+"阵型：";
                    formation = (ttNews.away_team_players.formation.equals("{}")) ? "" : ttNews.away_team_players.formation;
                }
                team += formation;
                tv_team_formation.setText(team);

                //图形
                add_layout_team_lineup(is_home, layout_team_lineup, is_home ? ttNews.home_team_players : ttNews.away_team_players);

                //首发
                tv_team_lineup.setText((is_home ? activity.home_team : activity.away_team) +"首发阵容");
                // Starting players go into layout_list_first; a null lineup list adds no rows.
                add_player_list(is_home, layout_list_first, is_home ? ttNews.home_team_players.lineup : ttNews.away_team_players.lineup);

                //替补
                tv_team_alternate_lineup.setText((is_home ? activity.home_team : activity.away_team)+"替补阵容");
                // Substitutes use the same row builder as the starters, so both lists show the
                // same columns.
                add_player_list(is_home, layout_list_alternate, is_home ? ttNews.home_team_players.substitute_list : ttNews.away_team_players.substitute_list);

                // Each team block is appended in loop order, which keeps home before away.
                layout_group.addView(layout_lineup);
            }
            // The font is applied once after both blocks are added, so every TextView inside them
            // gets tf_H.
            TextUtils.applyFont(layout_group, TTApp.tf_H);
            svu.showListView(48576);
        }else{
            svu.showListView(-948576);
        }
    }

    /**
     * Inflates the pitch layout for this team's formation and fills its jersey slots in lineup
     * order, then appends it to layout_team_lineup.
     */
    private void add_layout_team_lineup(boolean is_home, LinearLayout layout_team_lineup, TTNews ttNews) {
        // An unknown or "{}" formation still inflates a layout, because
        // get_lineup_layout_resources falls back to the 2-3-1-4 drawing.
        View v = View.inflate(getActivity(), get_lineup_layout_resources(ttNews.formation), null);

        // Slot arrays are indexed like ttNews.lineup: player i goes into tv_(i+1) and iv_(i+1).
        TextView[] tv_arr = {(TextView) v.findViewById(R.id.tv_1),(TextView) v.findViewById(R.id.tv_2),
                (TextView) v.findViewById(R.id.tv_3),(TextView) v.findViewById(R.id.tv_4),
                (TextView) v.findViewById(R.id.tv_5),(TextView) v.findViewById(R.id.tv_6),
                (TextView) v.findViewById(R.id.tv_7),(TextView) v.findViewById(R.id.tv_8),
                (TextView) v.findViewById(R.id.tv_9),(TextView) v.findViewById(R.id.tv_10),
                (TextView) v.findViewById(R.id.tv_11)};
        ImageView[] iv_arr = {(ImageView) v.findViewById(R.id.iv_1),(ImageView) v.findViewById(R.id.iv_2),
                (ImageView) v.findViewById(R.id.iv_3),(ImageView) v.findViewById(R.id.iv_4),
                (ImageView) v.findViewById(R.id.iv_5),(ImageView) v.findViewById(R.id.iv_6),
                (ImageView) v.findViewById(R.id.iv_7),(ImageView) v.findViewById(R.id.iv_8),
                (ImageView) v.findViewById(R.id.iv_9),(ImageView) v.findViewById(R.id.iv_10),
                (ImageView) v.findViewById(R.id.iv_11)};
        if (!ttNews.formation.equals("{}")){
            for (int i = 0; i < ttNews.lineup.size(); i++) {
                if (is_home){
                    // Home puts tag_jersey_2 with dark text in slot 0 and tag_jersey_1 with white
                    // text in the other slots. Away mirrors this, so each team's first slot
                    // differs from the rest of that team.
                    iv_arr[i].setImageResource((i == 0)?R.mipmap.tag_jersey_2:R.mipmap.tag_jersey_1);
                    tv_arr[i].setTextColor(getResources().getColor((i == 0)?R.color.text_color_3a3a3a:R.color.white));
                }else{
                    iv_arr[i].setImageResource((i == 0)?R.mipmap.tag_jersey_1:R.mipmap.tag_jersey_2);
                    tv_arr[i].setTextColor(getResources().getColor((i == 0)?R.color.white:R.color.text_color_3a3a3a));
                }
                // The shirt number is turned into text by concatenating it with an empty string.
                tv_arr[i].setText(ttNews.lineup.get(i).shirt_number+"");
            }
        }else{
            // With a "{}" formation, the slots for each listed player are hidden. Slots beyond the
            // lineup size keep whatever the inflated layout defines.
            for (int i = 0; i < ttNews.lineup.size(); i++) {
                iv_arr[i].setVisibility(View.GONE);
                tv_arr[i].setVisibility(View.GONE);
            }
        }
        layout_team_lineup.addView(v);
    }

    /**
     * Matches exact formation strings to layout resources. Case, spaces and null all miss every
     * branch and return the 2-3-1-4 default set on the first line.
     */
    private int get_lineup_layout_resources(String formation) {
        int i = R.layout.layout_formation_2_3_1_4;
        // Logs each formation looked up, including ones that fall back to the default.
        Log.e(TAG, "formation = " + formation);
        if ("2-3-1-4".equals(formation)){
            i = R.layout.layout_formation_2_3_1_4;
        }else if ("3-3-1-3".equals(formation)){
            i = R.layout.layout_formation_3_3_1_3;
        }else if ("3-3-3-1".equals(formation)){
            i = R.layout.layout_formation_3_3_3_1;
        }else if ("4-1-4-1".equals(formation)){
            i = R.layout.layout_formation_4_1_4_1;
        }else if ("4-2-1-3".equals(formation)){
            i = R.layout.layout_formation_4_2_1_3;
        }else if ("4-2-3-1".equals(formation)){
            i = R.layout.layout_formation_4_2_3_1;
        }else if ("4-3-1-2".equals(formation)){
            i = R.layout.layout_formation_4_3_1_2;
        }else if ("4-3-2-1".equals(formation)){
            i = R.layout.layout_formation_4_3_2_1;
        }else if ("4-4-1-1".equals(formation)){
            i = R.layout.layout_formation_4_4_1_1;
        }else if ("3-3-4".equals(formation)){
            i = R.layout.layout_formation_3_3_4;
        }else if ("3-4-3".equals(formation)){
            i = R.layout.layout_formation_3_4_3;
        }else if ("3-5-2".equals(formation)){
            i = R.layout.layout_formation_3_5_2;
        }else if ("4-2-4".equals(formation)){
            i = R.layout.layout_formation_4_2_4;
        }else if ("4-3-3".equals(formation)){
            i = R.layout.layout_formation_4_3_3;
        }else if ("4-4-2".equals(formation)){
            i = R.layout.layout_formation_4_4_2;
        }else if ("4-5-1".equals(formation)){
            i = R.layout.layout_formation_4_5_1;
        }else if ("5-3-2".equals(formation)){
            i = R.layout.layout_formation_5_3_2;
        }else if ("5-4-1".equals(formation)){
            i = R.layout.layout_formation_5_4_1;
        }
        return i;
    }

    /**
     * Adds one inflated row per entry in list order; a null or empty list adds nothing.
     */
    private void add_player_list(boolean is_home, LinearLayout layout_list, List<TTNews> list) {
        if (list != null){
            for (int i = 0; i < list.size(); i++) {
                TTNews ttNews = list.get(i);
                View view = View.inflate(getActivity(), R.layout.list_item_fragment_lineup, null);

                TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
                TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                TextView tv_position = (TextView) view.findViewById(R.id.tv_position);
                TextView tv_appear = (TextView) view.findViewById(R.id.tv_appear);
                TextView tv_first = (TextView) view.findViewById(R.id.tv_first);
                TextView tv_score = (TextView) view.findViewById(R.id.tv_score);

                tv_num.setText(ttNews.shirt_number+"");
                tv_name.setText(ttNews.name);
                // Letter codes become position names through getPosition; unknown codes leave the
                // cell blank.
                tv_position.setText(getPosition(ttNews.pos_GMDF));
                // The three columns come from player_status: matches played, starts and goals in
                // the tournament.
                tv_appear.setText(ttNews.player_status.matches_played_in_tournament+"");
                tv_first.setText(ttNews.player_status.start_xi+"");
                tv_score.setText(ttNews.player_status.goals_in_tournamet+"");

                layout_list.addView(view);
            }
        }
    }

    /**
     * G, D, M and F map to goalkeeper, defender, midfielder and forward labels. Any other value,
     * including null, yields "" because each equals call runs on the literal.
     */
    private String getPosition(String pos_GMDF) {
        return "G".equals(pos_GMDF)?"门将":
                "D".equals(pos_GMDF)?"后卫":
                "M".equals(pos_GMDF)?"中场":
                "F".equals(pos_GMDF)?"前锋":"";
    }

    /**
     * This fragment ignores every event message.
     */
    @Override
    protected void onNotifyThisClass(EventMessage bean) {}

}
