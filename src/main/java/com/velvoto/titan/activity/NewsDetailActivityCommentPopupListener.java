/*
 * Callbacks for the comment options popup on the news detail page. Each one acts on the activity
 * reached through the view holder: it logs replies and reports with the article id, title and the
 * chosen comment's id, closes the popup, and reloads comments after a removal.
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

/**
 *
 * 新闻详情页面评论弹窗的回调
 *
 */
class NewsDetailActivityCommentPopupListener implements PopupWindowUtils.OnShowPopupListener {
    final NewsDetailActivity.CommentViewHolder holder;
    /**
     * Raw list of comments. The entry at position is cast to NewComment, so position must index a
     * NewComment in this list.
     */
    final List list;
    final int position;
    final View view;

    NewsDetailActivityCommentPopupListener(NewsDetailActivity.CommentViewHolder holder, List list, int position, View view) {
        this.holder = holder;
        this.list = list;
        this.position = position;
        this.view = view;
    }

    @Override
    public void showSendCommentPopup() {
        // Logs the reply action with the news id, title and the comment's id before the reply
        // popup opens.
        LogModel.getInstance().putLogToDb(holder.activity, LogIdEnum.NEWSDETAIL_COMMENTREPLY, LogValueFactory.createNewsdetailCommentreplyValue(holder.activity.id, holder.activity.title,"" + ((NewComment) list.get(position)).getId()));
        // Closes the options popup before the reply popup is shown.
        holder.activity.pwRemoveComment.dismiss();
        holder.activity.showSendCommentPopupWindow(view, position, list);
    }

    @Override
    public void onReportClick() {
        // Only logs the report; nothing is dismissed here.
        LogModel.getInstance().putLogToDb(holder.activity, LogIdEnum.NEWSDETAIL_COMMENTREPORT, LogValueFactory.createNewsdetailCommentreportValue(holder.activity.id, holder.activity.title, "" + ((NewComment) list.get(position)).getId()));
    }

    @Override
    public void onSuccess() {
        // Reloads the comments after one second, using a Handler bound to the thread that calls
        // onSuccess.
        new Handler().postDelayed(() -> holder.activity.initCommentData(), 1000);
        // The popup closes at once, while the reload runs a second later.
        holder.activity.pwRemoveComment.dismiss();
    }

    @Override
    public void onShowPopup() {
        // Runs the activity's screen animation with true whenever the popup appears.
        holder.activity.startIvScreenAnim(true);
    }
}
