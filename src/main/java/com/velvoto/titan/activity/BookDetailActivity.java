/*
 * Shows one book and its chapter list. Once TTApp supplies the request URLs, it sends two
 * independent posts with the user id and book id. The book reply fills the header and bookInfo,
 * and the chapter reply fills the adapter, in whatever order they arrive. The read button hands
 * the book id, the saved reading progress and, when loaded, the book's name, price and author to
 * BookReadActivity. REFRESH and LOGIN_SUCCESS events reload both requests, and onResume/onPause
 * report the page to MobclickAgent.
 */
package com.velvoto.titan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.BookTitleListAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.BookBean;
import com.velvoto.titan.bean.BookInfo;
import com.velvoto.titan.bean.BookList;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 书籍详情: the book from app.book_one and its chapters from app.book_chapters; a chapter row
 * (BookTitleListAdapter) or the read button opens BookReadActivity, which buys locked sections.
 * Started with the extra "book_id" (a String).
 */
public class BookDetailActivity extends BaseNonPercentActivity {

    private LinearLayout layout_top_left;
    private TextView tv_top_logo;
    private ImageView iv_book_img;
    private TextView tv_book_name, tv_author_name, tv_intro_text, tv_read;
    private RecyclerView recycler_view;

    public String book_id;
    public BookInfo bookInfo;
    private BookTitleListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_detail);
        try {
            // Fills the view fields declared above from the layout. A failure is only printed.
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // May be null when the extra is missing. It is passed on unchanged to both requests and to
        // the reader.
        book_id = getIntent().getStringExtra("book_id");
        tv_top_logo.setText("书籍详情");
        layout_top_left.setOnClickListener(v -> finish());
        tv_read.setOnClickListener(v -> openReader());
        mAdapter = new BookTitleListAdapter(this);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(mAdapter);
        initData();
    }

    private void initData() {
        // Both book requests need the base URL and paths from the init entity, so they are sent
        // only inside its success callback. Failures at every level are ignored and leave the
        // screen as it was.
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl entity) {
                NetworkUtils.getInstance().post(entity.getApp().getBase(), entity.getApp().getUrls().getBook_one(), new RequestUrlCallback<String>() {
                    @Override
                    public void success(String response) {
                        BookInfo info = NetworkUtils.getInstance().sendSuccessBean(response, BookInfo.class);
                        // bookInfo is kept only when info, its content and its book are all
                        // non-null. openReader relies on this when it reads the book without
                        // further checks.
                        if (info != null && info.getContent() != null && info.getContent().getBook() != null) {
                            bookInfo = info;
                            showBook(info.getContent().getBook());
                        }
                    }

                    @Override
                    public void failed() {
                    }
                }, "userId", SPUtils.getInstance().getUid(), "bookId", book_id);
                NetworkUtils.getInstance().post(entity.getApp().getBase(), entity.getApp().getUrls().getBook_chapters(), new RequestUrlCallback<String>() {
                    @Override
                    public void success(String response) {
                        BookList list = NetworkUtils.getInstance().sendSuccessBean(response, BookList.class);
                        if (list != null && list.getContent() != null) {
                            // Replaces the whole chapter list, so a reload after login does not
                            // append duplicates.
                            mAdapter.resetDataList(list.getContent().getList());
                        }
                    }

                    @Override
                    public void failed() {
                    }
                }, "userId", SPUtils.getInstance().getUid(), "bookId", book_id);
            }

            @Override
            public void failed() {
            }
        });
    }

    private void showBook(BookBean.ContentBean.ListBean book) {
        GlideUtils.loadRoundedCornersImageView(this, book.getImage(), iv_book_img, 1);
        tv_book_name.setText(book.getBook_name());
        tv_author_name.setText(book.getAuthor_name());
        tv_intro_text.setText(book.getIntro_text());
        // The label is chosen in order: paid == 1 gives 阅读, else a free trial gives 试读, else a buy
        // label with the price. For example, amount 30 gives 购买（30T币）.
        if (book.getPaid() == 1) {
            tv_read.setText("阅读");
        } else if (book.isFree_try()) {
            tv_read.setText("试读");
        } else {
            tv_read.setText("购买（" + book.getAmount() + "T币）");
        }
    }

    /**
     * Opens the reader at the saved "chapterId,sectionId" progress, if there is one.
     */
    private void openReader() {
        Intent intent = new Intent(this, BookReadActivity.class);
        intent.putExtra("book_id", book_id);
        String progress = SPUtils.getInstance().getReadBookProgress(book_id);
        // Progress must split into exactly two parts. "12,34" sends chapterId "12" and sectionId
        // "34", while "12" or "1,2,3" sends neither.
        if (progress != null && progress.split(",").length == 2) {
            intent.putExtra("chapterId", progress.split(",")[0]);
            intent.putExtra("sectionId", progress.split(",")[1]);
        }
        // bookInfo is still null when the book request has failed or not yet returned, and then
        // the reader gets no name, price or author.
        if (bookInfo != null) {
            BookBean.ContentBean.ListBean book = bookInfo.getContent().getBook();
            intent.putExtra("book_name", book.getBook_name());
            intent.putExtra("book_price", String.valueOf(book.getAmount()));
            intent.putExtra("author_name", book.getAuthor_name());
        }
        startActivity(intent);
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        switch (message.getType()) {
            // The user id is part of both requests, so a login or a refresh reloads the paid state
            // and the chapters.
            case REFRESH:
            case LOGIN_SUCCESS:
                initData();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
}
