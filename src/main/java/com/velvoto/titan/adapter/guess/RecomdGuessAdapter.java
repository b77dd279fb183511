/*
 * Binds a list of RecomendOddsDetial entries to one-line text rows. getView reuses or inflates
 * item_recomd_guess for each row. initOddsData then looks up the entry's odds type and code in the
 * guess.json asset to find a result label, and writes that label together with the entry's odds.
 * getItem and getItemId return fixed values, so callers cannot reach entries through them.
 */
package com.velvoto.titan.adapter.guess;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.guess.GuessRecomdDetailActivity;
import com.velvoto.titan.bean.guess.OddsDetial;
import com.velvoto.titan.bean.guess.RecomdOdds;
import com.velvoto.titan.bean.guess.RecomendOddsDetial;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.StringUtil;

import java.util.List;

public class RecomdGuessAdapter extends BaseAdapter {

    private List<RecomendOddsDetial> recmendOdds;
    private LayoutInflater inflater;
    private GuessRecomdDetailActivity context;

    public RecomdGuessAdapter(GuessRecomdDetailActivity context, List<RecomendOddsDetial> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.recmendOdds = list;
    }

    @Override
    public int getCount() {
        // Gives the same result as size(), so an empty list yields no rows.
        return recmendOdds.size() > 0 ? recmendOdds.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Caches the TextView in the view's tag so that recycled rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_recomd_guess, null);
            holder.recomResult = (TextView) convertView.findViewById(R.id.tv_recomd_result);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        initOddsData(recmendOdds.get(position), holder);
        return convertView;
    }

    private void initOddsData(RecomendOddsDetial recomendOddsDetial, ViewHolder holder) {
        try {
            //从assets获取json数据
            String rate = StringUtil.getAssets(context, "guess.json");
            List<RecomdOdds> recomdOddses = JsonParserUtils.paserOddsData(rate).getRecomendOdds();
            for (int i = 0; i < recomdOddses.size(); i++) {
                if (recomdOddses.get(i).getOddsType().equals(recomendOddsDetial.getOddsType())) {
                    List<OddsDetial> listOdds = recomdOddses.get(i).getOddsDetials();
                    for (int j = 0; j < listOdds.size(); j++) {
                        if (listOdds.get(j).getOddsCode().equals(recomendOddsDetial.getOddsCode())) {

                            // HHAD entries carry a handicap in fixedOdds. "1" gives "(+1)让球"
                            // followed by the label and the odds, "-1" gives "(-1)让球…", and "0"
                            // falls to the else branch as "(0)".
                            if ("HHAD".equals(recomendOddsDetial.getOddsType())) {

                                if (Long.parseLong(recomendOddsDetial.getFixedOdds()) > 0) {
                                    holder.recomResult.setText("(+" + recomendOddsDetial.getFixedOdds() + ")让球" + listOdds.get(j).getResult() + "  " + recomendOddsDetial.getOdds());
                                } else {
                                    holder.recomResult.setText("(" + recomendOddsDetial.getFixedOdds() + ")让球" + listOdds.get(j).getResult() + "  " + recomendOddsDetial.getOdds());
                                }
                            } else {
                                holder.recomResult.setText(listOdds.get(j).getResult() + "  " + recomendOddsDetial.getOdds());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure is logged and leaves the row's text unchanged, such as a missing asset,
            // bad JSON or a non-numeric fixedOdds. If no type or code matches, the text is also
            // not set.
            LogUtils.error("解析获取json文件有误", e);
        }
    }

    /**
     * Holds the single result TextView of a row.
     */
    class ViewHolder {
        public TextView recomResult;
    }
}
