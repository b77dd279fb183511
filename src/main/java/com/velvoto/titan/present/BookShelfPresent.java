/*
 * Drives a bookshelf screen split into category tabs, each with its own paged list of items.
 * requestBookType fetches the categories, and praserTab turns them into tab names and ids, marks
 * each id's saved page as -1, and makes the first id the current tab if none is set. switchTab
 * saves the page number under the old tab and restores the new tab's saved page. requestBookData
 * and requestMoreBookData fetch pages with the shared sectionId counter. distributionDatas routes
 * each parsed page to a first-page or later-page handler, which keep the items gathered so far for
 * each category in dataMaps. onStart must run first, since it creates the models and maps the
 * other methods use.
 */
package com.velvoto.titan.present;

import android.text.TextUtils;

import com.velvoto.titan.bean.PdfInFor;
import com.velvoto.titan.bean.active.BookTypeResponse;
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

public class BookShelfPresent extends Contract.IBookShelfPresent {
    public RequestContract.IBookRequestModel bookRequestModel;
    /**
     * Page number of the last request; one counter for all tabs, saved and restored per tab
     * through sections by switchTab.
     */
    public int sectionId = DEFAULT_PAGENUM;
    public static final int DEFAULT_PAGENUM = 1;
    protected String currentType;
    protected List<String> bookNames;
    protected List<String> bookTypes;
    /**
     * Items loaded so far for each category id; requestBookData reads it as a cache.
     */
    public HashMap<String, ArrayList> dataMaps;
    public RequestContract.IMemberRequestModel memberRequestModel;
    public boolean isMember;
    /**
     * Blocks a second load-more while one is pending; both callbacks clear it.
     */
    public boolean is_loading = false;
    /**
     * Saved page number for each category id; -1 means the category is known from the tab list but
     * has no saved page.
     */
    public HashMap<String, Integer> sections;

    public static BookShelfPresent newInstance() {
        return new BookShelfPresent();
    }

    @Override
    public void onStart() {
        bookRequestModel = new BookRequestModel();
        memberRequestModel = new MemberRequestModel();
        bookTypes = new ArrayList<>();
        dataMaps = new HashMap<>();
        bookNames = new ArrayList<>();
        bookTypes = new ArrayList<>();
        sections = new HashMap<>();
    }

    @Override
    public void onStop() {
        if (bookRequestModel == null)
            return;
        bookRequestModel.clearReqCall();
        memberRequestModel.clearReqCall();
        bookRequestModel = null;
        memberRequestModel = null;
        // Back to the first page; because dataMaps and sections are set to null, onStart must run
        // again before this presenter is used.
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
    public void requestBookType(boolean isCacheFinish) {
        bookRequestModel.requestBookType(new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                BookTypeResponse bookTypeResponse = NetworkUtils.getInstance().sendSuccessBean(response, BookTypeResponse.class);
                if (bookTypeResponse == null) {
                    if (isBindV())
                        mIView.errorRequest();
                    return;
                }
                praserTab(bookTypeResponse);
            }

            @Override
            public void error(Call call, IOException e) {
                if (isBindV())
                    mIView.errorRequest();
            }
        }, isCacheFinish);
    }

    @Override
    public String currentTypeId() {
        return currentType;
    }

    @Override
    public void switchTab(String typeId) {
        if (sections != null) {
            // The outgoing tab's page is saved before currentType changes. For example, leaving
            // tab "3" at page 4 stores "3" → 4, and switching back later restores sectionId to 4.
            // If the new tab holds -1 or nothing, sectionId keeps its current value.
            sections.put(currentType, sectionId);
            if (sections.get(typeId) != null && sections.get(typeId) != -1)
                sectionId = sections.get(typeId);
        }
        currentType = typeId;
    }

    @Override
    public void requestMember() {
        // Logged-out users get the current isMember value without a network call; it is false
        // unless an earlier request set it.
        if (!SPUtils.getInstance().isLogin()) {
            if (isBindV())
                mIView.responseIsMember(isMember);
            return;
        }

        memberRequestModel.requestIsMember(new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                SuccessBean successBean = NetworkUtils.getInstance().sendSuccessBean(response, SuccessBean.class);
                if (successBean == null) {
                    if (isBindV())
                        mIView.errorRequest();
                    return;
                }
                if ("success".equals(successBean.getType())) {
                    // Only a "success" type updates membership. Boolean.valueOf gives true only
                    // for "true", ignoring case. Other types and network errors leave isMember and
                    // the view unchanged.
                    isMember = Boolean.valueOf(successBean.getContent());
                    if (isBindV())
                        mIView.responseIsMember(isMember);
                }
            }

            @Override
            public void error(Call call, IOException e) {
            }
        });
    }

    @Override
    public void requestBookData(String typeId, boolean isCacheFinish) {
        if (!isBindV()) return;

        mIView.startRefresh();

        // When the cache may be used and this tab has stored items, they are shown at once and no
        // request is made; sectionId keeps its value.
        if (isCacheFinish) {
            ArrayList list = getDatas(typeId);
            if (list != null && list.size() > 0) {
                requestDataUseCache(list);
                mIView.finishRefresh();
                return;
            }
        }

        // A network refresh always restarts at the first page, which makes distributionDatas treat
        // the response as a first page.
        sectionId = DEFAULT_PAGENUM;

        bookRequestModel.requestSubBook(typeId, sectionId, new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                distributionDatas(typeId, response);
            }

            @Override
            public void error(Call call, IOException e) {
                if (mIView == null) return;
                mIView.errorRequest();
            }
        });
    }

    /**
     * 解析主题
     */
    protected void praserTab(BookTypeResponse response) {
        if (response.content == null || response.content.size() == 0) {
            if (isBindV())
                mIView.errorRequest();
            return;
        }
        List<String> categoryNames = new ArrayList<>();
        List<String> categoryTypes = new ArrayList<>();

        for (BookTypeResponse.Content content : response.content) {
            categoryNames.add(content.name);
            categoryTypes.add(content.id + "");
            sections.put(content.id + "", -1);
        }

        if (TextUtils.isEmpty(currentType)) {
            currentType = categoryTypes.get(0);
        }

        if (isBindV())
            mIView.addTab(
                    categoryNames, categoryTypes);
    }

    @Override
    public void requestMoreBookData(String typeId) {
        if (is_loading)
            return;

        if (!isBindV()) return;

        mIView.startLoadMore();
        // Raised before the request; the error callback lowers it again so the same page can be
        // retried.
        sectionId++;
        is_loading = true;
        bookRequestModel.requestSubBook(typeId, sectionId, new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                is_loading = false;
                distributionDatas(typeId, response);
            }

            @Override
            public void error(Call call, IOException e) {
                sectionId--;
                is_loading = false;
                if (mIView == null) return;
                mIView.errorRequest();
            }
        });
    }

    /**
     * 请求到数据后，分类显示
     */
    protected void distributionDatas(String typeId, String response) {
        if (TextUtils.isEmpty(response)) {
            // Each failure path steps the page back, never below the first page, so a failed
            // load-more can be repeated.
            if (sectionId > DEFAULT_PAGENUM) sectionId--;
            return;
        }

        PdfInFor pdfInFor = NetworkUtils.getInstance().sendSuccessBean(response,
                PdfInFor.class);

        if (pdfInFor == null) {
            if (sectionId > DEFAULT_PAGENUM) sectionId--;
            if (isBindV())
                mIView.errorRequest();
            return;
        }

        List<PdfInFor.ContentBean.NewsdatasBean> datas = pdfInFor.getContent().getNewsdatas();
        if (datas == null) {
            if (sectionId > DEFAULT_PAGENUM) sectionId--;
            if (isBindV())
                mIView.errorRequest();
            return;
        }

        // sectionId, not the calling method, picks the handler. After a refresh it is 1, so the
        // replace path runs; after one load-more it is 2, so the append path runs.
        if (sectionId > DEFAULT_PAGENUM) {
            requestMoreBookDataSuccess(typeId, datas);
        } else {
            requestDataSuccess(typeId, datas);
            if (isBindV())
                mIView.finishRefresh();
        }
    }

    /**
     * 读取缓存读取到数据后
     */
    protected void requestDataUseCache(List datas) {
        if (isBindV())
            mIView.resetAdapterData(datas);
    }

    /**
     * 请求到数据后，第一页操作 分类显示
     */
    protected void requestDataSuccess(String typeId, List ds) {
        if (!isBindV()) return;

        ArrayList list = getDatas(typeId);
        if (ds != null && ds.size() > 0) {
            list.clear();
            list.addAll(ds);
            // A first page with fewer than 10 items is taken as the whole list, so the view is
            // told there is no more data.
            if (ds.size() < 10) {
                mIView.noMoreData();
            }
        }
        // The stored list is replaced only when the page has items; an empty first page keeps the
        // tab's earlier cache.
        putDatasToMap(typeId, list);

        mIView.resetAdapterData(ds);
        noData(ds);
    }

    /**
     * 请求到数据后，第n页操作 分类显示
     */
    protected void requestMoreBookDataSuccess(String typeId, List ds) {
        if (!isBindV()) return;

        ArrayList list = getDatas(typeId);
        // An empty later page usually means the end of the list. The view is told so, and
        // sectionId is stepped back so the next load-more asks for the same page.
        if (ds == null || ds.size() == 0) { //没有数据了！
            if (list == null || list.size() == 0) {//但是第一页没有加载出数据
                noData(ds);
            } else {
                mIView.noMoreData();
                sectionId--;
                return;
            }
        }

        list.addAll(ds);
        putDatasToMap(typeId, list);
        if (isBindV()) {
            mIView.appendAdapterData(ds);
            mIView.finishLoadMore();
        }
    }

    /**
     * 获取数据
     */
    protected ArrayList getDatas(String typeId) {
        //先判断数据源是否存在
        ArrayList list = dataMaps.get(typeId);
        // A missing entry gives a new list that is not yet stored; callers must pass it to
        // putDatasToMap for changes to persist.
        if (list == null) list = new ArrayList();
        return list;
    }

    private void putDatasToMap(String typeId, ArrayList datas) {
        if (dataMaps == null)
            dataMaps = new HashMap<>();
        dataMaps.put(typeId, datas);
    }

    private void noData(List ds) {
        if (!isBindV()) return;

        if (ds == null || ds.size() == 0) {
            mIView.noData();
        }
    }

}
