/*
 * Shows a list of books, each row with a cover, title, author, intro and a status icon that
 * reflects purchase state, on top of the header, footer and content handling of
 * CustomRecyclerAdapter. Tapping a row opens the book's detail page, while tapping the icon either
 * opens the reader, resuming at the stored chapter and section, or starts a purchase. A purchase
 * goes through a bottom popup whose button posts userId and bookId to the book_pay URL. On success
 * the row is marked paid in place, and an insufficient-balance error brings up a dialog offering
 * the coin purchase page.
 */
package com.velvoto.titan.adapter;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.BookDetailActivity;
import com.velvoto.titan.activity.BookListActivity;
import com.velvoto.titan.activity.BookReadActivity;
import com.velvoto.titan.activity.BuyTGoldActivity;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.BookBean;
import com.velvoto.titan.bean.BuyBookReply;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.ActivityUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.GuessBillDialog;

public class BookListRecyclerViewAdapter
        extends CustomRecyclerAdapter<BookBean.ContentBean.ListBean,BookListRecyclerViewAdapter.HeaderViewHolder,
        BookListRecyclerViewAdapter.FooterViewHolder, BookListRecyclerViewAdapter.ContentViewHolder> {
    private final BaseActivity mActivity;

    public BookListRecyclerViewAdapter(EventActivity mActivity) {
        super(mActivity);
        // Also cast to BookListActivity when the popup is shown, so the adapter needs that
        // activity for purchases.
        this.mActivity = (BaseActivity) mActivity;
    }

    @Override
    protected BookListRecyclerViewAdapter.HeaderViewHolder getHeaderViewHolder(View v) {
        // Returns null when no header view is given.
        return v == null ?  null: new HeaderViewHolder(v);
    }

    @Override
    protected FooterViewHolder getFooterViewHolder(View v) {
        return v == null ?  null: new FooterViewHolder(v);
    }

    @Override
    protected ContentViewHolder getContentViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_booklist, viewGroup, false);
        return new ContentViewHolder(view);
    }

    @Override
    protected void onBindHeaderViewHolder(CustomRecyclerAdapter.HeaderViewHolder holder, int position) {
    }

    @Override
    protected void onBindFooterViewHolder(BottomViewHolder holder, int position) {
    }

    @Override
    protected void onBindContentViewHolder(ContentViewHolder customRecyclerHolder, BookBean.ContentBean.ListBean item, int position) {
        ContentViewHolder mHolder = customRecyclerHolder;
        GlideUtils.loadRoundedCornersImageView(activity, item.getImage(), mHolder.book_img, 1);
        mHolder.book_title.setText(item.getBook_name());
        mHolder.book_author.setText(item.getAuthor_name());
        mHolder.book_desc.setText(item.getIntro_text());
        // Icon choice: paid == 1 shows the read icon even when free_try is set; otherwise free_try
        // shows the trial icon, and anything else shows the buy icon.
        if(item.getPaid() == 1) {
            mHolder.book_status.setImageResource(R.mipmap.tab_yuedu);
        } else {
            if(item.isFree_try()) {
                mHolder.book_status.setImageResource(R.mipmap.tab_shidu);
            } else {
                mHolder.book_status.setImageResource(R.mipmap.tab_goumai);
            }
        }
        // Opens the detail page with the id as a string, then logs the click with id, name and
        // author.
        customRecyclerHolder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(mActivity, BookDetailActivity.class);
            intent.putExtra("book_id", String.valueOf(item.getId()));
            mActivity.startActivity(intent);
            LogModel.getInstance().putLogToDb(mActivity, LogIdEnum.BOOKLIST_BOOKCLICK, LogValueFactory.createBookListClickValue(String.valueOf(item.getId()), item.getBook_name(), item.getAuthor_name()));

        });
        mHolder.book_status.setOnClickListener(view -> {
            // Paid and trial books go to the reader; the log value tells a paid read apart from a
            // trial read.
            if(item.getPaid() == 1 || item.isFree_try()){
                //1.0去阅读
                if(item.getPaid() == 1)
                    LogModel.getInstance().putLogToDb(mActivity, LogIdEnum.BOOKLIST_OPERATE, LogValueFactory.createBookListButtonClickValue(LogValueFactory.ValueEnum.BOOK_READ, String.valueOf(item.getId()), item.getBook_name(), item.getAuthor_name()));
                else
                    LogModel.getInstance().putLogToDb(mActivity, LogIdEnum.BOOKLIST_OPERATE, LogValueFactory.createBookListButtonClickValue(LogValueFactory.ValueEnum.BOOK_TRYREAD, String.valueOf(item.getId()), item.getBook_name(), item.getAuthor_name()));
                // Stored progress is used only when it splits into exactly two parts: 12,3 gives
                // chapter 12 section 3, while 12 or 12,3,4 leaves both null and the reader gets no
                // position extras.
                String oldProgress = SPUtils.getInstance().getReadBookProgress(String.valueOf(item.getId()));
                String chapterId = null;
                String sectionId = null;
                if (oldProgress != null && !oldProgress.equals("")) {
                    String[] chapter_id_progress = oldProgress.split(",");
                    //阅读进度格式为 章节id,小节id
                    if (chapter_id_progress.length == 2) {
                        chapterId = chapter_id_progress[0];
                        sectionId = chapter_id_progress[1];
                    }
                }
                Intent intent = new Intent(mActivity, BookReadActivity.class);
                intent.putExtra("book_id", String.valueOf(item.getId()));
                if (chapterId != null && sectionId != null) {
                    intent.putExtra("chapterId", chapterId);
                    intent.putExtra("sectionId", sectionId);
                }
                intent.putExtra("book_name", item.getBook_name());
                // The price is passed as the string form of getAmount.
                intent.putExtra("book_price", String.valueOf(item.getAmount()));
                intent.putExtra("author_name", item.getAuthor_name());
                mActivity.startActivity(intent);
            } else {
                //去购买
                if(SPUtils.getInstance().isLogin())
                showSubscribePop(item, mHolder);
                else {
                    mActivity.startActivity(RegisterOrLoginActivity.class);
                }
            }
        });
    }

    /**
     * Holds the most recent popup; subscribeRequest's callbacks dismiss whatever popup this holds
     * when the reply arrives.
     */
    PopupWindow mSubscribePop;
    /**
     * Builds a full-width popup at the bottom of BookListActivity's list showing the price in T
     * coins; the screen animation is switched on before showing and off again by the dismiss
     * listener.
     */
    private void showSubscribePop(BookBean.ContentBean.ListBean item, ContentViewHolder holder) {
        View ppwView = LayoutInflater.from(mActivity).inflate(R.layout.pop_window_bookmsg_subscribe, null);
        final TextView buy_view = (TextView)ppwView.findViewById(R.id.tv_book_cost);
        TextView title = (TextView)ppwView.findViewById(R.id.dialog_title);
        title.setText("购买");
        String title_name = "支付：" + item.getAmount() + "T币";
        buy_view.setText(title_name);
        mSubscribePop = new PopupWindow(ppwView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mSubscribePop.setFocusable(true);
        mSubscribePop.setAnimationStyle(R.style.PopupWindowAnim);
        mSubscribePop.setBackgroundDrawable(new BitmapDrawable());
        mSubscribePop.setOutsideTouchable(true);
        mSubscribePop.setOnDismissListener(() -> mActivity.startIvScreenAnim(false));
        buy_view.setOnClickListener(view -> {
            // The buy text stays unclickable until the request finishes, so repeated taps send one
            // request; both success and failed turn it back on.
            buy_view.setClickable(false);
            subscribeRequest(buy_view, item, holder);
        });
        mActivity.startIvScreenAnim(true);
        mSubscribePop.showAtLocation(((BookListActivity)mActivity).mRecyclerView, Gravity.BOTTOM, 0, 0);
    }

    private GuessBillDialog billDialog;
    /**
     * Posts userId and bookId to the book_pay path on the base URL from the app's init data, then
     * acts on the reply's type field.
     */
    private void subscribeRequest(final TextView buy_view, final BookBean.ContentBean.ListBean item, final ContentViewHolder holder) {
        String url = TTApp.getApp().initEntity.getApp().getUrls().getBook_pay();
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String res) {
                buy_view.setClickable(true);
                try {
                    BuyBookReply reply = JSONObject.parseObject(res, BuyBookReply.class);
                    // The shared item is marked paid and the icon changed in place, so later binds
                    // and taps treat the book as readable without reloading the list.
                    if("success".equals(reply.getType())){
                        if(reply.getContent().getMsg() != null)
                            ToastUtils.getInstance().makeToast(reply.getContent().getMsg());
                        //2.1 刷新订阅状态
                        item.setPaid(1);
                        holder.book_status.setImageResource(R.mipmap.tab_yuedu);
                        mSubscribePop.dismiss();
                        LogModel.getInstance().putLogToDb(mActivity, LogIdEnum.BOOKLIST_OPERATE, LogValueFactory.createBookListButtonClickValue(LogValueFactory.ValueEnum.BOOK_BUY, String.valueOf(item.getId()), item.getBook_name(), item.getAuthor_name()));
                    } else if("error".equals(reply.getType())){
                        // When BookListActivity is not in the foreground the error is dropped and
                        // the popup is left open.
                        if(!ActivityUtils.getInstance().isForeground(mActivity, "com.velvoto.titan.activity.BookListActivity")){
                            return;
                        }
                        String desc = reply.getErrMsg();
                        // Any message other than the insufficient-balance one is shown as a toast;
                        // that one opens a two-button dialog whose right button goes to the coin
                        // purchase page.
                        if(!"T币不足".equals(desc)){
                            ToastUtils.getInstance().makeToast(desc);
                        }else{

                            billDialog = new GuessBillDialog(mActivity,new GuessBillDialog.ComfirmListener(){

                                @Override
                                public void onClickLeft() {
                                    billDialog.dismiss();
                                }

                                @Override
                                public void onClickRight() {
                                    mActivity.startActivity(BuyTGoldActivity.class);
                                }
                            });

                            billDialog.setTitle("温馨提示");
                            billDialog.setContent("T币不足，是否前往购买T币？");
                            billDialog.setLeftBtn("取消");
                            billDialog.setRightBtn("确定");
                            billDialog.setSingle(false);
                            billDialog.show();
                        }
                        // The popup closes after either error branch.
                        mSubscribePop.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed() {
                buy_view.setClickable(true);
            }
        }, "userId", SPUtils.getInstance().getUid(), "bookId", String.valueOf(item.getId()));
    }

    public class HeaderViewHolder extends CustomRecyclerAdapter.HeaderViewHolder  {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class FooterViewHolder extends CustomRecyclerAdapter.BottomViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Row views read by onBindContentViewHolder for the cover, status icon and three text lines.
     */
    public class ContentViewHolder extends CustomRecyclerAdapter.ContentViewHolder  {
        ImageView book_img, book_status;
        TextView book_title, book_author, book_desc;
        RelativeLayout book_item_layout;
        public ContentViewHolder(View itemView) {
            super(itemView);
        }
    }
}
