/*
 * Declares, without any implementation, the view interfaces, abstract presenters and abstract
 * request models that the MVP screens pair up. Every view extends IBaseView, every presenter
 * extends BasePresenter typed on the view it drives, and every request model extends
 * BaseRequestModel, returns nothing and hands its answer to the CustomCallback it is passed. The
 * paged list views repeat one set of calls: start and finish of refresh and of load-more, reset or
 * append of the adapter data, notifyAdapterData and noMoreData. The match presenters take the view
 * as a type parameter, so the watch and important subclasses can require their richer views.
 */
package com.velvoto.titan.contract;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.widget.ImageView;
import com.dalnebex.rhine.functional.Consumer;
import com.velvoto.titan.basemvp.BasePresenter;
import com.velvoto.titan.bean.BookBean;
import com.velvoto.titan.bean.BuyCouponResponse;
import com.velvoto.titan.bean.Coupon;
import com.velvoto.titan.bean.CouponBuy;
import com.velvoto.titan.bean.CouponBuyDetail;
import com.velvoto.titan.bean.CouponDetail;
import com.velvoto.titan.bean.ImagePagerItem;
import com.velvoto.titan.bean.MatchTimelyBean;
import com.velvoto.titan.bean.NewsPaperRead;
import com.velvoto.titan.bean.PdfInFor;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.bean.YearCard;
import com.velvoto.titan.model.BaseRequestModel;
import com.velvoto.titan.network.CustomCallback;
import java.util.ArrayList;
import java.util.List;

/**
 * The views, presenters and request models of the MVP screens (book shelf and lists, coupons,
 * year cards, image pager, newspaper, matches). A presenter holds its view as mIView
 * (BasePresenter); a request model tracks its calls (BaseRequestModel).
 */
public class Contract {

    /**
     * What every screen of these presenters shows: a message, and the no-network, no-data and
     * failed-request states.
     */
    public interface IBaseView {
        void errorRequest();
        void noData();
        void noNetWork();
        /**
         * Takes a flag where noNetWork() takes none, so the same call can show the no-network
         * state or hide it again.
         */
        void showNoNetwork(boolean needShow);
        void showToast(String str);
    }

    /**
     * Receives whole BookBean.ContentBean objects through setBookListData and setMoreBookData
     * instead of the reset and append list calls the other list views declare.
     */
    public interface BookListView extends IBaseView {
        void setBookListData(BookBean.ContentBean contentData);
        void setMoreBookData(BookBean.ContentBean contentData);
    }

    public interface IBookShelfViewBookView extends IBaseView {
        /**
         * Takes two lists read side by side: the tab title at each index and the type id at the
         * same index.
         */
        void addTab(List<String> tabTitles, List<String> tabTypeIds);
        void appendAdapterData(List<PdfInFor.ContentBean.NewsdatasBean> newsdatasBeans);
        void finishLoadMore();
        void finishRefresh();
        void noMoreData();
        void notifyAdapterData();
        void resetAdapterData(List<PdfInFor.ContentBean.NewsdatasBean> newsdatasBeans);
        void responseIsMember(boolean isMember);
        void startLoadMore();
        void startRefresh();
    }

    /**
     * Gets one answer for each call of ICouponBuyDetailPresent: the detail of a coupon and the
     * response to buying it.
     */
    public interface ICouponBuyDetailView extends IBaseView {
        void onExeCouponBuy(BuyCouponResponse response);
        void onRequestCouponBuyDetail(CouponBuyDetail index);
    }

    public interface ICouponBuyView extends IBaseView {
        /**
         * Unlike the other list views, reset and append here take a whole CouponBuy.ContentBean
         * rather than a list of items.
         */
        void appendAdapterData(CouponBuy.ContentBean couponBuy);
        void finishLoadMore();
        void finishRefresh();
        void noMoreData();
        void notifyAdapterData();
        void resetAdapterData(CouponBuy.ContentBean couponBuy);
        void startLoadMore();
        void startRefresh();
    }

    public interface ICouponDetailView extends IBaseView {
        void onRequestCouponDetail(CouponDetail index);
    }

    public interface ICouponMyView extends IBaseView {
        void appendAdapterData(List<Coupon.ContentBean.ListBean> list);
        void finishLoadMore();
        void finishRefresh();
        void noMoreData();
        void notifyAdapterData();
        void resetAdapterData(List<Coupon.ContentBean.ListBean> list);
        void startLoadMore();
        void startRefresh();
    }

    public interface ICouponView extends IBaseView {
        /**
         * Takes the whole Coupon.ContentBean and declares no paging calls; the matching
         * presenter's getCouponData passes the page number and size as strings.
         */
        void initData(Coupon.ContentBean contentBean);
    }

    public interface IimagePagerView extends IBaseView {
        void initData(List<ImagePagerItem> data);
        void setTTNewsPicList(List<TTNews> ttNewsList);
        void setTTnews(TTNews data);
    }

    public interface NewspaerReadView extends IBaseView {
        /**
         * Gets the whole list of papers together with a single NewsPaperRead, so the screen
         * receives both in one call.
         */
        void setNewspaperData(List<NewsPaperRead> newspaperReads,NewsPaperRead newspaperRead);
    }

    /**
     * Declares the same calls as IBookShelfViewBookView except addTab.
     */
    public interface ReadPaperCommonListView extends IBaseView {
        void appendAdapterData(List<PdfInFor.ContentBean.NewsdatasBean> newsdatasBeans);
        void finishLoadMore();
        void finishRefresh();
        void noMoreData();
        void notifyAdapterData();
        void resetAdapterData(List<PdfInFor.ContentBean.NewsdatasBean> newsdatasBeans);
        void responseIsMember(boolean isMember);
        void startLoadMore();
        void startRefresh();
    }

    public interface IYearCardView extends IBaseView {
        void appendAdapterData(List<YearCard.ContentBean> dataList);
        void finishLoadMore();
        void finishRefresh();
        void noMoreData();
        void notifyAdapterData();
        void resetAdapterData(List<YearCard.ContentBean> dataList);
        void startLoadMore();
        void startRefresh();
    }

    /**
     * Shared by the match screens: isVisiable lets a presenter ask whether the screen is showing,
     * runInMain hands the view a Consumer to run, and openVideoWeb takes a video URL and an int
     * type.
     */
    public interface IMatchView extends IBaseView {
        void finishRefresh();
        boolean isVisiable();
        void notifyAdapterData();
        void openVideoWeb(String videoUrl, int videoType);
        void resetAdapterData(List<MatchTimelyBean.MatchBean> datas);
        void runInMain(Consumer consumer);
        void startRefresh();
    }

    /**
     * Adds paging to IMatchView; resetAdapterData repeats IMatchView's signature, so both
     * declarations are the same method.
     */
    public interface IMatchWatchView extends IMatchView {
        void appendAdapterData(List<MatchTimelyBean.MatchBean> datas);
        void finishLoadMore();
        void noMoreData();
        void resetAdapterData(List<MatchTimelyBean.MatchBean> datas);
        void startLoadMore();
    }

    public interface IMatchImportantView extends IMatchView {
        void appendAdapterData(List<MatchTimelyBean.MatchBean> datas);
        void finishLoadMore();
        /**
         * Takes an int height; this is the one call here that the watch list view lacks.
         */
        void loadPreScorll(int innerHeight);
        void noMoreData();
        void resetAdapterData(List<MatchTimelyBean.MatchBean> datas);
        void startLoadMore();
    }

    public interface IMatchDataView extends IBaseView {
        /**
         * Same tab-pair shape as addTab of IBookShelfViewBookView: a list of titles and a list of
         * ids.
         */
        void addTab(List<String> tabs, List<String> tabIds);
    }

    public static abstract class BookListPresenter extends BasePresenter<BookListView> {
        public abstract void requestBookData();
        public abstract void requestMoreBookData();
    }

    /**
     * IBookShelfPresent and IReadPdfPresent declare the same six methods and both drive
     * IBookShelfViewBookView, so a screen written against that view works with either.
     */
    public static abstract class IBookShelfPresent extends BasePresenter<IBookShelfViewBookView> {
        public abstract String currentTypeId();
        public abstract void requestBookData(String typeId, boolean isCacheFinish);
        public abstract void requestBookType(boolean isCacheFinish);
        public abstract void requestMember();
        public abstract void requestMoreBookData(String typeId);
        public abstract void switchTab(String typeId);
    }

    public static abstract class IReadPdfPresent extends BasePresenter<IBookShelfViewBookView> {
        public abstract String currentTypeId();
        public abstract void requestBookData(final String type, boolean isUseCache);
        public abstract void requestBookType(boolean isUseCache);
        public abstract void requestMember();
        public abstract void requestMoreBookData(final String type);
        public abstract void switchTab(String option);
    }

    public static abstract class ICouponBuyDetailPresent extends BasePresenter<ICouponBuyDetailView> {
        public abstract void exeCouponBuy(String couponId);
        public abstract void requestCouponBuyDetail(String couponId);
    }

    public static abstract class ICouponBuyPresent extends BasePresenter<ICouponBuyView> {
        public abstract void requestCouponList();
        public abstract void requestMoreCouponList();
    }

    public static abstract class ICouponDetailPresent extends BasePresenter<ICouponDetailView> {
        public abstract void requestCouponDetail(String couponId);
    }

    public static abstract class ICouponMyPresent extends BasePresenter<ICouponMyView> {
        /**
         * Takes an int size here, while ICouponMyModel.requestCouponMyList takes a page number and
         * a status.
         */
        public abstract void requestCouponMyList(int size);
        public abstract void requestMoreCouponMyList(int size);
    }

    public static abstract class ICouponPresenter extends BasePresenter<ICouponView> {
        /**
         * All five arguments, the URL included, are strings; the caller supplies the request URL
         * itself.
         */
        public abstract void getCouponData(String url, String userId, String pageNumber, String pageSize, String status);
    }

    public static abstract class IMatchDataPresent extends BasePresenter<IBaseView> {
        public abstract void requestMatchDataType();
    }

    /**
     * Mixes requests with local work: getUrlList takes either a list of TTNews.Img or a plain
     * array of URLs, recognizeQRCode answers directly with a String, and saveBitmap and saveGif
     * need an Activity.
     */
    public static abstract class IimagePagerPresenter extends BasePresenter<IimagePagerView> {
        public abstract void getTTNews(String url);
        public abstract void getTTNewsPicList(String url);
        public abstract void getUrlList(ArrayList<TTNews.Img> imgs);
        public abstract void getUrlList(String[] imgUrls);
        public abstract String recognizeQRCode(Bitmap bitmap);
        public abstract void saveBitmap(final String fileName, ImageView view, final Activity activity);
        public abstract void saveGif(final String imageViewUrl, final Activity context);
    }

    public static abstract class NewspaerReadPresenter extends BasePresenter<NewspaerReadView> {
        public abstract void getNewspaperData();
    }

    public static abstract class ReadPaperCommonListPresenter extends BasePresenter<ReadPaperCommonListView> {
        public abstract void requestBookData(final String type, boolean isUseCache);
        public abstract void requestMember();
        public abstract void requestMoreBookData(final String type);
    }

    public static abstract class IYearCardPresent extends BasePresenter<IYearCardView> {
        public abstract void requestMoreYearCardList();
        public abstract void requestYearCardList();
    }

    /**
     * Extends ReadPaperCommonListPresenter because the list screen keeps its presenter under that
     * type.
     */
    public static abstract class IReadPaperCommonListPresenter extends ReadPaperCommonListPresenter {
    }

    /**
     * Generic in its view, so IMatchWatchPresenter and IMatchImportantPresenter can narrow V to
     * their own views while sharing these calls: switching the sport type, filters, match, video
     * and watch requests, and a timer driven by startTime, stopTime and pauseAutoRefresh.
     */
    public static abstract class IMatchPresenter<V extends IMatchView> extends BasePresenter<V> {
        public abstract void changeSportsType(String sportsType);
        public abstract SparseArray<String> getAllType();
        public abstract String getSportsType();
        public abstract void pauseAutoRefresh(boolean isStart);
        public abstract void refreshDataForNewFillter();
        public abstract void requestMatchData(String dataStr);
        public abstract void requestMatchVideo(String matchID);
        public abstract void requestWatch(MatchTimelyBean.MatchBean matchBean);
        public abstract void setAllowFillter(boolean allow);
        public abstract void startTime(boolean isCommand);
        public abstract void stopTime();
    }

    public static abstract class IMatchWatchPresenter<V extends IMatchWatchView> extends IMatchPresenter<V> {
        /**
         * Takes a list of Integer follow counts for the watch list.
         */
        public abstract void setWatchCount(List<Integer> followCountList);
    }

    public static abstract class IMatchImportantPresenter<V extends IMatchImportantView> extends IMatchPresenter<V> {
        /**
         * Adds pairs of add and reduce calls for a pre index and a next index, requests for the
         * previous and next time group, and getcenterJumpPosition, which returns an int position.
         */
        public abstract void addNextIndex();
        public abstract void addPreIndex();
        public abstract int getcenterJumpPosition();
        public abstract void reduceNextIndex();
        public abstract void reducePreIndex();
        public abstract void requestNextTimeGroupMatch();
        public abstract void requestPreviewTimeGroupMatch();
    }

    /**
     * Passes the user id and the page as strings, where the other models take an int page.
     */
    public static abstract class BookListModel extends BaseRequestModel {
        public abstract void requestBookData(String userID, String page, CustomCallback callback);
    }

    public static abstract class ICouponBuyDetailModel extends BaseRequestModel {
        public abstract void exeCouponBuy(String coupId, CustomCallback customCallback);
        public abstract void requestCouponBuyDetail(String coupId, CustomCallback customCallback);
    }

    public static abstract class ICouponBuyModel extends BaseRequestModel {
        public abstract void requestCouponBuyList(int page, CustomCallback callback);
    }

    public static abstract class ICouponDetailModel extends BaseRequestModel {
        public abstract void requestCouponDetail(String couponId, CustomCallback callback);
    }

    public static abstract class ICouponMyModel extends BaseRequestModel {
        /**
         * Takes both the page number and a status as ints.
         */
        public abstract void requestCouponMyList(final int pageNum, final int status, final CustomCallback callback);
    }
}
