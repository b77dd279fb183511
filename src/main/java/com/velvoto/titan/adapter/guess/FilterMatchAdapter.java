/*
 * Backs a list of league filters with one checkbox row per MatchFilerDetail, and each item's
 * isChecked field holds that row's check state. getView reuses rows through a ViewHolder stored in
 * the tag and writes user clicks back into the item. isAllSelected and wuLeagueMatch rewrite the
 * flags in bulk and then refresh. getFilterSet returns the very list the adapter was built with,
 * so the caller reads the flags set here.
 */
package com.velvoto.titan.adapter.guess;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.bean.guess.MatchFilerDetail;

import java.util.List;

//进行赛事筛选 的 适配器 

public class FilterMatchAdapter extends BaseAdapter {

    private Context context;
    private List<MatchFilerDetail> filerDetails;
    private LayoutInflater inflater;

    public FilterMatchAdapter(Context context, List<MatchFilerDetail> filerDetails) {
        this.context = context;
        this.filerDetails = filerDetails;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return filerDetails == null ? 0 : filerDetails.size();
    }

    @Override
    public Object getItem(int i) {
        return filerDetails.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated and stores its holder as the view tag; a reused row takes that
        // holder back from the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.item_filter_match, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final MatchFilerDetail detail = filerDetails.get(i);

        holder.tvMatchName.setText(detail.getSimple_name());
        // The box is set from the item before the listener is attached, and setChecked does not
        // fire an OnClickListener, so binding alone never changes the item.
        holder.cbFilterMatch.setChecked(detail.isChecked);
        holder.tvMatchName.setSelected(detail.isChecked);

        final CheckBox checkBox = holder.cbFilterMatch;
        final TextView textView = holder.tvMatchName;

        // The listener is reassigned on each getView because rows are reused, and it captures this
        // position's detail and views. A click copies the box state into the item, mirrors it onto
        // the name's selected state and sets the type to select_no.
        holder.cbFilterMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detail.isChecked = checkBox.isChecked();
                textView.setSelected(detail.isChecked);
                detail.setType("select_no");
            }
        });

        return view;
    }

    class ViewHolder {
        TextView tvMatchName;
        CheckBox cbFilterMatch;

        public ViewHolder(View view) {
            tvMatchName = view.findViewById(R.id.tv_match_name);
            cbFilterMatch = view.findViewById(R.id.cb_filter_match);
        }
    }

    /**
     * 所有选项
     */
    public void isAllSelected(boolean isChecked) {
        // Every item gets the same flag; notifyDataSetChanged then redraws the rows so their boxes
        // match.
        for (MatchFilerDetail detail : filerDetails) {
            detail.isChecked = isChecked;
        }
        notifyDataSetChanged();
    }

    /**
     * 无联赛选项
     *
     * @param list 有选项的联赛
     */
    public void wuLeagueMatch(List<MatchFilerDetail> list) {
        // An item ends up checked exactly when its name equals some name in list, and only
        // matching items get type select_wu. A false set by an earlier comparison is overwritten
        // by a later match. With an empty list the inner loop never runs, so every flag keeps its
        // old value.
        for (int i = 0; i < filerDetails.size(); i++) {
            for (int j = 0; j < list.size(); j++) {
                if (filerDetails.get(i).getSimple_name().equals(list.get(j).getSimple_name())) {
                    filerDetails.get(i).isChecked = true;
                    filerDetails.get(i).setType("select_wu");
                    break;
                } else {
                    filerDetails.get(i).isChecked = false;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 获取过滤集合
     */
    public List<MatchFilerDetail> getFilterSet() {
        // This is the adapter's own list, so changes made here and by the caller affect the same
        // objects.
        return filerDetails;
    }
}
