/*
 * Shows one match recommendation chosen by the "id" extra. initData fetches the detail, and on a
 * "success" reply initDataSuccess fills the header, loads the HTML body into a new MyWebView and
 * lists the recommended odds. A script injected after each page load sends image taps to
 * NewsDetailImagePagerActivity, while link taps and popup windows open TTVedioActivity. The follow
 * icon runs through isAttend, AttentGuess and cancelAttentGuess, which share the isAttent flag and
 * post REFRESH to the guess list screens; a logged-out user first goes to login with FOCUS. Login
 * and REFRESH events reload the whole page.
 */
package com.velvoto.titan.activity.guess;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseNonPercentActivity;
import com.velvoto.titan.activity.NewsDetailImagePagerActivity;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.activity.TTVedioActivity;
import com.velvoto.titan.adapter.guess.RecomdGuessAdapter;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.guess.GuessRecomdDetial;
import com.velvoto.titan.bean.guess.RecomdDetialBean;
import com.velvoto.titan.bean.guess.RecomendOddsDetial;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.HtmlFormatUtils;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.PopupWindowUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.view.AlertDialog;
import com.velvoto.titan.view.MyListView;
import com.velvoto.titan.view.MyWebView;
import com.velvoto.titan.view.MyWebViewSimpleLisitener;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class GuessRecomdDetailActivity extends BaseNonPercentActivity implements View.OnClickListener {
  /**
   * Index of the tapped image that is sent to the pager; it is a field, so it keeps its value from
   * one tap to the next.
   */
  private int position = 0;
  private TextView tvTopLogo;
  private LinearLayout backLinLay;
  private ImageView ivTopRight;//分享

  private TextView tvMatchTeam;
  private ScrollView scrollView;
  private TextView tvRecomdName;
  private TextView tvRecomdTime;
  private TextView tvMatchTime;
  private TextView tvRecomdWeek;
  private ImageView ivRecomdIcon;
  private TextView tvRecomdTitle;
  private LinearLayout llGuessNull;
  private ImageView tvRecomdGuess;
  private LinearLayout llRecomdCotent;
  private MyListView guessRecycleView;
  private String id;
  /**
   * Request code used when isAttend sends a logged-out user to login; onActivityResult matches on
   * it to retry the follow.
   */
  public static final int FOCUS = 3;
  private ImageView ivRecomdAttent;

  /**
   * Last loaded detail; it stays null until a "success" reply with content arrives, and the guess
   * and follow click cases skip while it is null.
   */
  private GuessRecomdDetial guessRecomdDetial;
  private RecomdGuessAdapter recomAdapter;
  /**
   * Whether the current user follows the author. It is set from getIsFollow on a logged-in load
   * and by follow or unfollow replies, and it decides between the unfollow dialog and a follow
   * request.
   */
  private boolean isAttent = false;
  /**
   * Current content view; each initWebViewContent replaces it, and onDestroy passes it to
   * CommonUtils.
   */
  private MyWebView myWebView;
  private String sharePic;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_guess_recomd_detial);
    // initView must run first: it reads the "id" extra and binds the views that initData's
    // callback and setListener use.
    initView();
    initData();
    setListener();
  }

  private void initView() {

    tvTopLogo = findViewById(R.id.tv_top_logo);
    ivTopRight = findViewById(R.id.iv_top_right);
    tvMatchTeam = findViewById(R.id.tv_match_team);
    tvMatchTime = findViewById(R.id.tv_match_time);
    scrollView = findViewById(R.id.scroll_view);
    tvRecomdName = findViewById(R.id.tv_recomd_name);
    tvRecomdTime = findViewById(R.id.tv_recomd_time);
    tvRecomdWeek = findViewById(R.id.tv_recomd_week);
    ivRecomdIcon = findViewById(R.id.iv_recomd_icon);
    tvRecomdTitle = findViewById(R.id.tv_recomd_title);
    llGuessNull = findViewById(R.id.ll_guess_null);
    tvRecomdGuess = findViewById(R.id.tv_recomd_guess);
    backLinLay = findViewById(R.id.layout_top_left);
    ivRecomdAttent = findViewById(R.id.iv_recomd_attent);

    llRecomdCotent = findViewById(R.id.ll_recomd_cotent);
    guessRecycleView = findViewById(R.id.guess_recycleView);

    tvTopLogo.setText("推荐详情");

    // If the extra is absent, id is null and string concatenation puts the text "null" into the
    // request URL.
    id = getIntent().getStringExtra("id");
  }

  private void initData() {
    String url = "";
    // Only logged-in requests also send userId; initDataSuccess reads getIsFollow only in that
    // logged-in case.
    if (SPUtils.getInstance().isLogin()) {
      url = UrlManager.get_footOdds_findRecmendDetail()
          + "?id="
          + id
          + "&userId="
          + SPUtils.getInstance().getUid();
    } else {
      url = UrlManager.get_footOdds_findRecmendDetail() + "?id=" + id;
    }

    NetworkUtils.getInstance().get(url, new CustomCallback() {
      @Override public void success(Call call, String response) {
        RecomdDetialBean detialBean = JsonParserUtils.parserGuessRecomdDetial(response);
        // Any other type, including a missing one ("success".equals(null) is false), hides the
        // content and share icon and shows the empty layout.
        if ("success".equals(detialBean.getType())) {
          //显示
          scrollView.setVisibility(View.VISIBLE);
          llGuessNull.setVisibility(View.GONE);
          ivTopRight.setVisibility(View.VISIBLE);
          guessRecomdDetial = detialBean.getContent();
          // A "success" reply without content leaves the page visible but unfilled, and
          // guessRecomdDetial stays null, which the share handler dereferences.
          if (guessRecomdDetial != null) {
            initDataSuccess(guessRecomdDetial);
          }
        } else {
          scrollView.setVisibility(View.GONE);
          llGuessNull.setVisibility(View.VISIBLE);
          ivTopRight.setVisibility(View.GONE);
        }
      }

      // Network failures change nothing, so the views keep whatever state the previous load left.
      @Override public void error(Call call, IOException e) {
      }
    });
  }

  /**
   * Runs on every successful load, including reloads from events, so each call rebuilds the web
   * view and rewrites every header field.
   */
  private void initDataSuccess(GuessRecomdDetial detial) {
    initWebViewContent(detial.getContent());
    tvRecomdTitle.setText(detial.getTitle());
    tvRecomdName.setText(detial.getUsername());
    tvMatchTeam.setText(detial.getHostName() + " VS " + detial.getGuestName());
    tvRecomdWeek.setText(detial.getSimpleName() + "  " + detial.getMatchNum());
    tvRecomdTime.setText(DateFormedUtils.getTime_MM_dd_HH_MM(detial.getPublishDate()));
    tvMatchTime.setText("比赛时间："+DateFormedUtils.getTime_MM_dd_HH_MM(detial.getMatchDate()));
    GlideUtils.loadCircleImageView(this, detial.getHeadimage(), ivRecomdIcon);
    // When logged out, the icon is reset to unfollowed but isAttent keeps its earlier value;
    // isAttend sends logged-out users to login before it reads the flag.
    if (SPUtils.getInstance().isLogin()) {
      ivRecomdAttent.setBackgroundResource(
          detial.getIsFollow() == 1 ? R.mipmap.icon_blue_attended : R.mipmap.icon_blue_attend);
      isAttent = detial.getIsFollow() == 1 ? true : false;
    } else {
      ivRecomdAttent.setBackgroundResource(R.mipmap.icon_blue_attend);
    }
    // The odds list is bound only when it is non-empty; a later reload with an empty or null list
    // leaves the previous adapter in place.
    if (detial.getRecmendOdds() != null && detial.getRecmendOdds().size() > 0) {
      initRecycleView(detial.getRecmendOdds());
    }
  }

  /**
   * Builds a new WebView on every call and appends it to llRecomdCotent, replacing the WebView
   * left by any earlier load.
   */
  private void initWebViewContent(String content) {
    LinearLayout.LayoutParams param =
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    if (myWebView != null) {
      llRecomdCotent.removeView(myWebView);
      myWebView.destroy();
    }
    myWebView = new MyWebView(getApplicationContext());
    myWebView.setLayoutParams(param);
    // The formatted html is also captured by refreshWeb below, which reloads this same markup
    // instead of fetching the detail again.
    String html = HtmlFormatUtils.getHtmlData(HtmlFormatUtils.setScreenWidth(content));
    myWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    // MyWebviewClient sends link taps to TTVedioActivity and re-injects the image script after
    // each page finishes.
    myWebView.setWebViewClient(new MyWebviewClient());
    llRecomdCotent.addView(myWebView);
    View view = llRecomdCotent.getChildAt(llRecomdCotent.getChildCount() - 1);
    if (view != myWebView) {
      llRecomdCotent.addView(myWebView);
    }

    myWebView.setMyWebViewListener(new MyWebViewSimpleLisitener(this) {
      @Override public void openImage(String url, String[] imgUrls) {
        System.out.println(url);
        Intent intent = new Intent();
        // Every entry is checked, so the last match wins: with imgUrls {a, b, a} and url a,
        // position becomes 2. If nothing matches, the previous tap's value (0 at first) is sent.
        for (int i = 0; i < imgUrls.length; i++) {
          if (imgUrls[i].equals(url)) {
            position = i;
          }
        }
        intent.setClass(GuessRecomdDetailActivity.this, NewsDetailImagePagerActivity.class);
        intent.putExtra("image_urls", imgUrls);
        intent.putExtra("position", position);
        startActivity(intent);
      }

      @Override public void refreshWeb(WebView mWebView) {
        myWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
      }

      @Override public void openMyLocalPress() {
        IntentUtils.openPdfOffline(GuessRecomdDetailActivity.this);
      }

      @Override public void openBuyTB() {
        IntentUtils.openBuyT(GuessRecomdDetailActivity.this);
      }
    });

    // Handles pages that open a new window. A child WebView is handed back through
    // WebViewTransport and sendToTarget, and its link navigation is intercepted to open
    // TTVedioActivity. Returning true reports that a window was supplied.
    myWebView.setWebChromeClient(new WebChromeClient() {
      @Override public boolean onCreateWindow(final WebView view, boolean isDialog,
          boolean isUserGesture, Message resultMsg) {
        WebView childView = new WebView(GuessRecomdDetailActivity.this);
        view.addView(childView);
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(childView);
        resultMsg.sendToTarget();
        childView.setWebViewClient(new WebViewClient() {
          @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
            TTVedioActivity.toTTVedioActivity(GuessRecomdDetailActivity.this, null, url);
            return true;
          }
        });
        return true;
      }
    });
  }

  private void addImageClickListner() {
    if (myWebView != null) {
      //注入js：点击图片时把图片地址和全部图片地址回调给 openImage
      myWebView.loadUrl("javascript:(function () { "
          + "var dom=document.documentElement||document.body;"
          + "  "
          + "dom.addEventListener(\"click\",function(e){"
          + "        if(e.target.nodeName==\"IMG\"){"
          + "            window.imagelistner.openImage(e.target.src, getImgsSrc());"
          + "        }"
          + "    });"
          + "    function getImgsSrc(){"
          + "var imgs = document.getElementsByTagName(\"img\");"
          + "var urls = [];"
          + " for (var j = 0; j < imgs.length; j++) {"
          + " if(imgs[j].parentNode.getAttribute(\"class\") != \"newsBox-tx"
          + " clearfix\"){"
          + "urls.push(imgs[j].getAttribute(\"src\"))"
          + "        }"
          + "    }"
          + "   return urls;"
          + "}"
          + "})()");
    }
  }

  private void setListener() {
    ivTopRight.setOnClickListener(this);
    backLinLay.setOnClickListener(this);
    tvRecomdGuess.setOnClickListener(this);
    ivRecomdAttent.setOnClickListener(this);
  }

  private void initRecycleView(List<RecomendOddsDetial> data) {
    // A new adapter is built on each call, so the list always shows the latest reply's odds.
    recomAdapter = new RecomdGuessAdapter(this, data);
    guessRecycleView.setAdapter(recomAdapter);
  }

  @Override protected void onNotifyThisClass(EventMessage msg) {
    // The login variants and REFRESH all re-run initData, which rebuilds the header, web view and
    // odds and picks up the new follow state.
    switch (msg.getType()) {
      case LOGIN_FOR_PHONE_NUM:
      case LOGIN_SUCCESS:
      case LOGIN_FOR_WEI_XIN:
      case LOGIN_FOR_QQ:
      case LOGIN_FOR_SINA:
      case REFRESH:
        initData();
        break;
      default:
        break;
    }
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      //分享
      case R.id.iv_top_right:
        PopupWindowUtils popupWindowUtils = new PopupWindowUtils(this, 22);
        // The author's head image becomes the share picture; when it is null, the stored
        // "share_icon" URL is used instead.
        if (guessRecomdDetial.getHeadimage() != null) {
          sharePic = guessRecomdDetial.getHeadimage();
        } else {
          sharePic = SPUtils.getInstance().getOneUrl("share_icon");
        }
        String desciption = guessRecomdDetial.getUsername() + "在体坛+发布了一条比赛推荐";
        popupWindowUtils.setShareContent(guessRecomdDetial.getTitle(), desciption, sharePic,
            guessRecomdDetial.getShareurl(), null, "");
        popupWindowUtils.getSharePopupWindow(this, v);
        break;
      case R.id.layout_top_left:
        //返回
        finish();
        break;
      case R.id.tv_recomd_guess:
        //去竞猜
        if (guessRecomdDetial == null) {
          break;
        }
        // Hands the match and team fields of the loaded detail to GuessDetailActivity under the
        // keys it is given here.
        Intent intent1 = new Intent(GuessRecomdDetailActivity.this, GuessDetailActivity.class);
        intent1.putExtra("match_id", guessRecomdDetial.getMatchId());
        intent1.putExtra("host_id", guessRecomdDetial.getHostId());
        intent1.putExtra("guest_id", guessRecomdDetial.getGuestId());
        intent1.putExtra("match_num", guessRecomdDetial.getMatchNum());
        intent1.putExtra("host_name", guessRecomdDetial.getHostName());
        intent1.putExtra("guest_name", guessRecomdDetial.getGuestName());
        intent1.putExtra("simple_name", guessRecomdDetial.getSimpleName());
        startActivity(intent1);
        break;
      case R.id.iv_recomd_attent:
        if (guessRecomdDetial != null) {
          isAttend();
        }
        break;
      default:
        break;
    }
  }

  /**
   * Logged out: open login for a result with FOCUS. Already following: ask before unfollowing.
   * Otherwise: send the follow request directly.
   */
  public void isAttend() {
    if (!SPUtils.getInstance().isLogin()) {
      Intent intent = new Intent(this, RegisterOrLoginActivity.class);
      startActivityForResult(intent, FOCUS);
    } else {
      if (isAttent) {
        // The "确定" label sits on the negative button and is the one that triggers
        // cancelAttentGuess; the positive "取消" button only closes the dialog.
        new AlertDialog(this).builder()
            .setTitle("提示")
            .setMsg("你真的不再关注该推荐了吗？")
            .setPositiveButton("取消", new View.OnClickListener() {
              @Override public void onClick(View v) {
              }
            })
            .setNegativeButton("确定", new View.OnClickListener() {
              @Override public void onClick(View v) {
                cancelAttentGuess();
              }
            })
            .show();
      } else {
        AttentGuess();
      }
    }
  }

  private void AttentGuess() {
    // Sends the current user's uid as tcUserId and the recommendation author's id as userId;
    // cancelAttentGuess builds the same pair.
    String url = UrlManager.get_footOdds_userFollow() + "?tcUserId="
        + SPUtils.getInstance().getUid()
        + "&userId="
        + guessRecomdDetial.getUserId();
    NetworkUtils.getInstance().get(url, new CustomCallback() {
      @Override public void success(Call call, String response) {
        try {
          JSONObject jb = new JSONObject(response);
          String type = jb.optString("type");
          if ("success".equals(type)) {
            ivRecomdAttent.setBackgroundResource(R.mipmap.icon_blue_attended);
            isAttent = true;
            ToastUtils.getInstance().makeToast("关注成功");
            EventPost.post(EventType.REFRESH, GuessActivity.class, GuessRecomdActivity.class);
          } else if ("warn".equals(type)) {
            isAttent = true;
            ivRecomdAttent.setBackgroundResource(R.mipmap.icon_blue_attended);
            ToastUtils.getInstance().makeToast("您已关注过该推荐");
            EventPost.post(EventType.REFRESH, GuessActivity.class, GuessRecomdActivity.class);
          } else {
            ToastUtils.getInstance().makeToast("关注失败");
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      @Override public void error(Call call, IOException e) {
      }
    });
  }

  private void cancelAttentGuess() {
    String url = UrlManager.get_footOdds_cancelFollow() + "?tcUserId="
        + SPUtils.getInstance().getUid()
        + "&userId="
        + guessRecomdDetial.getUserId();
    NetworkUtils.getInstance().get(url, new CustomCallback() {
      @Override public void success(Call call, String response) {
        try {
          JSONObject jb = new JSONObject(response);
          String type = jb.optString("type");
          // Only "success" flips the state back to not following; any other type keeps the icon
          // and flag and shows the failure toast.
          if ("success".equals(type)) {
            ivRecomdAttent.setBackgroundResource(R.mipmap.icon_blue_attend);
            isAttent = false;
            ToastUtils.getInstance().makeToast("取消关注成功");
            EventPost.post(EventType.REFRESH, GuessActivity.class, GuessRecomdActivity.class);
          } else {
            ToastUtils.getInstance().makeToast("取消关注失败");
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      @Override public void error(Call call, IOException e) {
      }
    });
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // After returning from login, the follow is retried only if the user is now logged in; backing
    // out of login does nothing.
    if (requestCode == FOCUS) {
      if (SPUtils.getInstance().isLogin()) {
        AttentGuess();
      } else {
        return;
      }
    }
  }

  class MyWebviewClient extends WebViewClient {
    /**
     * Returning true stops the WebView from navigating itself; every link URL opens
     * TTVedioActivity instead.
     */
    @Override public boolean shouldOverrideUrlLoading(WebView webView, String s) {
      TTVedioActivity.toTTVedioActivity(GuessRecomdDetailActivity.this, null, s);
      return true;
    }

    @Override public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      // Re-injection is needed on every finished load because a new document, such as one loaded
      // by refreshWeb, does not keep the earlier click listener.
      addImageClickListner();
    }

    @Override public void onPageStarted(WebView webView, String s, Bitmap b) {
      super.onPageStarted(webView, s, b);
    }

    @Override public void onReceivedError(WebView webView, int i, String s, String s1) {
      super.onReceivedError(webView, i, s, s1);
    }
  }

  @Override protected void onResume() {
    super.onResume();
    // Analytics page tracking is paired: the start here matches the end in onPause.
    MobclickAgent.onPageStart(getClass().getSimpleName());
    MobclickAgent.onResume(this);
  }

  @Override protected void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd(getClass().getSimpleName());
    MobclickAgent.onPause(this);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    CommonUtils.onRemoveWebView(myWebView, llRecomdCotent);
  }
}
