/*
 * Lays out a team formation as a list of rows, where each inner List<ComLineupsBean> is one line
 * of players. Each row template has five fixed slots, each with a shirt background, a shirt number
 * and a name. setData supplies the rows and a type that picks the shirt style for every row, then
 * triggers a full rebind. onBindViewHolder sets the row's top spacing from the total row count,
 * colours the shirts, and hands the row to initOneCodeData, which fills and shows slots according
 * to how many players the row holds.
 */
package com.velvoto.titan.adapter.guess;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.bean.guess.ComLineupsBean;
import com.velvoto.titan.utils.DensityUtils;

import java.util.List;

/**
 * 赛程 阵容适配器
 */
public class MatchLineUpAdapter extends RecyclerView.Adapter<MatchLineUpAdapter.ViewHolder>
{

    /**
     * Used to resolve colour resources in initCodeNumColor.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * The outer list holds the rows of the formation; each inner list holds the players on one
     * row, in slot order.
     */
    private List<List<ComLineupsBean>> listsData;
    /**
     * Shirt style for all rows: 1 selects red shirts with color_ffffff numbers, and any other
     * value selects white shirts with color_333333 numbers.
     */
    private int type;

    public MatchLineUpAdapter(Context context)
    {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount()
    {
        // listsData starts null, so setData must be called before the RecyclerView asks for the
        // item count.
        return listsData.size();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new ViewHolder(inflater.inflate(R.layout.item_match_lineup, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position)
    {
        List<ComLineupsBean> codeList = listsData.get(position);
        // Row 0 gets no top padding. Later rows get a gap chosen by the total row count: 32dp with
        // 4 rows, 3dp with 6 rows and 12dp otherwise, converted to pixels by DensityUtils.dip2px.
        // Padding is set on every branch so recycled holders do not keep an old value.
        if (position == 0) {
            holder.llMatchLayout.setPadding(0,0,0,0);
        }else {
            if (listsData.size() == 4) {
                holder.llMatchLayout.setPadding(0,DensityUtils.dip2px(32),0,0);
            } else if (listsData.size() == 6) {
                holder.llMatchLayout.setPadding(0,DensityUtils.dip2px(3),0,0);
            } else {
                holder.llMatchLayout.setPadding(0,DensityUtils.dip2px(12),0,0);
            }
        }

        //  设置主客队球衣颜色
        if (type == 1) {
            initllCodeNumBg(holder.rlCodeBg1, holder.rlCodeBg2, holder.rlCodeBg3, holder.rlCodeBg4, holder.rlCodeBg5, R.mipmap.icon_line_red_clothes);
            initCodeNumColor(holder.tvCodeNum1,holder.tvCodeNum2,holder.tvCodeNum3,holder.tvCodeNum4,holder.tvCodeNum5,R.color.color_ffffff);
        } else {
            initllCodeNumBg(holder.rlCodeBg1, holder.rlCodeBg2, holder.rlCodeBg3, holder.rlCodeBg4, holder.rlCodeBg5, R.mipmap.icon_line_white_clothes);
            initCodeNumColor(holder.tvCodeNum1,holder.tvCodeNum2,holder.tvCodeNum3,holder.tvCodeNum4,holder.tvCodeNum5,R.color.color_333333);
        }
        //  每一行的布局设置
        initOneCodeData(holder.llCodeNum1, holder.llCodeNum2, holder.llCodeNum3, holder.llCodeNum4, holder.llCodeNum5,
                holder.tvCodeNum1, holder.tvCodeNum2, holder.tvCodeNum3, holder.tvCodeNum4, holder.tvCodeNum5,
                holder.tvCodeName1, holder.tvCodeName2, holder.tvCodeName3, holder.tvCodeName4, holder.tvCodeName5,
                codeList);
    }

    /**
     * Fills slots by player count: one player uses slot 1; two use slots 2 and 4; three use slots
     * 2, 3 and 4; four use slots 1 to 4; any other count uses slots 1 to 5. Each branch writes
     * names and numbers first, then sets all five slot visibilities in one call.
     */
    private void initOneCodeData(LinearLayout llCodeNum1, LinearLayout llCodeNum2, LinearLayout llCodeNum3, LinearLayout llCodeNum4, LinearLayout llCodeNum5,
                                 TextView tvCodeNum1, TextView tvCodeNum2, TextView tvCodeNum3, TextView tvCodeNum4, TextView tvCodeNum5,
                                 TextView tvCodeName1, TextView tvCodeName2, TextView tvCodeName3, TextView tvCodeName4, TextView tvCodeName5,
                                 List<ComLineupsBean> codeList)
    {
        // Slots not written in a branch keep text from an earlier binding of a recycled holder,
        // but each such slot is made INVISIBLE or GONE in that branch.
        if (codeList.size() == 1) {
            setCodeDetail(tvCodeName1, tvCodeNum1, codeList.get(0).getPerson(),codeList.get(0).getShirtnumber());

            initLLCodeVisivble(llCodeNum1, llCodeNum2, llCodeNum3, llCodeNum4, llCodeNum5, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
        } else if (codeList.size() == 2) {
            setCodeDetail(tvCodeName2, tvCodeNum2, codeList.get(0).getPerson(),codeList.get(0).getShirtnumber());
            setCodeDetail(tvCodeName4, tvCodeNum4, codeList.get(1).getPerson(),codeList.get(1).getShirtnumber());

            // INVISIBLE keeps a slot's space in the layout while GONE removes it. Two players
            // therefore sit in slots 2 and 4, with slots 1 and 5 still taking space and slot 3
            // collapsed.
            initLLCodeVisivble(llCodeNum1, llCodeNum2, llCodeNum3, llCodeNum4, llCodeNum5, View.INVISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, View.INVISIBLE);
        } else if (codeList.size() == 3) {
            setCodeDetail(tvCodeName2, tvCodeNum2, codeList.get(0).getPerson(),codeList.get(0).getShirtnumber());
            setCodeDetail(tvCodeName3, tvCodeNum3, codeList.get(1).getPerson(),codeList.get(1).getShirtnumber());
            setCodeDetail(tvCodeName4, tvCodeNum4, codeList.get(2).getPerson(),codeList.get(2).getShirtnumber());

            initLLCodeVisivble(llCodeNum1, llCodeNum2, llCodeNum3, llCodeNum4, llCodeNum5, View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
        } else if (codeList.size() == 4) {
            setCodeDetail(tvCodeName1, tvCodeNum1, codeList.get(0).getPerson(),codeList.get(0).getShirtnumber());
            setCodeDetail(tvCodeName2, tvCodeNum2, codeList.get(1).getPerson(),codeList.get(1).getShirtnumber());
            setCodeDetail(tvCodeName3, tvCodeNum3, codeList.get(2).getPerson(),codeList.get(2).getShirtnumber());
            setCodeDetail(tvCodeName4, tvCodeNum4, codeList.get(3).getPerson(),codeList.get(3).getShirtnumber());

            initLLCodeVisivble(llCodeNum1, llCodeNum2, llCodeNum3, llCodeNum4, llCodeNum5, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
        } else {
            // This branch is reached for five or more players and also for an empty list. Indexes
            // 0 to 4 must exist, so a row with fewer than five entries that reaches it throws
            // IndexOutOfBoundsException, and entries past the fifth are ignored.
            setCodeDetail(tvCodeName1, tvCodeNum1, codeList.get(0).getPerson(),codeList.get(0).getShirtnumber());
            setCodeDetail(tvCodeName2, tvCodeNum2, codeList.get(1).getPerson(),codeList.get(1).getShirtnumber());
            setCodeDetail(tvCodeName3, tvCodeNum3, codeList.get(2).getPerson(),codeList.get(2).getShirtnumber());
            setCodeDetail(tvCodeName4, tvCodeNum4, codeList.get(3).getPerson(),codeList.get(3).getShirtnumber());
            setCodeDetail(tvCodeName5, tvCodeNum5, codeList.get(4).getPerson(),codeList.get(4).getShirtnumber());
            initLLCodeVisivble(llCodeNum1, llCodeNum2, llCodeNum3, llCodeNum4, llCodeNum5, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
        }
    }

    /**
     * 设置号码和名字
     *
     * @param tvCodeName
     * @param tvCodeNum
     * @param codeName
     * @param codeNum
     */
    private void setCodeDetail(TextView tvCodeName, TextView tvCodeNum, String codeName, String codeNum)
    {
        tvCodeName.setText(codeName);
        tvCodeNum.setText(codeNum);
    }

    /**
     * 设置5个code的可见性
     *
     * @param llCodeNum1
     * @param llCodeNum2
     * @param llCodeNum3
     * @param llCodeNum4
     * @param llCodeNum5
     * @param visibility1
     * @param visibility2
     * @param visibility3
     * @param visibility4
     * @param visibility5
     */
    private void initLLCodeVisivble(LinearLayout llCodeNum1, LinearLayout llCodeNum2, LinearLayout llCodeNum3, LinearLayout llCodeNum4, LinearLayout llCodeNum5,
                                    int visibility1, int visibility2, int visibility3, int visibility4, int visibility5)
    {
        llCodeNum1.setVisibility(visibility1);
        llCodeNum2.setVisibility(visibility2);
        llCodeNum3.setVisibility(visibility3);
        llCodeNum4.setVisibility(visibility4);
        llCodeNum5.setVisibility(visibility5);
    }

    /**
     * 设置5个球衣的背景图
     *
     * @param rlCodeBg1
     * @param rlCodeBg2
     * @param rlCodeBg3
     * @param rlCodeBg4
     * @param rlCodeBg5
     */
    private void initllCodeNumBg(RelativeLayout rlCodeBg1, RelativeLayout rlCodeBg2, RelativeLayout rlCodeBg3, RelativeLayout rlCodeBg4, RelativeLayout rlCodeBg5, int icon)
    {
        rlCodeBg1.setBackgroundResource(icon);
        rlCodeBg2.setBackgroundResource(icon);
        rlCodeBg3.setBackgroundResource(icon);
        rlCodeBg4.setBackgroundResource(icon);
        rlCodeBg5.setBackgroundResource(icon);
    }
    private void initCodeNumColor(TextView tvCodeNum1, TextView tvCodeNum2, TextView tvCodeNum3, TextView tvCodeNum4, TextView tvCodeNum5, int color)
    {
        // ContextCompat.getColor resolves the resource id to a colour value through the adapter's
        // context, once for each slot.
        tvCodeNum1.setTextColor(ContextCompat.getColor(context,color));
        tvCodeNum2.setTextColor(ContextCompat.getColor(context,color));
        tvCodeNum3.setTextColor(ContextCompat.getColor(context,color));
        tvCodeNum4.setTextColor(ContextCompat.getColor(context,color));
        tvCodeNum5.setTextColor(ContextCompat.getColor(context,color));
    }

    /**
     * Replaces the row list and the shirt type, then notifyDataSetChanged rebinds every row, since
     * row count, padding and style all depend on these values.
     */
    public void setData(List<List<ComLineupsBean>> listsData, int type)
    {
        if (this.listsData != null && this.listsData.size() > 0) this.listsData = null;
        // The caller's list is kept by reference, not copied, so later changes to it show only
        // after another notify call.
        this.listsData = listsData;
        this.type = type;
        notifyDataSetChanged();
    }

    /**
     * Looks up every row view once when the holder is created, so each bind only updates them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        private LinearLayout llMatchLayout,llCodeNum1, llCodeNum2, llCodeNum3, llCodeNum4, llCodeNum5;
        private RelativeLayout rlCodeBg1, rlCodeBg2, rlCodeBg3, rlCodeBg4, rlCodeBg5;
        private TextView tvCodeNum1, tvCodeNum2, tvCodeNum3, tvCodeNum4, tvCodeNum5,
                tvCodeName1, tvCodeName2, tvCodeName3, tvCodeName4, tvCodeName5;

        public ViewHolder(View itemView)
        {
            super(itemView);
            tvCodeNum1 = (TextView) itemView.findViewById(R.id.tv_code_num1);
            tvCodeNum2 = (TextView) itemView.findViewById(R.id.tv_code_num2);
            tvCodeNum3 = (TextView) itemView.findViewById(R.id.tv_code_num3);
            tvCodeNum4 = (TextView) itemView.findViewById(R.id.tv_code_num4);
            tvCodeNum5 = (TextView) itemView.findViewById(R.id.tv_code_num5);

            tvCodeName1 = (TextView) itemView.findViewById(R.id.tv_code_name1);
            tvCodeName2 = (TextView) itemView.findViewById(R.id.tv_code_name2);
            tvCodeName3 = (TextView) itemView.findViewById(R.id.tv_code_name3);
            tvCodeName4 = (TextView) itemView.findViewById(R.id.tv_code_name4);
            tvCodeName5 = (TextView) itemView.findViewById(R.id.tv_code_name5);

            llCodeNum1 = (LinearLayout) itemView.findViewById(R.id.ll_code_num1);
            llCodeNum2 = (LinearLayout) itemView.findViewById(R.id.ll_code_num2);
            llCodeNum3 = (LinearLayout) itemView.findViewById(R.id.ll_code_num3);
            llCodeNum4 = (LinearLayout) itemView.findViewById(R.id.ll_code_num4);
            llCodeNum5 = (LinearLayout) itemView.findViewById(R.id.ll_code_num5);

            rlCodeBg1 = (RelativeLayout) itemView.findViewById(R.id.rl_code_bg1);
            rlCodeBg2 = (RelativeLayout) itemView.findViewById(R.id.rl_code_bg2);
            rlCodeBg3 = (RelativeLayout) itemView.findViewById(R.id.rl_code_bg3);
            rlCodeBg4 = (RelativeLayout) itemView.findViewById(R.id.rl_code_bg4);
            rlCodeBg5 = (RelativeLayout) itemView.findViewById(R.id.rl_code_bg5);
            llMatchLayout = (LinearLayout) itemView.findViewById(R.id.ll_match_layout);
        }
    }
}
