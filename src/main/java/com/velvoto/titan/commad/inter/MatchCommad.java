/*
 * Match command contract that adds two update overloads, which store a match response, an optional
 * watch list and a result callback for excute to use.
 */
package com.velvoto.titan.commad.inter;

import com.velvoto.titan.bean.MatchResponseBean;
import com.velvoto.titan.bean.MatchTimelyBean;
import com.velvoto.titan.bean.MatchWatchListResponse;

public interface MatchCommad extends ICommad {
    void update(MatchResponseBean matchResponseBean, MatchCommadCallback<MatchTimelyBean> commadCallback);

    void update(MatchResponseBean matchResponseBean, MatchWatchListResponse list, MatchCommadCallback<MatchTimelyBean> commadCallback);

}
