/*
 * Binds guess entries: cover image, title, deadline, and one row per option built on each bind
 * inside layout_group. Each option row is a GuessHolder inflated in code, with a bar whose width
 * is that option's share of the total amount across all options. Tapping an option requires at
 * least 100 gold from the host activity, selects only that option among its siblings, and opens
 * the single shared MyGuessPopupWindow with the holder and the entry id. Each GuessHolder's
 * onDismiss clears the selection of its whole sibling group.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.GuessPagerActivity;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.MathUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.MyGuessPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class GuessActivityAdapter extends CustomAdapter<TTNews, GuessActivityAdapter.ViewHolder> {
    /**
     * Shared by every cover: full display width and half that height, for example 1080 × 540 on a
     * 1080-pixel-wide screen.
     */
    private LinearLayout.LayoutParams lp_iv_title;
    /**
     * Bar width for an option holding 100% of the total: display width minus 60 dp.
     */
    private int amount_width;
    /**
     * One popup is reused by all entries and options.
     */
    private MyGuessPopupWindow myPopup;

    public GuessActivityAdapter(EventActivity activity, Fragment fragment) {
        super(activity, fragment);
        amount_width = activity.getWindowManager().getDefaultDisplay().getWidth() - DensityUtils.dip2px(60);
        myPopup = new MyGuessPopupWindow((BaseActivity) activity);
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        lp_iv_title = new LinearLayout.LayoutParams(width, width / 2);//竞猜封面图片大小
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.list_item_activity_guess, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, TTNews ttNews, int position) {
        GlideUtils.loadImageView(fragment, ttNews.imgurl, holder.iv_title);
        holder.tv_title.setText(ttNews.title);//设置竞猜标题
        holder.tv_closing_date.setText(DateFormedUtils.getTime_MM_dd_HH_MM(ttNews.deadline) + "截止");//设置竞猜截止时间
        addGuessItem(holder, ttNews, position);//添加竞猜选项
    }

    private void addGuessItem(final ViewHolder holder, final TTNews ttNews, final int position) {
        // Recycled holders still contain the rows of the previous entry, so they are removed first
        // to avoid stacking duplicates.
        holder.layout_group.removeAllViews();
        List<TTNews> options = ttNews.options_guess;//竞猜选项
        final ArrayList<GuessHolder> list = new ArrayList<>();
        // With no options, only a log line is written and the option area stays empty.
        if (options == null) {
            LogUtils.logE(TAG, "options is null");
            return;
        }
        //计算总金币
        float total = 0;
        // Example: options with 300 and 100 gold give a total of 400, which each row uses for its
        // bar ratio.
        for (TTNews tTNews : options){
            total += tTNews.guessAmount;
        }
        //添加竞猜选项
        for (int i = 0; i < options.size(); i++) {
            // Each GuessHolder adds its own view to layout_group in its constructor. All the rows
            // share this one list, so any row can reach its siblings.
            list.add(new GuessHolder(holder.layout_group, options.get(i), total, list, position));
            list.get(i).setNum(i);
            final int num = i;
            list.get(i).getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The activity is cast to GuessPagerActivity, so the adapter must be built
                    // with that activity or a tap throws ClassCastException.
                    if (((GuessPagerActivity)activity).getGold() < 100) {
                        ToastUtils.getInstance().makeToast("金币不足100，无法进行投注");
                        return;
                    }
                    // Leaves exactly one option selected: the tapped one.
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelected(i == num);
                    }
                    myPopup.setHolder(list.get(num),ttNews.id).show();
                }
            });
        }
    }

    /**
     * Calls both the popup's own dismissPopup and the PopupWindow dismiss.
     */
    public void dismissPopup() {
        myPopup.dismissPopup();
        myPopup.dismiss();
    }

    public class ViewHolder extends CustomViewHolder {
        ImageView iv_title;//竞猜封面
        TextView tv_title;//竞猜标题
        TextView tv_closing_date;//截止时间
        LinearLayout layout_group;//竞猜选项容器

        public ViewHolder(View view) {
            super(view);
            // The fields are used right after super(view), so they must already be assigned when
            // it returns.
            iv_title.setLayoutParams(lp_iv_title);
        }
    }

    public class GuessHolder implements PopupWindow.OnDismissListener {
        private View view;
        private View line_proportion;
        private TextView tv_num;
        private TextView tv_odds;
        private TextView tv_odds_info;
        private TextView tv_text;
        private RelativeLayout layout_list_item_guess;

        private boolean is_selected;
        private TTNews ttNews = null;
        private float amount;
        private List<GuessHolder> list;
        private int position;

        public GuessHolder(ViewGroup parent, TTNews ttNews, float amount, List<GuessHolder> list, int position) {
            is_selected = false;
            // Inflated with a null parent, so the layout attributes on the XML root are ignored
            // and the row gets default params from the later addView.
            view = activity.getLayoutInflater().inflate(R.layout.list_item_guess, null);
            this.ttNews = ttNews;
            this.amount = amount;
            this.list = list;
            this.position = position;
            try {
                // init() reads tv_text, tv_odds, tv_odds_info and line_proportion, so they must be
                // assigned by this call; an exception here is only printed.
                InitViewByIdUtils.init(this, view);
            } catch (Exception e) {
                e.printStackTrace();
            }
            init();
            parent.addView(view);
        }

        private void init() {
            tv_text.setText(ttNews.optionName);//竞猜选项
            tv_odds.setText("赔率 " + MathUtils.getDouble(ttNews.optionOdds, "#.00"));//赔率
            tv_odds_info.setText(ttNews.guessCount + "人投入" + ttNews.guessAmount + "金币");//投注人数和下注金额
            int width = 0;
            // Example: an amount_width of 960 px with 300 of 400 total gives a 720 px bar; a total
            // of zero keeps the width at 0.
            if (amount != 0) {
                width = (int) (ttNews.guessAmount / amount * amount_width);
            }
            LogUtils.logE(TAG,"guessAmount = "+ttNews.guessAmount);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, DensityUtils.dip2px(3));
            line_proportion.setLayoutParams(lp);
        }

        public View getView() {
            return view;
        }

        public void setSelected(boolean flag) {
            is_selected = flag;
            layout_list_item_guess.setSelected(flag);
            tv_num.setSelected(flag);
            tv_text.setSelected(flag);
            tv_odds.setSelected(flag);
        }

        public boolean getSelected() {
            return is_selected;
        }

        /**
         * Shows a 1-based number, so index 0 is displayed as "1".
         */
        public void setNum(int num) {
            tv_num.setText(num + 1 + "");
        }

        public TTNews getTTnews() {
            return ttNews;
        }

        public float getAmount() {
            return amount;
        }

        public int getPosition() {
            return position;
        }

        /**
         * Clears the selection of every row in the shared list, not just this one.
         */
        @Override
        public void onDismiss() {
            for (GuessHolder guessHolder : list) {
                guessHolder.setSelected(false);
            }
        }
    }
}
