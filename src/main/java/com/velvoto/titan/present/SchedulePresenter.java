/*
 * Loads a day's soccer or basketball schedule, checks it, fetches the user's followed-match list,
 * and hands both to a command that a control runs, which builds a MatchTimelyBean. The presenter
 * then filters that list and pushes it to the view. When the date string is empty, a Timer polls
 * every 10 seconds for changed matches and merges their fields into the existing list by match ID.
 * It also toggles follow state and posts follow events aimed at NewMatchFragment. onStart must run
 * before any request, because it creates the request model, the control and the command that every
 * other method uses.
 */
package com.velvoto.titan.present;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.MatchResponseBean;
import com.velvoto.titan.bean.MatchTimelyBean;
import com.velvoto.titan.bean.MatchVideoUrlBean;
import com.velvoto.titan.bean.MatchWatchListResponse;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.commad.action.MatchBasketBallCastCommad;
import com.velvoto.titan.commad.action.MatchSccoreBallCastCommad;
import com.velvoto.titan.commad.control.MatchCastControl;
import com.velvoto.titan.commad.inter.IControl;
import com.velvoto.titan.commad.inter.MatchCommad;
import com.velvoto.titan.commad.inter.MatchCommadCallback;
import com.velvoto.titan.constants.IntentKeys;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.contract.DataModelContract;
import com.velvoto.titan.contract.RequestContract;
import com.velvoto.titan.fragment.NewMatchFragment;
import com.velvoto.titan.model.MatchDataParserModel;
import com.velvoto.titan.model.MatchFillterModel;
import com.velvoto.titan.model.MatchRequestModel;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.ToastUtils;

import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * 赛程界面基础Presenter
 */
public class SchedulePresenter extends Contract.IMatchPresenter<Contract.IMatchView> {

    //允许筛选
    protected boolean isAllowFillter=true;
    //运动类型
    protected String sportsType="soccer";
    //请求momel
    protected RequestContract.IMatchRequestModel matchRequestModel;
    //control
    protected IControl matchCastControl;
    //command
    protected MatchCommad matchCommad;
    //数据合集
    protected MatchResponseBean matchResponseBean;
    //数据关注
    protected MatchWatchListResponse matchWatchListResponse;
    //解析值
    protected MatchTimelyBean matchTimelyBean;
    //dateStr
    protected String dataStr;
    //是否可以刷新
    protected boolean canAutoRefreshChange;
    //赛程筛选modle
    protected DataModelContract.IMatchFillterModel matchFillterModel=MatchFillterModel.getInstance();
    //时间
    protected Timer timer=null;
    /**
     * Task that the timer runs. It is replaced together with timer in startTime and cleared
     * together with it in stopTime.
     */
    protected TimerTask mTask;

    public static SchedulePresenter newInstance (){

        return new SchedulePresenter();
    }

    /**
     * The request model and control are rebuilt on every start, but the command is only created
     * when none exists. A command chosen earlier by changeSportsType or setMatchCommad therefore
     * survives a stop/start cycle. Only the strings "soccer" and "basket" pick a command; any
     * other sportsType leaves matchCommad as it was.
     */
    @Override
    public void onStart() {


        //注入请求接口
        matchRequestModel=new MatchRequestModel();
        //实例化control
        matchCastControl=new MatchCastControl();
        //实例化command(默认足球)
        if (matchCommad==null){
            if (TextUtils.equals(sportsType, "soccer")) {
                matchCommad = new MatchSccoreBallCastCommad();
            } else if (TextUtils.equals(sportsType, "basket")) {
                matchCommad = new MatchBasketBallCastCommad();

            }
        }

    }

    /**
     * Cancels polling before dropping pending calls, so a tick cannot start a new change request
     * afterwards. Nulling matchResponseBean makes changeRefresh return early until a full
     * requestMatchData refills it. Needs onStart to have run, since it uses matchRequestModel.
     */
    @Override
    public void onStop() {

        //结束本地数据刷新
        stopTime();
        //结束网络请求
        matchRequestModel.clearReqCall();
        //清空数据
        matchResponseBean=null;

    }

    @Override
    public void setAllowFillter(boolean allow) {

        isAllowFillter=allow;

    }

    /**
     * The action is chosen from the current flag: a watched match sends "CANCEL", an unwatched one
     * sends "FOLLOW". The local flag is flipped only when the server call succeeds.
     */
    @Override
    public void requestWatch(MatchTimelyBean.MatchBean matchBean) {

        matchRequestModel.requestWatchMatch(matchBean.getMatchID()+"", matchBean.getMatchTime(), sportsType, matchBean.isWatch() ? "CANCEL" : "FOLLOW"
                , new CustomCallback() {
                    @Override
                    public void success(Call call, String response) {
                        // The flip must come before notifyWatchData, because the event reads
                        // isWatch(). For example, a watched match that is cancelled becomes false,
                        // so the event carries "0".
                        matchBean.setWatch(!matchBean.isWatch());
                        //同步赛程关注
                        notifyWatchData(matchBean);
                        if (isBindV()) {
                            mIView.notifyAdapterData();
                        }
                    }

                    @Override
                    public void error(Call call, IOException e) {
                        if (mIView!=null)
                            mIView.showToast("关注失败");
                    }
                });


    }

    /**
     * Posts WATCH_NUM_UPDATE on the main thread, addressed to NewMatchFragment. It carries the
     * match ID, plus "1" if the match is now followed or "0" if it is not.
     */
    protected void notifyWatchData(MatchTimelyBean.MatchBean matchBean) {

        EventMessage eventMessage=new EventMessage(EventType.WATCH_NUM_UPDATE);
        eventMessage.putData(IntentKeys.getInstance().watchNumID,matchBean.getMatchID());
        eventMessage.putData(IntentKeys.getInstance().watchNumCancelOrAdd,matchBean.isWatch()?"1":"0");
        eventMessage.putClass(NewMatchFragment.class);
        EventPost.postMainThread(eventMessage);

    }

    /**
     * Runs two requests in sequence. The follow-status request is sent only after jugeMentData
     * accepts the match response. dataStr is stored first, because filtering, the type cache and
     * the auto-refresh decision later read it.
     */
    @Override
    public void requestMatchData(String dataStr) {
        if (!isBindV())
            return;

        this.dataStr=dataStr;

        if (NetworkUtils.isNetworkConnected()) {

            if (isBindV()) {
                mIView.startRefresh();
            }

            matchRequestModel.requestMatchs(sportsType, dataStr,new CustomCallback() {
                @Override
                public void success(Call call, String response) {
                    //数据运动类型判断
                    if (jugeMentData(response)) {
                        // The follow-status request is sent only while a view reference exists.
                        // Without one, the chain stops here and nothing is parsed.
                        if (mIView!=null)
                        matchRequestModel.requestWatchStatusList(sportsType, new CustomCallback() {
                            @Override
                            public void success(Call call, String response) {
                                // A failed follow-status request leaves matchWatchListResponse at
                                // whatever value it held from an earlier load.
                                jugeMentWatchData(response);

                            }

                            @Override
                            public void error(Call call, IOException e) {

                                Log.e("SchedulePresenter","获取关注状态失败");
                            }

                            // Parsing happens in onFinish rather than success, so the schedule is
                            // built and shown whether or not the follow list arrived.
                            @Override
                            public void onFinish(Call call) {
                                if (isBindV()) {
                                    //结束刷新
                                    mIView.finishRefresh();
                                }
                                //解析数据
                                parserRefreshData();
                            }
                        });
                    }
                }

                @Override
                public void error(Call call, IOException e) {
                    if (isBindV()) {
                        mIView.errorRequest();
                        mIView.finishRefresh();
                    }
                }

                // Ends the refresh indicator for every outcome, including responses that
                // jugeMentData rejected.
                @Override
                public void onFinish(Call call) {
                    if (isBindV()) {
                        mIView.finishRefresh();
                    }

                }
            });
        } else {
            // Without a network, the refresh is ended and the toast shown only when the view
            // reports itself visible; hidden views get no feedback.
            if(isBindV()){
                if (mIView.isVisiable()){
                    mIView.finishRefresh();
                    NetworkUtils.noNetworkToast();
                }


            }
        }

    }

    /**
     * Passes the full response and the follow list to the command, then runs it through the
     * control. Filtering is skipped for an empty result. Polling is armed only for an empty
     * dataStr: "" sets canAutoRefreshChange true and startTime(false) schedules the first poll 10
     * s later, with no immediate refresh. Any non-empty date disables it, so later startTime calls
     * return without a timer.
     */
    protected void parserRefreshData() {

        matchCommad.update(matchResponseBean,matchWatchListResponse, new MatchCommadCallback<MatchTimelyBean>() {
            @Override
            public void castFinish(MatchTimelyBean castBean) {
                matchTimelyBean=castBean;
                //保存数据
                if (matchTimelyBean!=null&&matchTimelyBean.getMatchBean().size()>0) {
                    //过滤数据
                    fillterData(matchTimelyBean);
                }
                if (isBindV()){
                    mIView.finishRefresh();
                }
                //开始刷新
                if (TextUtils.isEmpty(dataStr)) {
                    canAutoRefreshChange=true;
                    startTime(false);
                }else {
                    canAutoRefreshChange=false;
                }
            }

            @Override
            public void castFailed() {

                if (isBindV())
                mIView.errorRequest();

            }
        });

        // The command must receive its callback through update before call() runs it, which is why
        // setCommand and call come last.
        matchCastControl.setCommand(matchCommad);
        matchCastControl.call();

    }

    /**
     * 局部刷新(所有界面可使用的通用方法)
     */
    protected void changeRefresh() {

        // Needs both a parsed list and a full response. onStop and changeSportsType clear these,
        // so polls do nothing until the next full load.
        if (matchTimelyBean==null||matchTimelyBean.getMatchBean()==null)
            return;

        if (matchResponseBean==null)
            return;

        matchRequestModel.requestChangeMatch(sportsType, new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                        //解析数据
                        MatchResponseBean matchResponseBeanTemp= NetworkUtils.getInstance().sendSuccessBean(response, MatchResponseBean.class);

                        // The parsed temporary response is checked here, and the command below is
                        // updated with it.
                        if (matchResponseBeanTemp==null||matchResponseBeanTemp.getStatus()!=0||matchResponseBeanTemp.getData()==null||matchResponseBean==null)
                            return;
                        // This update passes no follow list, and the result is used only to copy
                        // fields into the matches already held.
                        matchCommad.update(matchResponseBeanTemp,new MatchCommadCallback<MatchTimelyBean>() {
                            @Override
                            public void castFinish(MatchTimelyBean castBean) {


                                if (castBean.getMatchBean() == null ) {
                                    return;
                                }
                                //根据matchID比较
                                for (MatchTimelyBean.MatchBean matchBeanOld:matchTimelyBean.getMatchBean()) {

                                    // For each existing match, the first new entry with the same
                                    // ID is copied in and the inner loop stops. Matches missing
                                    // from the change response keep their old values, and new IDs
                                    // absent from the current list are not added.
                                    int oldID=matchBeanOld.getMatchID();

                                    for (MatchTimelyBean.MatchBean castBeanNew:castBean.getMatchBean()){
                                        //匹配数据
                                        if (oldID==castBeanNew.getMatchID()){

                                            changeData(matchBeanOld,castBeanNew);

                                            break;
                                        }

                                    }

                                }

                                // Refilters the same matchTimelyBean object that was just modified
                                // in place, so the view receives the updated items.
                                fillterData(matchTimelyBean);
                                //更新筛选数据
                            }

                            @Override
                            public void castFailed() {

                            }
                        });

                        matchCastControl.setCommand(matchCommad);

                        matchCastControl.call();

            }

            @Override
            public void error(Call call, IOException e) {
            }
        });

    }

    //更新相关数据
    private void changeData(MatchTimelyBean.MatchBean matchBeanOld, MatchTimelyBean.MatchBean matchBeanNew) {

        // Flags a score change when either side differs. For example, old 1-0 and new 1-1 sets the
        // flag. This method only ever sets the flag to true.
        if ( matchBeanOld.getHomeScore()!=matchBeanNew.getHomeScore()||matchBeanOld.getGuestScore()!=matchBeanNew.getGuestScore()) {
            matchBeanOld.setHomeScoreChange(true);
        }
        // A zero open-time value from the update keeps the old one. The remaining fields are
        // copied unconditionally.
        if (matchBeanNew.getOpenTimeLong()!=0){
            matchBeanOld.setOpenTimeLong(matchBeanNew.getOpenTimeLong());
        }
        matchBeanOld.setOpenTime(matchBeanNew.getOpenTime());
        matchBeanOld.setHomeScore(matchBeanNew.getHomeScore());
        matchBeanOld.setGuestScore(matchBeanNew.getGuestScore());
        matchBeanOld.setStatgeLastTime(matchBeanNew.getStatgeLastTime());
        matchBeanOld.setMatchStatus(matchBeanNew.getMatchStatus());

    }


    /**
     * 专门用于研判请求数据是否正确
     * @param result
     * @return true数据正确可以继续解析false数据不正确停止解析
     */
    protected boolean jugeMentData(String result) {

        // The parsed response is stored in the field even when it is rejected below.
        matchResponseBean= NetworkUtils.getInstance().sendSuccessBean(result, MatchResponseBean.class);

        if (matchResponseBean==null){
            if (isBindV())
                mIView.errorRequest();
            return false;
        }

      // A status of 0 with data present passes, unless the sport flag is false for the current
      // type. For example, soccer with isHasSoccer() false calls noData and returns false. A sport
      // type other than the two named ones passes without a flag check.
      if (matchResponseBean.getStatus()==0&&matchResponseBean.getData()!=null) {

          if (TextUtils.equals(sportsType, "soccer")){

              if (!matchResponseBean.getData().isHasSoccer()){
                  if (isBindV())
                      mIView.noData();
                  return false;
              }
          }
          else if (TextUtils.equals(sportsType, "basket")){
              if (!matchResponseBean.getData().isHasBasket()){
                  if (isBindV())
                      mIView.noData();
                  return false;
              }
          }
          return true;

      }else {
          if (isBindV())
              mIView.errorRequest();
          return false;

      }

    }

    protected void jugeMentWatchData(String result) {

        // Overwrites the stored follow list even when parsing yields null. The WATCH_NUM event is
        // sent only when content is present.
        matchWatchListResponse= NetworkUtils.getInstance().sendSuccessBean(result,MatchWatchListResponse.class);

        if (matchWatchListResponse!=null&&matchWatchListResponse.getContent()!=null){
            //发送已关注赛事列表
            EventMessage eventMessage=new EventMessage(EventType.WATCH_NUM);
            eventMessage.putData(IntentKeys.getInstance().watchNum,matchWatchListResponse.getContent().getList());
            eventMessage.putClass(NewMatchFragment.class);
            EventPost.postMainThread(eventMessage);

        }


    }

    //获得运动类型
    @Override
    public String getSportsType() {
        return sportsType;
    }

    //设置自动刷新(间隔10s)
    @Override
    public void startTime(boolean isCommand) {

        // Cancelling first keeps at most one timer alive. With auto refresh disabled, the method
        // still cancels any existing timer before returning.
        stopTime();

        if (!canAutoRefreshChange)
            return;

        timer=new Timer();
        //定时后开始刷新
        mTask=new TimerTask() {
            @Override
            public void run() {
                //主线程交互
                    mIView.runInMain(o -> changeRefresh());
                }
        };
        // The first poll fires after 10000 ms and then repeats every 10000 ms. isCommand adds one
        // immediate refresh on top of that.
        timer.schedule(mTask, 10000, 10000);

        if (isCommand){
            changeRefresh();
        }

    }

    @Override
    public void pauseAutoRefresh(boolean isStart) {

    }


    //停止Timer定时器刷新
    @Override
    public void stopTime() {
        // Cancels and nulls both the task and the timer; when nothing is scheduled, it does
        // nothing.
        if (mTask!=null){
            mTask.cancel();
            mTask=null;
        }
        if (timer!=null){
            timer.cancel();
            timer=null;}
    }

    @Override
    public void changeSportsType(String sportsType) {

        // Empty or unchanged types are ignored, so the current data and command stay as they are.
        if (TextUtils.isEmpty(sportsType))
            return;

        //判断是否与之前相同
        if (TextUtils.equals(this.sportsType,sportsType))
            return;

        this.sportsType=sportsType;

        //置空解析值(其他值都会重新走接口)
        matchTimelyBean=null;

        if (TextUtils.equals(sportsType,"basket")){
            matchCommad=new MatchBasketBallCastCommad();
        }
        else if (TextUtils.equals(sportsType,"soccer")){
            matchCommad=new MatchSccoreBallCastCommad();
        }


    }

    @Override
    public SparseArray<String> getAllType() {
        //检查内存的值
        SparseArray<String> result=matchFillterModel.getType(sportsType,dataStr);

        if (result!=null&&result.size()>0){
            return result;}
        if (matchTimelyBean==null)
            return null;

        result= MatchDataParserModel.getAllType(matchTimelyBean);
        //保存值
        matchFillterModel.saveType(sportsType,dataStr,result);
        return result;

    }

    @Override
    public void refreshDataForNewFillter() {
        // Reapplies the current filter settings to the list already held, without any network
        // call.
        fillterData(matchTimelyBean);
    }


    protected void fillterData(MatchTimelyBean beanList) {

        if (beanList==null||beanList.getMatchBean()==null)
            return;

        //是否显示所有的
        if (!isAllowFillter){
            if (isBindV())
                mIView.resetAdapterData(beanList.getMatchBean());
            return;
        }

        SparseArray<String> nameSparseArray=matchFillterModel.getType(sportsType,dataStr);

        if (nameSparseArray!=null){

            SparseArray<String> result=MatchDataParserModel.getAllType(beanList);

            // Only the number of match types is compared. For example, 5 cached types against 6 in
            // the new data clears that sport/date's filter choice and saves the new types. The
            // toast appears only if the old map was non-empty.
            if (result!=null&&result.size()!=nameSparseArray.size()){

                matchFillterModel.clearFillterUseDateStr(sportsType,dataStr);
                //保存新比赛类型
                matchFillterModel.saveType(sportsType,dataStr,result);
                if (mIView!=null){

                    if (nameSparseArray.size()!=0)
                    mIView.showToast("赛事种类发生变化，已恢复筛选设置");
                }

            }

        }

        List<MatchTimelyBean.MatchBean> listMatchBeen= MatchDataParserModel.fillterBean(beanList,matchFillterModel.getFillter(sportsType,dataStr));

        // A filtered list is shown as is. A null result falls back to the full list, but an empty
        // full list leaves the view untouched.
        if (listMatchBeen!=null){

            if (isBindV())
            mIView.resetAdapterData(listMatchBeen);

        }else {

            if (beanList.getMatchBean().size()!=0) {
                if (isBindV())
                mIView.resetAdapterData(beanList.getMatchBean());
            }
        }
    }

    @Override
    public void requestMatchVideo(String matchID) {

        // Without a network, a toast is shown, yet the video request is still sent.
        if (!NetworkUtils.isNetworkConnected()){

            if (isBindV())
            ToastUtils.getInstance().makeToast(null);
        }

        //获得视频
        matchRequestModel.requestVideoUrl(matchID, new CustomCallback() {
            @Override
            public void success(Call call, String response) {

                MatchVideoUrlBean matchVideoUrlBean= NetworkUtils.getInstance().sendSuccessBean(response,MatchVideoUrlBean.class);

                // The response must have code 200 and a non-empty share URL; any missing level
                // along that path shows the failure toast.
                if (matchVideoUrlBean==null||matchVideoUrlBean.getCode()!=200||matchVideoUrlBean.getContent()==null||matchVideoUrlBean.getContent().getMatchVideo()==null|| TextUtils.isEmpty(matchVideoUrlBean.getContent().getMatchVideo().getShareurl())){

                    if (isBindV())
                    mIView.showToast("打开集锦失败");

                    return;

                }
                try {
                    //获得全局视频访问类型
                    TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
                        @Override
                        public void success(RequestUrl data) {

                            //获取访问类型
                            int videoType=Integer.parseInt(data.getOther().getMatch_video_play());

                            //获得视频成功,跳转播放
                            if (isBindV())
                            mIView.openVideoWeb(matchVideoUrlBean.getContent().getMatchVideo().getShareurl(),videoType);

                        }

                        @Override
                        public void failed() {

                        }
                    });
                }catch (NumberFormatException e){
                    e.printStackTrace();

                    if (isBindV())
                    mIView.showToast("打开集锦失败");

                }



            }

            @Override
            public void error(Call call, IOException e) {
                // This toast is shown whether or not a view is bound.
                ToastUtils.getInstance().makeToast("集锦打开失败，请检查网络");
            }
        });
    }

    public RequestContract.IMatchRequestModel getMatchRequestModel() {
        return matchRequestModel;
    }

    public IControl getMatchCastControl() {
        return matchCastControl;
    }

    public MatchCommad getMatchCommad() {
        return matchCommad;
    }

    public MatchResponseBean getMatchResponseBean() {
        return matchResponseBean;
    }

    public MatchWatchListResponse getMatchWatchListResponse() {
        return matchWatchListResponse;
    }

    public MatchTimelyBean getMatchTimelyBean() {
        return matchTimelyBean;
    }

    public String getDataStr() {
        return dataStr;
    }

    public boolean isCanAutoRefreshChange() {
        return canAutoRefreshChange;
    }

    public DataModelContract.IMatchFillterModel getMatchFillterModel() {
        return matchFillterModel;
    }

    public Timer getTimer() {
        return timer;
    }

    public TimerTask getmTask() {
        return mTask;
    }

    public boolean isAllowFillter() {
        return isAllowFillter;
    }

    /**
     * Unlike changeSportsType, this only replaces the string. It does not swap the command or
     * clear the parsed list.
     */
    public void setSportsType(String sportsType) {
        this.sportsType = sportsType;
    }

    public void setMatchRequestModel(RequestContract.IMatchRequestModel matchRequestModel) {
        this.matchRequestModel = matchRequestModel;
    }

    public void setMatchCastControl(IControl matchCastControl) {
        this.matchCastControl = matchCastControl;
    }

    /**
     * A command set here is kept by onStart, which only creates one when matchCommad is null.
     */
    public void setMatchCommad(MatchCommad matchCommad) {
        this.matchCommad = matchCommad;
    }

    public void setMatchResponseBean(MatchResponseBean matchResponseBean) {
        this.matchResponseBean = matchResponseBean;
    }

    public void setMatchWatchListResponse(MatchWatchListResponse matchWatchListResponse) {
        this.matchWatchListResponse = matchWatchListResponse;
    }

    public void setMatchTimelyBean(MatchTimelyBean matchTimelyBean) {
        this.matchTimelyBean = matchTimelyBean;
    }

    public void setDataStr(String dataStr) {
        this.dataStr = dataStr;
    }

    public void setCanAutoRefreshChange(boolean canAutoRefreshChange) {
        this.canAutoRefreshChange = canAutoRefreshChange;
    }

    public void setMatchFillterModel(DataModelContract.IMatchFillterModel matchFillterModel) {
        this.matchFillterModel = matchFillterModel;
    }

    public void setTimer(Timer timer) {
        this.timer = timer;
    }

    public void setmTask(TimerTask mTask) {
        this.mTask = mTask;
    }
}
