package com.velvoto.titan.present;

import android.text.TextUtils;

import com.velvoto.titan.bean.YearCard;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.contract.RequestContract;
import com.velvoto.titan.model.YearCardRequestModel;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class YearCardPresent extends Contract.IYearCardPresent {
/**
 * Page index of the first page; any sectionId above it is handled as a load more response.
 */
public static final int DEFAULT_PAGENUM = 0;

    public RequestContract.IYearCardModel yearCardModel;
    public int sectionId = DEFAULT_PAGENUM;
    public boolean is_loading = false;

    public static YearCardPresent newInstance(){
        return new YearCardPresent();
    }

    @Override
    public void requestYearCardList() {
        if (isBindV()) {
            mIView.startRefresh();
        }
        // A refresh resets to the first page. is_loading is not checked here, so a refresh can
        // overlap a load more request.
        sectionId = DEFAULT_PAGENUM;
        yearCardModel.requestYearCardList(sectionId, new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                getYearCardListSuccess(response);
            }

            @Override
            public void error(Call call, IOException e) {
                if (isBindV()) {
                    mIView.errorRequest();
                }
            }
        });
    }

    @Override
    public void requestMoreYearCardList() {
        if (is_loading) return;
        if (isBindV()) {
            mIView.startLoadMore();
        }
        // The page number is raised before the request is sent and lowered again if the request
        // fails, so the next load more asks for the same page.
        int tempId = ++sectionId;
        is_loading = true;
        yearCardModel.requestYearCardList(tempId, new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                is_loading = false;
                if (sectionId != tempId) return;
                getYearCardListSuccess(response);
            }

            @Override
            public void error(Call call, IOException e) {
                // allow loading more again after a failed request
                is_loading = false;
                if (sectionId == tempId) sectionId = tempId - 1;
                if (isBindV()) {
                    mIView.errorRequest();
                }
            }
        });
    }

    /**
     * 获取年卡数据成功
     */
    private void getYearCardListSuccess(String response) {
        if (TextUtils.isEmpty(response)) return;
        YearCard yearCard = NetworkUtils.getInstance().sendSuccessBean(response, YearCard.class);
        if (yearCard == null) {
            if (isBindV()) {
                mIView.errorRequest();
            }
            return;
        }
        List<YearCard.ContentBean> content = yearCard.getContent();
        if (content == null) {
            if (isBindV()) {
                mIView.errorRequest();
            }
            return;
        }
        // Page kind is taken from the current sectionId, not from the page that was requested. A
        // late load more reply that arrives after a refresh reset is dropped before it gets here.
        if (sectionId > DEFAULT_PAGENUM) {
            requestMoreYearCardDataSuccess(content);
            if (isBindV()) {
                mIView.finishLoadMore();
            }
        } else {
            requestYearCardDataSuccess(content);
            if (isBindV()) {
                mIView.finishRefresh();
            }
        }
    }

    /**
     * 初次加载成功
     */
    private void requestYearCardDataSuccess(List<YearCard.ContentBean> content) {
        if (content != null && content.size() > 0) {
            // A first page with fewer than 10 items shows that there is no more data. Unlike the
            // other calls here, this one does not check isBindV.
            if (content.size() < 10) {
                mIView.noMoreData();
            }
        }
        if (isBindV()) {
            mIView.resetAdapterData(content);
        }
        noData(content);
    }
    /**
     * 加载更多
     */
    private void requestMoreYearCardDataSuccess(List<YearCard.ContentBean> content) {
        // An empty page still triggers appendAdapterData with that content. is_loading is also
        // cleared when a load more reply arrives, so a failed parse does not block load more.
        if (content == null || content.size() == 0) {
            mIView.noMoreData();
        }
        if (isBindV()) {
            mIView.appendAdapterData(content);
        }
        is_loading = false;
    }

    private void noData(List content) {
        if (content == null || content.size() == 0) {
            if (isBindV()) {
                mIView.noData();
            }
        }
    }

    @Override
    public void onStart() {
        yearCardModel = new YearCardRequestModel();
    }

    @Override
    public void onStop() {
        // Repeated stops are safe; the model is created again in onStart.
        if (yearCardModel == null) return;
        yearCardModel.clearReqCall();
        yearCardModel = null;
        sectionId = DEFAULT_PAGENUM;
    }

}
