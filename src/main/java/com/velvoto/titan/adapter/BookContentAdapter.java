/*
 * Shows a book's sections as a vertical list in which each row is a WebView that renders one
 * section's HTML. The list methods keep contentList and the RecyclerView notifications in step,
 * and use chapter_id and section_id to spot a batch that is already present. Binding restores a
 * row height cached by BookReadActivity under a chapter_section key, rewrites the section HTML
 * through getHtmlData and loads it. After every page load each holder's WebView gets a script that
 * reports image taps and other taps back to its listener, which then opens the image pager or
 * forwards to onItemClick.
 */
package com.velvoto.titan.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.BookReadActivity;
import com.velvoto.titan.activity.NewsDetailImagePagerActivity;
import com.velvoto.titan.activity.TTVedioActivity;
import com.velvoto.titan.autolayout.utils.AutoUtils;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.BookContent;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.view.BookReadLayoutManager;
import com.velvoto.titan.view.ClickableWebView;
import com.velvoto.titan.view.MyWebViewSimpleLisitener;

import java.util.Iterator;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class BookContentAdapter extends RecyclerView.Adapter<BookContentAdapter.ContentViewHolder> {
    private final BaseActivity mActivity;
    private List<BookContent> contentList;
    /**
     * Receives row taps from both the item view and the WebView's content-tap callback; while it
     * is null, taps are ignored.
     */
    public onItemClickListener mOnItemClickListener = null;
    private final int imgHeight;
    private final int imgWidth;
    private final BookReadLayoutManager mLayoutManager;

    /**
     * Keeps the caller's list object itself as the backing list, so later append, clear and remove
     * calls change that same object.
     */
    public void setData(List<BookContent> contentList) {
        this.contentList = contentList;
        notifyDataSetChanged();
    }
    /**
     * Copies list into the existing backing list; when no list has been set yet, nothing is stored
     * and only the refresh notification is sent.
     */
    public final void resetDataList(List<BookContent> list) {
        if (this.contentList != null) {
            this.contentList.clear();
            this.contentList.addAll(list);
        }
        notifyDataSetChanged();
    }
    /**
     * Skips the whole batch when its first entry's chapter and section already appear in the list,
     * so delivering an already loaded section again adds no duplicate rows.
     */
    public void appendDataList(List<BookContent> list) {
        if (this.contentList == null) {
            return;
        }
        if (!this.haveSameItem(list)) {
            contentList.addAll(list);
            // The added rows are announced as inserted at the end.
            this.notifyItemRangeInserted(contentList.size() - list.size(), list.size());
        }

    }
    /**
     * Inserts the batch before index, e.g. index 0 puts it ahead of all rows; it does nothing
     * while the list is null or empty, so the first batch has to come through setData or the other
     * append.
     */
    public final void appendDataList(int index, List<BookContent> list) {
        if (this.contentList != null && contentList.size() > 0 && !this.haveSameItem(list)) {
            contentList.addAll(index, list);
            // The whole batch is announced as inserted at index.
            this.notifyItemRangeInserted(index, list.size());
        }

    }
    /**
     * Replaces the final row with the rows in list and redraws everything; the current list needs
     * at least one row here, and with no list the given one becomes the backing list.
     */
    public final void refreshWhenPay(List<BookContent> list) {
        if (this.contentList != null) {
            this.contentList.remove(contentList.size() - 1);
            this.contentList.addAll(list);
        } else {
            contentList = list;
        }

        this.notifyDataSetChanged();
    }
    /**
     * Checks only list's first entry, comparing its chapter_id and section_id with == against
     * every row; list must be non-empty. Example: rows (3,1),(3,2) and a batch starting with (3,2)
     * gives true.
     */
    private boolean haveSameItem(List<BookContent> list) {
        boolean haveSame = false;
        Iterator iterator = this.contentList.iterator();

        while(iterator.hasNext()) {
            BookContent c = (BookContent)iterator.next();
            if (c.getContent().getSection().getChapter_id() == list.get(0).getContent().getSection().getChapter_id() && c.getContent().getSection().getSection_id() == list.get(0).getContent().getSection().getSection_id()) {
                haveSame = true;
                break;
            }
        }

        return haveSame;
    }

    /**
     * Returns null instead of throwing for an out-of-range index or an unset list, since any
     * exception from the lookup is swallowed.
     */
    public BookContent getItem(int index) {
        BookContent item = null;
        try {
            item = contentList.get(index);
        } catch (Exception e) {}
        return item;
    }
    public List<BookContent> getDataList() {
        return contentList;
    }
    /**
     * Null when the list is unset or empty.
     */
    public BookContent getLastItem() {
        BookContent c = null;
        if (this.contentList != null && this.contentList.size() > 0) {
            c = this.contentList.get(this.contentList.size() - 1);
        }

        return c;
    }

    /**
     * The activity is kept as a BaseActivity, and binding further casts it to BookReadActivity, so
     * it has to be one.
     */
    public BookContentAdapter(EventActivity mActivity, BookReadLayoutManager mLayoutManager) {
        this.mActivity = (BaseActivity) mActivity;
        this.mLayoutManager = mLayoutManager;
        // Fixed image size: 320 wide, and 320/1.78 = 179.77 truncated to 179 high.
        imgWidth = 320;
        imgHeight = (int) (320/1.78);
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.book_content_item, viewGroup, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ContentViewHolder customRecyclerHolder, int position) {
        // Key into the height cache: chapter_id and section_id joined by an underscore, e.g.
        // chapter 12 section 3 gives 12_3.
        String itemindex = contentList.get(position).getContent().getSection().getChapter_id()+"_"+contentList.get(position).getContent().getSection().getSection_id();
        if(((BookReadActivity) mActivity).item_height.containsKey(itemindex)) {
            ViewGroup.LayoutParams lp = customRecyclerHolder.book_content_web_view.getLayoutParams();
            // The cached value is a string holding a pixel height, and parseInt throws if it is
            // not a number.
            lp.height = Integer.parseInt(((BookReadActivity) mActivity).item_height.get(itemindex));
            customRecyclerHolder.book_content_web_view.setLayoutParams(lp);
        } else {
            // Holders are reused across rows, so without this reset a row with no cached height
            // would keep the fixed height of the row the holder showed before.
            customRecyclerHolder.book_content_web_view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        String content = contentList.get(position).getContent().getSection().getContent();
        content = getHtmlData(content);
        // A null base URL loads the rewritten HTML as a standalone page; the load ends in
        // onPageFinished, which injects the tap script.
        customRecyclerHolder.book_content_web_view.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        // The listener is looked up at tap time, so a listener set after binding is still used.
        customRecyclerHolder.itemView.setOnClickListener(view -> {
            if(mOnItemClickListener != null)
                mOnItemClickListener.onItemClick(view);
        });
    }

    public void setItemClickListener(onItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // An empty or null list has no rows, so 0 is returned for it.
        if(contentList != null && contentList.size() > 0)
            return contentList.size();
        else
            return 0;
    }

    /**
     * Holds one WebView per row and configures it once at creation; the same WebView is reloaded
     * on every bind.
     */
    public class ContentViewHolder extends CustomRecyclerAdapter.ContentViewHolder  {
        public ClickableWebView book_content_web_view;
        RelativeLayout book_content_web_view_layout;
        /**
         * Index of the tapped image within the filtered URL list; because it is a field, a tapped
         * URL that is not among them sends the previous value, initially 0.
         */
        private int position = 0;
        final String mimeType = "text/html";
        final String encoding = "UTF-8";

        public ContentViewHolder(View itemView) {
            super(itemView);
            initWebView();
        }

        private void initWebView() {
            // Minimum row height is the screen height plus 100, so even a short section fills more
            // than one screen.
            book_content_web_view_layout.setMinimumHeight(AutoUtils.getScreenHeight(mActivity) + 100);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The top margin leaves room for the top bar plus 15dp.
            layoutParams.topMargin = DensityUtils.getTopBar(mActivity) + DensityUtils.dip2px(15);
            book_content_web_view.setLayoutParams(layoutParams);
            book_content_web_view.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            // JavaScript must be on for the injected tap script to run.
            book_content_web_view.getSettings().setJavaScriptEnabled(true);
            book_content_web_view.setHorizontalScrollBarEnabled(false);
            book_content_web_view.setVerticalScrollBarEnabled(false);
            book_content_web_view.setWebViewClient(new MyWebViewClient());
            book_content_web_view.setBackgroundColor(Color.TRANSPARENT);
            book_content_web_view.setMyWebViewListener(new MyWebViewSimpleLisitener(mActivity) {
                @Override
                public void openImage(String imgUrl, String[] imgUrls) {
                    // Keeps only URLs that begin with http, first counting them to size the array
                    // and then copying them in order. Example: three URLs where the first and
                    // third start with http and the third was tapped give a two-entry array and
                    // position 1.
                    Intent intent = new Intent();
                    int length = 0;
                    for(int i = 0; i < imgUrls.length; i++) {
                        if(imgUrls[i].startsWith("http"))
                            length ++;
                    }
                    String[] urls = new String[length];
                    int u = 0;
                    for(int i = 0; i < imgUrls.length; i++) {
                        if(imgUrls[i].startsWith("http"))
                            urls[u++] = imgUrls[i];
                    }
                    for(int i = 0; i < urls.length; i++) {
                        if(urls[i].equals(imgUrl))
                            position = i;
                    }
                    intent.setClass(mActivity, NewsDetailImagePagerActivity.class);
                    intent.putExtra("image_urls", urls);
                    intent.putExtra("position", position);
                    mActivity.startActivity(intent);
                }

                @Override
                public void openMyLocalPress() {

                }

                @Override
                public void authorPage(String authorId) {
                    IntentUtils.openEditorInfo(mActivity, authorId);
                }

                @Override
                public void openBuyTB() {

                }

                @Override
                public void contentClick() {
                    // Taps for which CommonUtils.isFastDoubleClick(500) returns true are dropped
                    // before they reach the listener.
                    if (CommonUtils.isFastDoubleClick(500)){
                        return;
                    }
                    if(mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(book_content_web_view);
                    }
                }

                @Override
                public void refreshWeb(WebView webView) {

                }
            });

            book_content_web_view.setWebVieListener(new ClickableWebView.WebViewListener(){
                @Override
                public void onWebViewMeasureFinish() {
                }

                @Override
                public void onWebViewDrawFinish() {
                }
            });

            // 新窗口中的链接交给视频页打开
            book_content_web_view.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {

                }

                @Override
                public boolean onCreateWindow(WebView view, boolean isDialog,
                                              boolean isUserGesture, Message resultMsg) {
                    // Answers the page's new-window request with a fresh WebView, handed back
                    // through the WebViewTransport and sendToTarget; its first navigation is then
                    // caught by the client below.
                    WebView newWebView = new WebView(mActivity.getApplicationContext());
                    view.addView(newWebView);
                    WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                    transport.setWebView(newWebView);
                    resultMsg.sendToTarget();
                    newWebView.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            TTVedioActivity.toTTVedioActivity(mActivity, null, url);
                            // Returning true keeps the new WebView from loading the URL itself
                            // once the video page has been opened.
                            return true;
                        }
                    });
                    return true;
                }
            });
        }
        // 必须在webview load之后, 否则无效
        private void addImageClickListner() {
            // 在页面上注册点击监听：点击图片时调用本地接口并传递图片地址，否则回调正文点击
            if(book_content_web_view != null) {
                // The script attaches one click handler to the document root; image taps pass the
                // tapped src and the list from getImgsSrc, which leaves out images with an empty
                // src, a ttplus-style of true or a parent of class newsBox-tx clearfix.
                String js = "javascript:(function () {" +
                        "    var dom=document.documentElement||document.body;" +
                        "    dom.addEventListener(\"click\",function(e){" +
                        "        if(e.target.nodeName==\"IMG\" && e.target.src != ''&& e.target.getAttribute('ttplus-style')!='true'){" +
                        "            window.imagelistner.openImage(e.target.src, getImgsSrc());" +
                        "        }else{window.imagelistner.contentClick();}" +
                        "    });" +
                        "" +
                        "    function getImgsSrc(){" +
                        "        var imgs = document.getElementsByTagName(\"img\");" +
                        "        var urls = [];" +
                        "        for (var j = 0; j < imgs.length; j++) {" +
                        "            if (imgs[j].parentNode.getAttribute(\"class\") != \"newsBox-tx clearfix\"&&imgs[j].getAttribute('ttplus-style')!='true') {" +
                        "                if(imgs[j].getAttribute(\"src\")!=''){" +
                        "                   urls.push(imgs[j].getAttribute(\"src\"))" +
                        "               }" +
                        "            }" +
                        "        }" +
                        "        return urls;" +
                        "    }" +
                        "})()";
                // Loading a javascript: URL runs the script inside the current page instead of
                // navigating away.
                book_content_web_view.loadUrl(js);
            }
        }

        /**
         * Reinjects the tap script after every page load and blocks link navigation inside the
         * row.
         */
        private class MyWebViewClient extends WebViewClient {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Every bind reloads the page and drops scripts injected earlier, so the handler
                // is added again after each load.
                addImageClickListner();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps a tapped link from replacing the section text in the row.
                return true;
            }
        }
    }


    public interface onItemClickListener{
        void onItemClick(View v);
    }

    public String getHtmlData(String bodyHTML) {
        LogUtils.logE("getFontSize", "getFontSize = " + SPUtils.getInstance().getFontSize());
        Document doc = Jsoup.parse(bodyHTML);
        // Jsoup.parse wraps the fragment in a full document, so a head element exists; its
        // contents are replaced with a no-zoom viewport and styles for full-width images, a
        // centred h1, a grey h2 and indented, justified paragraphs.
        doc.select("head").html("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\"> " +
                "<style>img{width:100%; height:auto; margin:0; display:block;background:white;}</style>" +
                "<style>body{padding: 0;margin:15px;}h1{text-align: center;font-size: 24px;}" +
                "h2{font-weight:400;font-size: 18px;color: rgb(127, 127, 127);}p{margin:1em 0;line-height: 2em;text-indent: 2em;" +
                "font-size: 18px;text-align: justify;}" +  "  img{display: block;max-width: 100%!important;margin:0 auto 0 auto;}</style>");
        // Returns the whole document, head and body together.
        return doc.html();
    }
}
