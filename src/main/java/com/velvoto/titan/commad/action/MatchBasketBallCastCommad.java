/*
 * Turns the basketball list of a MatchResponseBean into a MatchTimelyBean through a new
 * MatchDataParserModel and reports the outcome to a MatchCommadCallback. One of the update
 * overloads must run before excute, because excute only reads the response, watch list and
 * callback that they store. Without a callback the outcome is dropped.
 */
package com.velvoto.titan.commad.action;

import com.velvoto.titan.bean.MatchResponseBean;
import com.velvoto.titan.bean.MatchTimelyBean;
import com.velvoto.titan.bean.MatchWatchListResponse;
import com.velvoto.titan.commad.inter.MatchCommad;
import com.velvoto.titan.commad.inter.MatchCommadCallback;
import com.velvoto.titan.model.MatchDataParserModel;

public class MatchBasketBallCastCommad implements MatchCommad {
    protected MatchWatchListResponse matchWatchListResponse;
    private MatchResponseBean matchResponseBean;
    private MatchCommadCallback<MatchTimelyBean> commadCallback;

    @Override
    public void excute() {
        // A null response, data or basket list, or an empty basket list, goes to castFailed
        // without any parsing.
        if (matchResponseBean != null && matchResponseBean.getData() != null && matchResponseBean.getData().getBasket() != null && matchResponseBean.getData().getBasket().size() != 0) {
            MatchDataParserModel basketModel = new MatchDataParserModel();
            MatchTimelyBean matchTimelyBean = basketModel.castBasketMatchBeanToTimelyBean(matchResponseBean.getData().getSportType(), matchResponseBean.getData().getBasket(), matchWatchListResponse);
            if (commadCallback != null) {
                commadCallback.castFinish(matchTimelyBean);
            }
        } else {
            if (commadCallback != null) {
                commadCallback.castFailed();
            }
        }
    }


    /**
     * Leaves any watch list stored by an earlier three-argument call in place, so the next excute
     * passes it to the parser again.
     */
    @Override
    public void update(MatchResponseBean responseBean, MatchCommadCallback<MatchTimelyBean> callback) {
        this.matchResponseBean = responseBean;
        this.commadCallback = callback;
    }

    /**
     * A null list here clears an earlier one before delegating.
     */
    @Override
    public void update(MatchResponseBean responseBean, MatchWatchListResponse list, MatchCommadCallback<MatchTimelyBean> callback) {
        this.matchWatchListResponse = list;
        update(responseBean, callback);
    }
}
