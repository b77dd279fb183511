/*
 * Shared list presenter. It pages book lists per type through bookRequestModel.requestSubBook
 * starting at page 1, caches each type's accumulated list in dataMaps, and tells the view to
 * reset, append, show no data or show no more data. It also checks membership through
 * memberRequestModel. onStart creates the models and maps the other methods use. onStop cancels
 * pending calls through clearReqCall, resets the page to 1 and nulls the maps. Fields are public
 * so that wrapping presenters can drive paging with their own numbering.
 */
package com.velvoto.titan.present;

import android.text.TextUtils;

import com.velvoto.titan.bean.PdfInFor;
import com.velvoto.titan.bean.guess.SuccessBean;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.contract.RequestContract;
import com.velvoto.titan.model.BookRequestModel;
import com.velvoto.titan.model.MemberRequestModel;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.SPUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * mPresenter共性展示
 */

public class ReadPaperCommonListPresent extends Contract.ReadPaperCommonListPresenter {
    /**
     * First page number. distributionDatas compares sectionId against it to choose between refresh
     * and append.
     */
    public static final int DEFAULT_PAGENUM = 1;  //初始

    /**
     * Stays false until the server confirms membership. It is reported as-is when the user is not
     * logged in.
     */
    public boolean isMember;

    public RequestContract.IBookRequestModel bookRequestModel;
    public RequestContract.IMemberRequestModel memberRequestModel;

    public int sectionId = DEFAULT_PAGENUM;

    /**
     * Accumulated list per type key, read by getDatas and written by putDatasToMap.
     */
    public HashMap<String, ArrayList> dataMaps;

    public HashMap<String, Integer> sections;

    //判断当前是在加载中,防止重复加载
    public boolean is_loading = false;

    //书名,分类
    protected List<String> bookNames, bookTypes;

    //分类id
    protected String currentType;

    public static ReadPaperCommonListPresent newInstance() {
        return new ReadPaperCommonListPresent();
    }

    @Override
    public void onStart() {
        bookRequestModel = new BookRequestModel();
        memberRequestModel=new MemberRequestModel();
        bookTypes = new ArrayList<>();
        dataMaps = new HashMap<>();
        bookNames = new ArrayList<>();
        bookTypes = new ArrayList<>();
        sections = new HashMap<>();
    }

    @Override
    public void onStop() {
        // A null model means onStart never ran or onStop already ran, so a second onStop does
        // nothing.
        if (bookRequestModel == null) return;

        bookRequestModel.clearReqCall();
        memberRequestModel.clearReqCall();
        bookRequestModel = null;
        memberRequestModel=null;
        // Reset so that a later start pages from 1 again.
        sectionId = DEFAULT_PAGENUM;

        if (dataMaps != null) {
            dataMaps.clear();
            dataMaps = null;
        }
        if (sections != null) {
            sections.clear();
            sections = null;
        }
    }
    @Override
    public void requestMember() {
        // When not logged in, the current isMember value is reported without sending a request.
        if (!SPUtils.getInstance().isLogin()) {
            if(isBindV()) mIView.responseIsMember(isMember);
            return;
        }
        memberRequestModel.requestIsMember(new CustomCallback() {
            @Override
            public void success(Call call, String json) {
                SuccessBean annual = NetworkUtils.getInstance().sendSuccessBean(json, SuccessBean.class);
                if (annual == null) {
                    //数据格式不正确
                    if (isBindV()) mIView.errorRequest();
                    return;
                }
                if ("success".equals(annual.getType())) {
                    // Boolean.valueOf gives true only for "true" in any letter case. Anything
                    // else, including null, gives false. Replies of any other type leave the view
                    // untold.
                    isMember = Boolean.valueOf(annual.getContent());
                    if(isBindV()) mIView.responseIsMember(isMember);
                }
            }

            @Override
            public void error(Call call, IOException e) {

            }
        });
    }

    @Override
    public void requestBookData(final String type, boolean isUseCache) {
        final int DEFAULT_PAGE = 1;
        // With no view bound, nothing happens, not even the cache lookup.
        if (!isBindV()) return;
        mIView.startRefresh();

        if (isUseCache) {
            ArrayList datas = getDatas(type);
            if (datas != null && datas.size() > 0) {
                requestDataUseCache(datas);
                mIView.finishRefresh();
                return;
            }
        }

        // A fresh load always restarts at page 1.
        sectionId = DEFAULT_PAGE;
        bookRequestModel.requestSubBook(type, sectionId, new CustomCallback() {
            @Override
            public void success(Call call, String json) {
                distributionDatas(type, json);
            }

            @Override
            public void error(Call call, IOException e) {
                if (mIView == null) return;
                mIView.errorRequest();
            }
        });
    }

    @Override
    public void requestMoreBookData(final String type) {
        if (is_loading) {
            return;
        }

        if (!isBindV()) return;
        mIView.startLoadMore();

        // Incremented before sending and undone in error. is_loading is cleared in both callbacks
        // so that load-more can run again.
        sectionId += 1;
        is_loading = true;

        bookRequestModel.requestSubBook(type, sectionId, new CustomCallback() {
            @Override
            public void success(Call call, String json) {
                is_loading = false;
                distributionDatas(type, json);
            }

            @Override
            public void error(Call call, IOException e) {
                sectionId -= 1;
                is_loading = false;
                if (mIView == null) return;
                mIView.errorRequest();
            }
        });
    }

    /**
     * Unlike the wrappers, failures here do not step sectionId back, and an empty body returns
     * silently.
     */
    protected void distributionDatas(final String type, String json){
        if (TextUtils.isEmpty(json)) {
            return;
        }

        PdfInFor bean = NetworkUtils.getInstance().sendSuccessBean(json, PdfInFor.class);

        if (bean == null) {
            if (isBindV()) {
                mIView.errorRequest();
            }
            return;
        }

        List<PdfInFor.ContentBean.NewsdatasBean> datas = bean.getContent().getNewsdatas();

        if (datas == null) {
            if (isBindV()) {
                mIView.errorRequest();
            }
            return;
        }

        // Any page above 1 is an append. Page 1 is a refresh that also ends the refresh indicator.
        if (sectionId > DEFAULT_PAGENUM) {
            requestMoreBookDataSuccess(type, datas);
        } else {
            requestDataSuccess(type, datas);
            if (isBindV()) {
                mIView.finishRefresh();
            }
        }
    }

    protected void requestDataUseCache(List datas) {
        if (isBindV()) {
            mIView.resetAdapterData(datas);
        }
    }

    /**
     * Replaces the cached list contents only when the new data is non-empty. Fewer than 10 items
     * also signals no more data. Example: 7 items leave the cache at those 7, call noMoreData and
     * reset the adapter to 7. An empty reply keeps the old cache, resets the adapter to empty and
     * shows noData.
     */
    protected void requestDataSuccess(String type, List datas) {
        if (!isBindV()) return;

        ArrayList currentDatas = getDatas(type);
        if (datas != null && datas.size() > 0) {
            // Clearing and refilling in place edits the map's own list when one exists.
            // putDatasToMap covers the case where getDatas returned a new list.
            currentDatas.clear();
            currentDatas.addAll(datas);
            if (datas.size() < 10){
                mIView.noMoreData();
            }
        }
        putDatasToMap(type, currentDatas);
        mIView.resetAdapterData(datas);
        noData(datas);
    }

    /**
     * An empty page with items already cached signals no more data and steps sectionId back, so
     * the next load-more asks for the same page. Example: page 3 comes back empty with 20 items
     * cached, and sectionId becomes 2.
     */
    protected void requestMoreBookDataSuccess(String type, List datas) {
        if (!isBindV()) return;
        ArrayList currentDatas = getDatas(type);
        if (datas == null || datas.size() == 0) {
            if (currentDatas != null && currentDatas.size() != 0) {
                mIView.noMoreData();
                sectionId -= 1;
                return;
            }
            // With nothing cached, noData is shown and the method then goes on to the append
            // below.
            noData(datas);
        }

        currentDatas.addAll(datas);
        putDatasToMap(type, currentDatas);

        if (isBindV()) {
            mIView.appendAdapterData(datas);
            mIView.finishLoadMore();
        }
    }


    /**
     * When the type is missing, this returns a new empty list that is not stored. The caller has
     * to put it in the map to keep it.
     */
    protected ArrayList getDatas(String type) {
        ArrayList result = dataMaps.get(type);
        return result == null ? new ArrayList<>() : result;
    }

    private void putDatasToMap(String type, ArrayList datas) {
        // Recreates the map if it is missing, so a write never finds it null.
        if (dataMaps == null) {
            dataMaps = new HashMap<>();
        }
        dataMaps.put(type, datas);
    }

    private void noData(List list) {
        if (!isBindV()) return;
        // Only a null or empty list counts as no data.
        if (list == null || list.size() == 0) {
            mIView.noData();
        }
    }

}
