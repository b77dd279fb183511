/*
 * Lists guess entries, choosing between two list endpoints from the tag argument and paging them
 * with a pagenum query. After each successful list load it posts GUESS_SUCCESS to
 * GuessPagerActivity and, when nothing came back, shows an empty-state text and hides the footer.
 * When a GUESS_SUCCESS event with a position arrives, only that row is fetched again and replaced,
 * while a login event reloads the whole list.
 */
package com.velvoto.titan.fragment;

import com.velvoto.titan.bean.CustomUrlBean;
import java.util.HashMap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.GuessPagerActivity;
import com.velvoto.titan.adapter.GuessActivityAdapter;
import com.velvoto.titan.base.MySwipeRefreshListViewFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.UrlManager;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class GuessFragment extends MySwipeRefreshListViewFragment {
  private TextView tv_no_data;
  public static final int OLYMPIC = 2;
  /**
   * Tag values are read from the tag argument in init; any value other than OLYMPIC, including a
   * missing key read as 0, selects the guess list.
   */
  public static final int GUESS = 1;
  private String url;

  @Override
  public void onResume() {
    super.onResume();
    MobclickAgent.onPageStart(this.getClass().getSimpleName());
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd(this.getClass().getSimpleName());
  }

  @Override
  protected void noNetworkClick() {
    initData();
  }

  @Override
  public void onStop() {
    super.onStop();
    // Closes the adapter's popup on stop; the check skips this while no GuessActivityAdapter is
    // set yet.
    if (adapter != null && adapter instanceof GuessActivityAdapter) {
      ((GuessActivityAdapter) adapter).dismissPopup();
    }
  }

  @Override
  protected void init(View view) {
    super.init(view);
    // getArguments must not be null here, so the fragment has to be created with an arguments
    // bundle.
    if (getArguments().getInt("tag") != GuessFragment.OLYMPIC) {
      url = UrlManager.get_guess_list();
    } else {
      url = UrlManager.guess_olympicslist();
    }
    tv_no_data = (TextView) view.findViewById(R.id.tv_no_data);
    tv_no_data.setVisibility(View.GONE);
  }

  @Override
  protected int getRootViewRes() {
    return R.layout.fragment_guess;
  }

  @Override
  protected void onNotifyThisClass(EventMessage event) {
    switch (event.getType()) {
      case LOGIN_SUCCESS:
      case LOGIN_FOR_PHONE_NUM:
        initData();
        break;
      case GUESS_SUCCESS:
        // The event must carry an int under position, the adapter row to refresh.
        int position = (int) event.getData("position");
        refreshGuessItem(position);
        break;
    }
  }

  @Override
  protected void onVisibleToUser() {

  }

  @Override
  protected boolean onFirstVisibleToUser() {
    return false;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initData();
  }

  @Override
  protected void onInvisibleToUser() {

  }

  @Override
  protected CustomAdapter getMyAdapter() {
    return new GuessActivityAdapter(activity, this);
  }

  @Override
  protected CustomUrlBean getInitUrl() {

    // The page number comes from the base class's page at call time, so page 2 gives
    // url?pagenum=2; load-more builds the same form.
    return new CustomUrlBean(url + "?pagenum=" + page, new HashMap<>());
  }

  @Override
  protected CustomUrlBean getLoadMoreUrl() {
    return getInitUrl();
  }

  @Override
  protected List<TTNews> parserResult(String result) {
    return JsonParserUtils.getGuessListDatas(result);
  }

  @Override
  protected void initDataSuccess() {
    super.initDataSuccess();
    EventPost.post(EventType.GUESS_SUCCESS, GuessPagerActivity.class);
    // An empty result shows the no-data text and hides the footer; any rows reverse both.
    tv_no_data.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    footer_view.setVisibility(adapter.getCount() > 0 ? View.VISIBLE : View.GONE);
  }

  /*
   * 刷新竞猜按钮
   */
  private void refreshGuessItem(final int position) {
    try {
      // A bad position makes getItem or the cast throw, which the catch below only prints; a
      // network error is ignored, so the row keeps its old state.
      final String url = UrlManager.get_guess() + "?guessid=" + ((TTNews) adapter.getItem(position)).id;
      NetworkUtils.getInstance().get(url, new CustomCallback() {
        @Override
        public void success(Call call, String e) {
          refreshGuessItemSuccess(position, e);
        }

        @Override
        public void error(Call call, IOException e) {

        }
      });

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void refreshGuessItemSuccess(int position, String result) {
    try {
      JSONObject object = new JSONObject(result);
      // Only a present returncode equal to 0 counts as failure and reloads the whole list; a
      // response without returncode, or with any other code, is parsed as the new item for that
      // row.
      if (object.has("returncode") && object.optInt("returncode") == 0) {
        // 请求失败
        LogUtils.logE(TAG, "refreshGuessItemSuccess desc = " + object.optString("desc"));
        initData();
      } else {
        TTNews news = JsonParserUtils.getGuessItem(object);
        adapter.refreshItem(position, news);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
