/*
 * Opens the item related to a flash news entry. Once the init config is available, it posts to the
 * news_one endpoint for the current item. If the reply says success with a nonzero
 * relation_news_id, it retypes the activity's TTNews by relation_news_type, points its jump_id at
 * relation_news_id, and hands it to IntentUtils.
 */
package com.velvoto.titan.activity;

import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.IntentUtils;

import org.json.JSONException;
import org.json.JSONObject;

class NewsFlashActivityRelatedNewsOpener implements RequestUrlCallback<RequestUrl> {

    final NewsFlashActivity activity;

    NewsFlashActivityRelatedNewsOpener(NewsFlashActivity activity) {
        this.activity = activity;
    }



    /**
     * The RequestUrl passed in is not read; the base and path come from TTApp's stored initEntity.
     */
    @Override
    public void success(RequestUrl entity) {
        // The news id is appended directly to the news_one path taken from the app init config,
        // which must already be loaded.
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), TTApp.getApp().initEntity.getApp().getUrls().getNews_one() + activity.mTtNews.id, new RequestUrlCallback<String>() {
            @Override
            public void success(String entity) {
                try {
                    JSONObject jsonObject = new JSONObject(entity);
                    // Any other type, a JSON body that fails to parse, or a failed request opens
                    // nothing and shows no message.
                    if ("success".equals(jsonObject.optString("type"))) {
                        JSONObject con = jsonObject.optJSONObject("content");
                        // A relation_news_id of 0 or a missing one means there is no related item,
                        // so nothing is opened.
                        if (con != null && 0 != con.optInt("relation_news_id")) {
                            // The type comes from the local mTtNews, not from the reply; the reply
                            // only decides whether anything opens. For example, relation_news_type
                            // 4 sets type "pics".
                            switch (activity.mTtNews.relation_news_type) {
                                // Type 1 and any unlisted type keep the existing mTtNews.type;
                                // only the jump_id is redirected.
                                case 1:
                                    break;

                                case 2:
                                    activity.mTtNews.type = "perusal";
                                    break;

                                case 4:
                                    activity.mTtNews.type = "pics";
                                    break;

                                case 5:
                                    activity.mTtNews.type = "video";
                                    break;

                                case 10:
                                    activity.mTtNews.type = "events";
                                    break;
                            }
                            // The news object itself is changed, so the activity's mTtNews points
                            // at the related item from this point on.
                            activity.mTtNews.jump_id = activity.mTtNews.relation_news_id;
                            IntentUtils.intent(activity, activity.mTtNews);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed() {
            }
        });
    }

    /**
     * A failed config lookup does nothing.
     */
    @Override
    public void failed() {

    }}
