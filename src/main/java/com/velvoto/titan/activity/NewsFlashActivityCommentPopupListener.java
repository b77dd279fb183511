/*
 * Callbacks for the comment options popup on the flash news page. Replies and reports are logged
 * with the flash item's id and short title plus the comment's id. A reply opens the send popup for
 * the same position and list, and a removal refreshes both the comment list and the top comment
 * count.
 */
package com.velvoto.titan.activity;

import android.os.Handler;
import android.view.View;

import com.velvoto.titan.bean.NewComment;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.utils.PopupWindowUtils;

import java.util.List;

class NewsFlashActivityCommentPopupListener implements PopupWindowUtils.OnShowPopupListener {
    /**
     * Gives access to the activity whose popup, ids and refresh methods these callbacks use.
     */
    final NewsFlashActivity.CommentViewHolder holder;
    /**
     * The comment is passed in directly, so logging never reads list; list and position only go on
     * to the send popup.
     */
    final NewComment comment;
    final View view;
    final int position;
    final List list;

    NewsFlashActivityCommentPopupListener(NewsFlashActivity.CommentViewHolder holder,NewComment comment,View view,int position,List list){
        this.holder = holder;
        this.comment = comment;
        this.view = view;
        this.position = position;
        this.list = list;
    }
    @Override
    public void showSendCommentPopup() {
        // The reply is logged before the remove popup is dismissed and the send popup is opened.
        LogModel.getInstance().putLogToDb(holder.activity, LogIdEnum.FLASHDETAIL_COMMENTREPLY, LogValueFactory.createFlashdetailCommentreplyValue(holder.activity.mTtNews.id, holder.activity.mTtNews.shorttitle, comment.getId() + ""));
        holder.activity.pwRemoveComment.dismiss();
        holder.activity.showSendCommentPopupWindow(view, position, list);
    }

    @Override
    public void onSuccess() {
        // The comment list and count refresh after a one-second delay, while the popup closes
        // right away.
        new Handler().postDelayed(() -> {
            holder.activity.initCommentData();
            holder.activity.initTopCommentNum();
        }, 1000);
        holder.activity.pwRemoveComment.dismiss();
    }

    @Override
    public void onReportClick() {
        // Reporting here only writes the log entry.
        LogModel.getInstance().putLogToDb(holder.activity, LogIdEnum.FLASHDETAIL_COMMENTREPORT, LogValueFactory.createFlashdetailCommentreportValue(holder.activity.mTtNews.id, holder.activity.mTtNews.shorttitle, comment.getId() + ""));

    }

    @Override
    public void onShowPopup() {
        // Called when the popup appears; starts the activity's screen animation with true.
        holder.activity.startIvScreenAnim(true);
    }
}
