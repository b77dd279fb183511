/*
 * Loads the newspaper reading screen through a chain of requests. getNewspaperData resets the
 * shared result holder. getLoopImage then fetches the carousel, getMiddleItemData fetches the top
 * list, and formatData turns what arrived into a list of row markers that is handed to the view
 * together with the holder. Each request first waits on TTApp's init entity and then reads its
 * base URL and path from that entity. The holder is a field that every callback writes into, so
 * getNewspaperData has to run before any callback fires.
 */
package com.velvoto.titan.present;

import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.NewsPaperRead;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NewsPaperReadPresenter extends Contract.NewspaerReadPresenter {
    /**
     * Created afresh by getNewspaperData and stays null until then. onStop cancels any Call
     * objects it holds.
     */
    private List<Call> callList=null;
    /**
     * Result holder that each request callback writes its parsed part into and that formatData
     * reads. It is replaced on each getNewspaperData call, so later callbacks write into the
     * newest holder.
     */
    private NewsPaperRead mNewsPaperRead=null;
    public NewsPaperReadPresenter() {
    }

    /**
     * Returns a new presenter on every call, not a shared instance.
     */
    public static NewsPaperReadPresenter getInstance() {
        return new NewsPaperReadPresenter();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // The null check is needed because callList stays null until getNewspaperData has run.
        if(callList!=null&&callList.size()!=0){
            for(Call call:callList){
                call.cancel();
            }
        }
    }

    @Override
    public void getNewspaperData() {
        // Must come before getLoopImage, since every success callback dereferences this holder.
        mNewsPaperRead=new NewsPaperRead();
        callList=new ArrayList<>();
        getLoopImage();
    }

    private void getLoopImage(){
        // On success the URLs are read from TTApp's initEntity field, not from the callback's
        // bean. On failure nothing is reported, so the chain stops without telling the view.
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl bean) {
                // The carousel path and its base come from the getRes() section, while the other
                // two requests read from the getApp() section.
                String newspaper_carousel=TTApp.getApp().initEntity.getRes().getUrls().getNewspaper_carousel();
                NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getRes().getBase(), newspaper_carousel, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String bean) {
                        mNewsPaperRead.mLoopImageItemBean=JsonParserUtils.JSONToObject(bean, NewsPaperRead.LoopImageItemBean.class);
                        // The next request starts only after the carousel has parsed, so the two
                        // requests run one after the other.
                        getMiddleItemData();
                    }

                    @Override
                    public void failed() {
                        mIView.errorRequest();
                    }
                });
            }

            @Override
            public void failed() {

            }
        });
    }

    private void getRecentData(){
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl bean) {
                // The recent list is posted with userId set to the stored uid when logged in,
                // otherwise to an empty string.
                String pdf_recent=TTApp.getApp().initEntity.getApp().getUrls().getPdf_recent();
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), pdf_recent, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String bean) {
                        // Stores the recent list, then continues with the same middle-list step as
                        // the carousel chain.
                        mNewsPaperRead.mRecentItemBean= JsonParserUtils.JSONToObject(bean, NewsPaperRead.RecentItemBean.class);
                        getMiddleItemData();
                    }

                    @Override
                    public void failed() {
                        mIView.errorRequest();
                    }
                },"userId",SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid():"");
            }

            @Override
            public void failed() {

            }
        });

    }

    private void getMiddleItemData(){
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl bean) {
                String pdf_top3List=TTApp.getApp().initEntity.getApp().getUrls().getPdf_top3List();
                // userId is sent as the stored uid with no login check here, unlike the recent
                // request.
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), pdf_top3List, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String bean) {
                        mNewsPaperRead.mMiddleItemBean= JsonParserUtils.JSONToObject(bean, NewsPaperRead.MiddleItemBean.class);
                        // formatData runs only after the middle list arrives, so it sees whatever
                        // earlier steps stored by then.
                        formatData();
                    }

                    @Override
                    public void failed() {
                        mIView.errorRequest();
                    }
                },"userId",SPUtils.getInstance().getUid());
            }

            @Override
            public void failed() {

            }
        });

    }

    /**
     * Builds one marker per row: type 1 always first, type 2 once if the recent list is non-empty,
     * type 3 once per middle-list item, and type 4 once if books is non-empty. Example: no recent
     * data, 3 list items and 2 books give [1,3,3,3,4], which is 5 rows.
     */
    private void formatData(){
        List<NewsPaperRead> list=new ArrayList<>();
        list.add(new NewsPaperRead(1));
        // mRecentItemBean is written by getRecentData. While it is null, no type 2 row is added.
        if(mNewsPaperRead.mRecentItemBean!=null&&mNewsPaperRead.mRecentItemBean.content.list!=null&&mNewsPaperRead.mRecentItemBean.content.list.size()>0){
            list.add(new NewsPaperRead(2));
        }
        if(mNewsPaperRead.mMiddleItemBean!=null&&mNewsPaperRead.mMiddleItemBean.content.list!=null&&mNewsPaperRead.mMiddleItemBean.content.list.size()>0){
            for(int i=0;i<mNewsPaperRead.mMiddleItemBean.content.list.size();i++){
                list.add(new NewsPaperRead(3));
            }
        }
        if(mNewsPaperRead.mMiddleItemBean!=null&&mNewsPaperRead.mMiddleItemBean.content.books!=null&&mNewsPaperRead.mMiddleItemBean.content.books.size()>0){
            list.add(new NewsPaperRead(4));
        }
        // The view gets both the markers and the holder, so each row can look up its data by type.
        mIView.setNewspaperData(list,mNewsPaperRead);
    }
}
