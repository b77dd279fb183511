/*
 * Builds the rows of a reading home screen from one NewsPaperRead object. Each row's TYPE picks
 * one of four sections: a banner header with shortcut tiles, a recent-publications grid, a
 * newspaper category with up to three covers, or a book block with up to three books.
 * onCreateViewHolder always inflates the same layout, and binding shows one section container
 * while hiding the other three. The row list comes from the inherited dataList, but the section
 * methods read their content from the bean field, so setDataList must run before rows bind. Taps
 * open detail or list activities through mainActivity, and many of them also write a LogModel
 * entry.
 */
package com.velvoto.titan.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lany.banner.BannerView;
import com.lany.banner.SimpleBannerAdapter;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.BookDetailActivity;
import com.velvoto.titan.activity.BookListActivity;
import com.velvoto.titan.activity.BookMsgActivity;
import com.velvoto.titan.activity.BookShelfActivity;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.activity.ReadPaperCommonListActivity;
import com.velvoto.titan.activity.ReadPdfActivity;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.activity.TTVedioActivity;
import com.velvoto.titan.activity.member.MyVipActivity;
import com.velvoto.titan.autolayout.AutoRelativeLayout;
import com.velvoto.titan.autolayout.utils.AutoUtils;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.NewsPaperRead;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.view.MyGridLayoutManager;

import java.util.List;

public class NewsPaperReadAdapter extends CustomAdapter<NewsPaperRead,CustomViewHolder> implements View.OnClickListener {
    /**
     * Whole-screen data stored by setDataList. All four section bind methods read this field and
     * never use their own bean parameter, which shadows it.
     */
    private NewsPaperRead bean;
    /**
     * Hosting activity, used as the context for intents, image loading, screen width and logging.
     */
    private final BaseActivity mainActivity;
    private int status;

    public NewsPaperReadAdapter(EventActivity activity) {
        super(activity);
        // Throws ClassCastException unless the given EventActivity is also a BaseActivity.
        this.mainActivity=(BaseActivity)activity;
        this.status=status;
    }
    /**
     * Only stores the reference and does not notify the adapter, so rows already bound keep their
     * content until they rebind. The inner recent-grid adapter reads through this same reference.
     */
    public final void setDataList(NewsPaperRead bean) {
        this.bean=bean;
    }
    @Override
    public int getItemViewType(int position) {
        // TYPE values 1 to 4 pass through unchanged. Any other value becomes -1, which
        // onBindViewHolder's switch has no case for, so such a row is left as inflated.
        int i = dataList.get(position).TYPE;
        int viewType = -1;
        switch (i) {
            case 1:
                viewType = 1;
                break;
            case 2:
                viewType = 2;
                break;
            case 3:
                viewType = 3;
                break;
            case 4:
                viewType = 4;
                break;
        }
        return viewType;
    }
    @Override
    public int getViewTypeCount() {
        return 8;
    }

    @Override
    protected CustomViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // All view types use one layout that holds all four section containers. The visibility
        // calls at the top of each add method reset a recycled holder to the right section.
        View view = inflater.inflate(R.layout.list_item_newspaper_read, parent,false);
        return new ContentViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(CustomViewHolder holder1, NewsPaperRead bean, int position) {
        // Derives the type again from the position rather than from the holder. Each case casts to
        // ContentViewHolder, which is the only holder onCreateViewHolder returns.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case 1:
                addHeaderData((ContentViewHolder) holder1,bean,position);
                break;
            case 2:
                addRecentDatas((ContentViewHolder) holder1,bean,position);
                break;
            case 3:
                addMiddleDatas((ContentViewHolder) holder1,bean,position);
                break;
            case 4:
                addBookDatas((ContentViewHolder) holder1,bean,position);
                break;
        }
    }

    private void addHeaderData(ContentViewHolder holder, NewsPaperRead bean, int position) {
        // Fresh params give the header container 15dp margins on top, left and right. The banner
        // width below subtracts 30dp, the sum of the two side margins.
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams1.topMargin = DensityUtils.dip2px(15);
        layoutParams1.leftMargin = DensityUtils.dip2px(15);
        layoutParams1.rightMargin = DensityUtils.dip2px(15);
        holder.header_loop_item.setLayoutParams(layoutParams1);
        holder.header_loop_item.setVisibility(View.VISIBLE);
        holder.recent_publish.setVisibility(View.GONE);
        holder.commom_newspaper_layout.setVisibility(View.GONE);
        holder.book_item_layout.setVisibility(View.GONE);

        // The banner is shown only when loop data exists with at least one entry. Otherwise it is
        // hidden and no banner adapter is set.
        if ((this.bean.mLoopImageItemBean != null)&&(this.bean.mLoopImageItemBean.datas!=null && this.bean.mLoopImageItemBean.datas.size()>0)){
            holder.loop_banner.setVisibility(View.VISIBLE);
            holder.loop_banner.setStyle(1);
            // Reuses the banner's current params; the cast succeeds only while those params are
            // RelativeLayout params.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.loop_banner.getLayoutParams();
            layoutParams.width= AutoUtils.getScreenWidth(mainActivity)-DensityUtils.dip2px(30);
            // Height is the banner width divided by 2.6, truncated. If the screen is 1080px and
            // dip2px(30) gives 90, the width is 990 and the height is (int)(990 / 2.6) = 380.
            layoutParams.height=(int)((AutoUtils.getScreenWidth(mainActivity)-DensityUtils.dip2px(30))/2.6);
            holder.loop_banner.setLayoutParams(layoutParams);
         holder.loop_banner.setAdapter(new SimpleBannerAdapter<NewsPaperRead.LoopImageItemBean.DatasBean>(this.bean.mLoopImageItemBean.datas) {
             @Override
             public void bindImage(ImageView imageView, NewsPaperRead.LoopImageItemBean.DatasBean datasBean) {
                 // Banner images load with a corner-radius argument of 6, while every other image
                 // in this adapter passes 1.
                 GlideUtils.loadRoundedCornersImageView(mainActivity,datasBean.image,imageView,6);
             }

             @Override
             public void bindTitle(TextView titleView, NewsPaperRead.LoopImageItemBean.DatasBean datasBean) {
                 super.bindTitle(titleView, datasBean);
             }

             @Override
             public void onItemClicked(int position, NewsPaperRead.LoopImageItemBean.DatasBean info) {
                // info.type chooses the target. 0 opens TTVedioActivity with the item URL, 2 opens
                // news detail by jump_id, 16 opens BookMsgActivity, 17 opens book detail, and 18
                // opens the member page; any other type does nothing. Each logged tap records the
                // banner position as a string plus a label.
                if (info!=null) {
                    //网页
                    if (info.type == 0) {
                        TTVedioActivity.toTTVedioActivity(mainActivity,null,info.getUrl());
                        LogModel.getInstance().putLogToDb(mainActivity, LogIdEnum.NEWSPAPER_SLIDESHOW, LogValueFactory.createLoopImageValue(position + "", "网页"));
                    } else if (info.type == 2) {

                        //新闻
                        Intent intent = new Intent(mainActivity, NewsDetailActivity.class);
                        intent.putExtra("jump_id", info.id);
                        mainActivity.startActivity(intent);
                        LogModel.getInstance().putLogToDb(mainActivity, LogIdEnum.NEWSPAPER_SLIDESHOW, LogValueFactory.createLoopImageValue(position + "", "新闻"));
                    } else if (info.type == 16) {

                        //报刊
                        Intent intent = new Intent(mainActivity, BookMsgActivity.class);
                        Bundle bundle = new Bundle();
                        // The ttNews key carries the id as an int bundle extra, the same key every
                        // BookMsgActivity launch in this adapter uses.
                        bundle.putInt("ttNews", info.getId());
                        intent.putExtras(bundle);
                        mainActivity.startActivity(intent);
                        LogModel.getInstance().putLogToDb(mainActivity, LogIdEnum.NEWSPAPER_SLIDESHOW, LogValueFactory.createLoopImageValue(position + "", "报刊"));
                    } else if (info.type == 17) {

                        Intent intent = new Intent(mainActivity, BookDetailActivity.class);
                        // book_id is sent as a String, as in the book slots further down.
                        intent.putExtra("book_id", String.valueOf(info.getId()));
                        mainActivity.startActivity(intent);
                        LogModel.getInstance().putLogToDb(mainActivity, LogIdEnum.NEWSPAPER_SLIDESHOW, LogValueFactory.createLoopImageValue(position + "", "书籍"));
                    } else if (info.type == 18) {
                        // The member page needs a signed-in user. Otherwise the login screen opens
                        // and no log entry is written.
                        if (SPUtils.getInstance().isLogin()) {
                            //会员
                            Intent intent = new Intent(mainActivity, MyVipActivity.class);
                            mainActivity.startActivity(intent);
                            LogModel.getInstance().putLogToDb(mainActivity, LogIdEnum.NEWSPAPER_SLIDESHOW, LogValueFactory.createLoopImageValue(position + "", "会员"));

                        } else {
                            mainActivity.startActivity(RegisterOrLoginActivity.class);
                        }

                    }
                }
             }
         });}else {
            holder.loop_banner.setVisibility(View.GONE);
        }
        // The four shortcut tiles share this adapter's onClick, which tells them apart by view id.
        // They are wired whether or not the banner is shown.
        holder.newspaper_layout.setOnClickListener(this);
        holder.magazine_layout.setOnClickListener(this);
        holder.book_layout.setOnClickListener(this);
        holder.bookshelf_layout.setOnClickListener(this);
    }

    private void addRecentDatas(ContentViewHolder holder, NewsPaperRead bean, int position) {
        holder.header_loop_item.setVisibility(View.GONE);
        holder.recent_publish.setVisibility(View.VISIBLE);
        holder.commom_newspaper_layout.setVisibility(View.GONE);
        holder.book_item_layout.setVisibility(View.GONE);
        // A type-2 row requires mRecentItemBean and its content to be non-null, since both are
        // dereferenced directly here.
        List<NewsPaperRead.RecentItemBean.ContentBean.ListBean> recent_list = this.bean.mRecentItemBean.getContent().getList();
        // With a null or empty list the grid keeps whatever adapter and manager it already had.
        if (recent_list!=null && recent_list.size()>0) {
            // A new three-column manager and a new inner adapter are created on every bind. The
            // inner adapter takes no list; it reads this.bean itself.
            MyGridLayoutManager myGridLayoutManager = new MyGridLayoutManager(mainActivity,3,false);
            RecentPublishGrideViewAdapter recentPublishGrideViewAdapter = new RecentPublishGrideViewAdapter(myGridLayoutManager);
            holder.recent_publish_grid_view.setAdapter(recentPublishGrideViewAdapter);
            // Keeps items laid out from the first position onward.
            myGridLayoutManager.setReverseLayout(false);
            holder.recent_publish_grid_view.setLayoutManager(myGridLayoutManager);
            recentPublishGrideViewAdapter.notifyDataSetChanged();
        }
    }
    private void addMiddleDatas(ContentViewHolder holder, NewsPaperRead bean, int position) {
        holder.header_loop_item.setVisibility(View.GONE);
        holder.recent_publish.setVisibility(View.GONE);
        holder.commom_newspaper_layout.setVisibility(View.VISIBLE);
        holder.book_item_layout.setVisibility(View.GONE);
        int index ;
        if (this.bean != null) {
            // Maps the adapter position to an index in the middle list, counting row 0 as the
            // header and, when recent items exist, row 1 as the recent grid. With recent items,
            // position 3 gives index 1; without them, position 3 gives index 2.
            if (this.bean.mRecentItemBean != null &&
                    this.bean.mRecentItemBean.getContent() != null
                    && this.bean.mRecentItemBean.getContent().getList() != null
                    && this.bean.mRecentItemBean.getContent().getList().size() > 0) {
             index=position - 2;
            }else {
                index=position - 1;
            }
        }else {
            index=position - 1;
        }

        // The derived index must fall inside the middle list, or get throws
        // IndexOutOfBoundsException. mMiddleItemBean and its content are read without null checks.
        NewsPaperRead.MiddleItemBean.ContentBean.ListBean dataList = this.bean.mMiddleItemBean.getContent().getList().get(index);
        holder.common_newspaper_item_name.setText(dataList.type_name);
        // Type id 11 leads to the common list screen and any other id to the PDF reader. Both
        // receive the id as a string, and the tap is logged with the category name.
        holder.common_newspaper_check_all.setOnClickListener(view -> {
            if (dataList.getType_id() == 11) {
                Intent intent = new Intent(mainActivity, ReadPaperCommonListActivity.class);
                intent.putExtra("typeId",String.valueOf(dataList.getType_id()));
                mainActivity.startActivity(intent);
            }else {
                Intent intent = new Intent(mainActivity, ReadPdfActivity.class);
                intent.putExtra("typeId",String.valueOf(dataList.getType_id()));
                mainActivity.startActivity(intent);
            }
            LogModel.getInstance().putLogToDb(mainActivity, LogIdEnum.NEWSPAPER_MORE, LogValueFactory.createContentMoreValue(dataList.type_name));
        });
        // All three slots are hidden first, so a recycled row bound to fewer newspapers shows no
        // leftover covers.
        holder.commom_newspaper_1_layout.setVisibility(View.GONE);
        holder.commom_newspaper_2_layout.setVisibility(View.GONE);
        holder.commom_newspaper_3_layout.setVisibility(View.GONE);
        // Cover width is a third of the screen minus 50dp, and the height is 1.4 times that. For a
        // 1080px screen where dip2px(50) gives 150, the width is 310 and the height is 434.
        double v = (AutoUtils.getScreenWidth(mainActivity) - DensityUtils.dip2px(50)) / 3;
        int imgWidth =(int) v;
        int imgHeight =(int) (v * 1.4);
        if (dataList!=null&&dataList.newspapers!=null &&dataList.newspapers.size()>0){
            // Every entry is passed on, but fillMiddleItemData fills only indexes 0 to 2.
            for (int i = 0; i < dataList.newspapers.size(); i++) {
                fillMiddleItemData(dataList,holder,i,imgWidth,imgHeight);
            }
        }
    }

    /**
     * Fills cover slot i with newspaper i, where v and v1 are the cover width and height in
     * pixels. For indexes above 2, the entry is fetched but no branch runs.
     */
    private void fillMiddleItemData(NewsPaperRead.MiddleItemBean.ContentBean.ListBean dataList, ContentViewHolder holder, int i, int v, int v1) {
        NewsPaperRead.MiddleItemBean.ContentBean.ListBean.NewspapersBean newspaper = dataList.newspapers.get(i);
        if (i == 0) {
            holder.commom_newspaper_1_layout.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = holder.commom_newspaper_1_img.getLayoutParams();
            layoutParams.width = v;
            layoutParams.height = v1;
            // This cast needs the image's params to be RelativeLayout params; setting them back
            // applies the new size.
            holder.commom_newspaper_1_img.setLayoutParams((RelativeLayout.LayoutParams) layoutParams);
            GlideUtils.loadRoundedCornersImageView(mainActivity, newspaper.getImgurl(), holder.commom_newspaper_1_img,1);
            holder.commom_newspaper_1_title.setText(newspaper.getNewspapertype());
            // Shows the update time from just after its first '-', so a yyyy-MM-dd value shows as
            // MM-dd. A value with no '-' shows whole, since indexOf returns -1 and the start
            // becomes 0. A null update time throws here.
            holder.commom_newspaper_1_date.setText(newspaper.getUpdatetime().substring(newspaper.getUpdatetime().indexOf("-")+1));
            // Opens the issue in BookMsgActivity by its id. Only this first slot writes a
            // content-click log, with the title, the update time and the category name.
            holder.commom_newspaper_1_layout.setOnClickListener(view ->{
                Intent intent = new Intent(mainActivity, BookMsgActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("ttNews", newspaper.getId());
                intent.putExtras(bundle);
                mainActivity.startActivity(intent);
                LogModel.getInstance().putLogToDb(mainActivity, LogIdEnum.NEWSPAPER_CONTENTCLICK, LogValueFactory.createContentValue(newspaper.getNewspapertype(), newspaper.getUpdatetime(), dataList.type_name));
            });

        } else if (i == 1) {
            // Second cover, filled like the first but with no log entry on tap.
            holder.commom_newspaper_2_layout.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = holder.commom_newspaper_2_img.getLayoutParams();
            layoutParams.width = v;
            layoutParams.height = v1;
            holder.commom_newspaper_2_img.setLayoutParams((RelativeLayout.LayoutParams) layoutParams);
            GlideUtils.loadRoundedCornersImageView(mainActivity, newspaper.getImgurl(), holder.commom_newspaper_2_img,1);
            holder.commom_newspaper_2_title.setText(newspaper.getNewspapertype());
            holder.commom_newspaper_2_date.setText(newspaper.getUpdatetime().substring(newspaper.getUpdatetime().indexOf("-")+1));
            holder.commom_newspaper_2_layout.setOnClickListener(view ->{
                Intent intent = new Intent(mainActivity, BookMsgActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("ttNews", newspaper.getId());
                intent.putExtras(bundle);
                mainActivity.startActivity(intent);
            });
        } else if (i == 2) {
            // Third cover, filled like the second, also without a log entry.
            holder.commom_newspaper_3_layout.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = holder.commom_newspaper_3_img.getLayoutParams();
            layoutParams.width = v;
            layoutParams.height = v1;
            holder.commom_newspaper_3_img.setLayoutParams((RelativeLayout.LayoutParams) layoutParams);
            GlideUtils.loadRoundedCornersImageView(mainActivity, newspaper.getImgurl(), holder.commom_newspaper_3_img,1);
            holder.commom_newspaper_3_title.setText(newspaper.getNewspapertype());
            holder.commom_newspaper_3_date.setText(newspaper.getUpdatetime().substring(newspaper.getUpdatetime().indexOf("-")+1));
            holder.commom_newspaper_3_layout.setOnClickListener(view ->{
                Intent intent = new Intent(mainActivity, BookMsgActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("ttNews", newspaper.getId());
                intent.putExtras(bundle);
                mainActivity.startActivity(intent);
            });
        }
    }
    /**
     * Books come from the middle item's content, so a type-4 row needs mMiddleItemBean set. The
     * position is not used, so every type-4 row shows the same books.
     */
    private void addBookDatas(ContentViewHolder holder, NewsPaperRead bean, int position) {
        holder.header_loop_item.setVisibility(View.GONE);
        holder.recent_publish.setVisibility(View.GONE);
        holder.commom_newspaper_layout.setVisibility(View.GONE);
        holder.book_item_layout.setVisibility(View.VISIBLE);
        List<NewsPaperRead.MiddleItemBean.ContentBean.BooksBean> books = this.bean.mMiddleItemBean.getContent().getBooks();
        // Check all opens the full book list and logs a more-tap under the books label.
        holder.book_check_all.setOnClickListener(view -> {
            Intent intent = new Intent(mainActivity, BookListActivity.class);
            mainActivity.startActivity(intent);
            LogModel.getInstance().putLogToDb(mainActivity, LogIdEnum.NEWSPAPER_MORE, LogValueFactory.createContentMoreValue("书籍"));
        });
        // All three book slots are hidden first, so a shorter list leaves no leftover entries from
        // a recycled row.
        holder.book_layout_1.setVisibility(View.GONE);
        holder.book_layout_2.setVisibility(View.GONE);
        holder.book_layout_3.setVisibility(View.GONE);
        if (books!=null &&books.size()>0){
            // Every book is passed on, but only indexes 0 to 2 map to a slot.
            for (int i = 0; i < books.size(); i++) {
                fillBookItemData(books,holder,i);
            }
        }
    }

    /**
     * Fills book slot i (0 to 2) with cover, name, author and intro text. A tap opens
     * BookDetailActivity with the id as a string under book_id.
     */
    private void fillBookItemData(List<NewsPaperRead.MiddleItemBean.ContentBean.BooksBean> books, ContentViewHolder holder, int i) {
        NewsPaperRead.MiddleItemBean.ContentBean.BooksBean booksBean = books.get(i);
        if (i == 0) {
            holder.book_layout_1.setVisibility(View.VISIBLE);
            GlideUtils.loadRoundedCornersImageView(mainActivity, booksBean.getImage(), holder.book_img_1,1);
            holder.book_title_1.setText(booksBean.getBook_name());
            holder.book_author_1.setText(booksBean.getAuthor_name());
            holder.book_desc_1.setText(booksBean.getIntro_text());
            // Only the first slot logs the tap, with an empty update time and the books label as
            // its category.
            holder.book_layout_1.setOnClickListener(view -> {
                Intent intent = new Intent(mainActivity, BookDetailActivity.class);
                intent.putExtra("book_id",String.valueOf(booksBean.getId()));
                mainActivity.startActivity(intent);
                LogModel.getInstance().putLogToDb(mainActivity, LogIdEnum.NEWSPAPER_CONTENTCLICK, LogValueFactory.createContentValue(booksBean.getBook_name(), "", "书籍"));
            });
        } else if (i == 1) {
            // Second book slot, filled like the first but with no log entry on tap.
            holder.book_layout_2.setVisibility(View.VISIBLE);
            GlideUtils.loadRoundedCornersImageView(mainActivity, booksBean.getImage(), holder.book_img_2,1);
            holder.book_title_2.setText(booksBean.getBook_name());
            holder.book_author_2.setText(booksBean.getAuthor_name());
            holder.book_desc_2.setText(booksBean.getIntro_text());
            holder.book_layout_2.setOnClickListener(view->{
                Intent intent = new Intent(mainActivity, BookDetailActivity.class);
                intent.putExtra("book_id",String.valueOf(booksBean.getId()));
                mainActivity.startActivity(intent);
            });
        } else if (i == 2) {
            // Third book slot, also without a log entry on tap.
            holder.book_layout_3.setVisibility(View.VISIBLE);
            GlideUtils.loadRoundedCornersImageView(mainActivity, booksBean.getImage(), holder.book_img_3,1);
            holder.book_title_3.setText(booksBean.getBook_name());
            holder.book_author_3.setText(booksBean.getAuthor_name());
            holder.book_desc_3.setText(booksBean.getIntro_text());
            holder.book_layout_3.setOnClickListener(view -> {
                Intent intent = new Intent(mainActivity, BookDetailActivity.class);
                intent.putExtra("book_id",String.valueOf(booksBean.getId()));
                mainActivity.startActivity(intent);
            });
        }
    }
    @Override
    public void onClick(View view) {
        // Handles the four shortcut tiles wired in addHeaderData; any other id matches no case and
        // does nothing.
        switch (view.getId()){
            case R.id.newspaper_layout:
                Intent intent = new Intent(mainActivity, ReadPaperCommonListActivity.class);
                // Newspapers open the common list screen with type id "11", the same id for which
                // the category check-all also goes there.
                intent.putExtra("typeId","11");
                mainActivity.startActivity(intent);
                LogModel.getInstance().putLogToDb(mainActivity, LogIdEnum.NEWSPAPER_MIDDLEAREA, LogValueFactory.createMiddleAearValue("报纸"));
                break;
            case R.id.magazine_layout:
                Intent intent1 = new Intent(mainActivity, ReadPdfActivity.class);
                // Magazines open the PDF reader with the show_magazine flag instead of a type id.
                intent1.putExtra("show_magazine",true);
                mainActivity.startActivity(intent1);
                LogModel.getInstance().putLogToDb(mainActivity, LogIdEnum.NEWSPAPER_MIDDLEAREA, LogValueFactory.createMiddleAearValue("杂志"));
                break;
            case R.id.book_layout:
                // Books open the full book list, the same screen as the book section's check all.
                Intent bookIntent = new Intent(mainActivity, BookListActivity.class);
                mainActivity.startActivity(bookIntent);
                LogModel.getInstance().putLogToDb(mainActivity,LogIdEnum.NEWSPAPER_MIDDLEAREA, LogValueFactory.createMiddleAearValue("书籍"));
                break;
            case R.id.bookshelf_layout:
                    // The shelf needs a signed-in user. Otherwise login() opens the login screen
                    // and nothing is logged.
                    if (SPUtils.getInstance().isLogin()) {
                        Intent bookShelfIntent = new Intent(mainActivity, BookShelfActivity.class);
                        mainActivity.startActivity(bookShelfIntent);
                        LogModel.getInstance().putLogToDb(mainActivity, LogIdEnum.NEWSPAPER_MIDDLEAREA, LogValueFactory.createMiddleAearValue("书架"));

                    }else {
                          login();
                    }
                break;

        }
    }
    /**
     * Opens the register/login screen with an explicit Intent. The banner's member branch reaches
     * the same screen through BaseActivity's startActivity(Class) overload.
     */
    private void login() {
        Intent intent = new Intent(mainActivity, RegisterOrLoginActivity.class);
        mainActivity.startActivity(intent);
    }

    /**
     * The one holder type for all rows. The bind methods read its view fields and, for types 1 to
     * 4, leave exactly one of header_loop_item, recent_publish, commom_newspaper_layout and
     * book_item_layout visible.
     */
    public class ContentViewHolder extends CustomViewHolder{
        RelativeLayout newspaper_layout;
        RelativeLayout magazine_layout;
        RelativeLayout book_layout;
        RelativeLayout bookshelf_layout;
        RecyclerView recent_publish_grid_view;
        AutoRelativeLayout recent_publish;
        RelativeLayout commom_newspaper_1_layout;
        ImageView commom_newspaper_1_img;
        TextView commom_newspaper_1_title;
        TextView commom_newspaper_1_date;
        RelativeLayout commom_newspaper_2_layout;
        ImageView commom_newspaper_2_img;
        TextView commom_newspaper_2_title;
        TextView commom_newspaper_2_date;
        RelativeLayout commom_newspaper_3_layout;
        ImageView commom_newspaper_3_img;
        TextView commom_newspaper_3_title;
        TextView commom_newspaper_3_date;
        RelativeLayout header_loop_item;
        RelativeLayout commom_newspaper_layout;
        TextView common_newspaper_item_name;
        TextView common_newspaper_check_all;
        BannerView loop_banner;
        RelativeLayout book_layout_1;
        RelativeLayout book_layout_2;
        RelativeLayout book_layout_3;
        TextView book_title_1;
        TextView book_title_2;
        TextView book_title_3;
        TextView book_author_1;
        TextView book_author_2;
        TextView book_author_3;
        TextView book_desc_1;
        TextView book_desc_2;
        TextView book_desc_3;
        RelativeLayout book_header;
        ImageView book_img_1;
        ImageView book_img_2;
        ImageView book_img_3;
        TextView book_check_all;
        RelativeLayout book_item_layout;


        public ContentViewHolder(View view) {
            super(view);
        }
    }
    /**
     * Grid adapter for the recent row. It keeps no list of its own: both the count and the items
     * are read live from the outer bean's recent list, so they always match whatever setDataList
     * last stored.
     */
    public class RecentPublishGrideViewAdapter extends RecyclerView.Adapter<RecentPublishGrideViewAdapter.RecentPublishViewHolder> {
        GridLayoutManager gridLayoutManager;
        public RecentPublishGrideViewAdapter(GridLayoutManager gridLayoutManager) {
        this.gridLayoutManager=gridLayoutManager;
        }

        @Override
        public RecentPublishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with mainActivity as the context rather than the parent's.
            View view = LayoutInflater.from(mainActivity).inflate(R.layout.list_item_newspaper_read_recent_publish, parent,false);
            return new RecentPublishViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecentPublishViewHolder holder, int position) {
            // The position indexes straight into the outer bean's recent list, the same list
            // getItemCount measures.
            NewsPaperRead.RecentItemBean.ContentBean.ListBean listBean = bean.mRecentItemBean.getContent().getList().get(position);
            // Opens the issue in BookMsgActivity and logs the tap with its type, update time and
            // the recent-publication label as category.
            holder.recnet_publish_layout.setOnClickListener(view -> {
                Intent intent = new Intent(mainActivity, BookMsgActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("ttNews", listBean.getId());
                intent.putExtras(bundle);
                mainActivity.startActivity(intent);
                LogModel.getInstance().putLogToDb(mainActivity, LogIdEnum.NEWSPAPER_CONTENTCLICK, LogValueFactory.createContentValue(listBean.getNewspapertype(), listBean.getUpdatetime(), "最近发布"));
            });
            // Fixes each cover at 108 by 152 dp, converted by dip2px, by changing the existing
            // params object in place.
            ViewGroup.LayoutParams layoutParams = holder.recent_publish_img.getLayoutParams();
            layoutParams.width=DensityUtils.dip2px(108);
            layoutParams.height=DensityUtils.dip2px(152);
            GlideUtils.loadRoundedCornersImageView(mainActivity,listBean.getImgurl(),holder.recent_publish_img,1);
            holder.recent_publish_title.setText(listBean.getNewspapertype());
            // Same date trimming as the newspaper slots: the text after the first '-', or the
            // whole value if there is none.
            holder.recent_publish_date.setText(listBean.getUpdatetime().substring(listBean.getUpdatetime().indexOf("-")+1));
        }

        @Override
        public int getItemCount() {
            // Reads the size from the outer bean on every call. addRecentDatas only sets this
            // adapter when that list is non-empty.
            return NewsPaperReadAdapter.this.bean.mRecentItemBean.getContent().getList().size();
        }
        class RecentPublishViewHolder extends RecyclerView.ViewHolder {
            AutoRelativeLayout recnet_publish_layout;
            ImageView recent_publish_img;
            TextView recent_publish_title;
            TextView recent_publish_date;
            public RecentPublishViewHolder(View itemView) {
                super(itemView);
                // AutoUtils.auto runs on the inflated row before its child views are looked up.
                AutoUtils.auto(itemView);
                 recnet_publish_layout = (AutoRelativeLayout)itemView.findViewById(R.id.recnet_publish_layout);
                 recent_publish_img = (ImageView)itemView.findViewById(R.id.recent_publish_img);
                 recent_publish_title = (TextView)itemView.findViewById(R.id.recent_publish_title);
                 recent_publish_date = (TextView)itemView.findViewById(R.id.recent_publish_date);
            }
        }
    }
}
