/*
 * Turns response JSON from the news API into bean objects. Most methods take an org.json object,
 * pick out one named array or object, turn it back into text and hand that text to fastjson, which
 * binds it to CollectNews, Comment, NewsDetail or TTNews. getSubscribeList instead parses a raw
 * string and copies fields by hand. When a parse fails, the exception is printed and null is
 * returned, so callers must check for null.
 */
package com.velvoto.titan.utils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.velvoto.titan.bean.CollectNews;
import com.velvoto.titan.bean.Comment;
import com.velvoto.titan.bean.NewsDetail;
import com.velvoto.titan.bean.TTNews;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class JsonExplainUtils {
    
    
    public static TTNews getTTNews(JSONObject responseJson) {
        TTNews ttNews = new TTNews();
        return ttNews;
    }
    
    
    public static TTNews getNetworkDatas(JSONObject json) {
        // 数据结果
        TTNews ttNews = null;
        
        return ttNews;
    }

    /*
     * 获取CollectNews列表
     */
    public static List<CollectNews> getHeaderNews(JSONObject json) {
        // 数据结果
        List<CollectNews> list = null;
        
        try {
            
            // Prefers the "newsdatas" array and falls back to "datas" when it is absent. Either
            // way, each element is bound to a CollectNews.
            if (json.has("newsdatas")) {
                // Converts the org.json array back to text because fastjson parses from a string,
                // not from org.json objects.
                String obj = json.optJSONArray("newsdatas").toString();
                list = JSONArray.parseArray(obj, CollectNews.class);
            } else {
                String obj = json.optJSONArray("datas").toString();
                list = JSONArray.parseArray(obj, CollectNews.class);
            }
            
        } catch (com.alibaba.fastjson.JSONException e) {
            e.printStackTrace();
        }
        return list;
        
        
    }
    
    
    public static CollectNews getNewsDatas(JSONObject json) {
        // 数据结果
        CollectNews tempTTNews = null;
        
        try {
            // Binds the single "list" object to one CollectNews.
            String obj = json.optJSONObject("list").toString();
            tempTTNews = com.alibaba.fastjson.JSONObject.parseObject(obj, CollectNews.class);
            
        } catch (com.alibaba.fastjson.JSONException e) {
            e.printStackTrace();
        }
        
        return tempTTNews;
        
    }

    public static Comment getToSub(JSONObject json) {
        // 数据结果
        Comment tempTTNews = null;
        
        try {
            // Reads the same "list" key as getNewsDatas but binds it to Comment instead.
            String obj = json.optJSONObject("list").toString();
            tempTTNews = com.alibaba.fastjson.JSONObject.parseObject(obj, Comment.class);
            
        } catch (com.alibaba.fastjson.JSONException e) {
            e.printStackTrace();
        }
        
        return tempTTNews;
        
    }
    
    
    /*
     * 获取新闻详情
     */
    public static List<NewsDetail> getNewsDetail(JSONObject json) {
        // 数据结果
        List<NewsDetail> list = null;
        
        try {
            
            // Each element of the "detail" array becomes one NewsDetail.
            String obj = json.optJSONArray("detail").toString();
            list = JSONArray.parseArray(obj, NewsDetail.class);
            
        } catch (com.alibaba.fastjson.JSONException e) {
            e.printStackTrace();
        }
        return list;
        
    }
    
    
    public static List<Comment> getCommentList(JSONObject json) {
        // 数据结果
        List<Comment> list = null;
        
        try {
            
            // If the "comment" key is missing, the result stays null rather than becoming an empty
            // list.
            if (json.has("comment")) {
                String obj = json.optJSONArray("comment").toString();
                list = JSONArray.parseArray(obj, Comment.class);
            }
            
        } catch (com.alibaba.fastjson.JSONException e) {
            e.printStackTrace();
        }
        return list;
        
    }
    
    
    /*
     * 获取图集
     */
    public static List<TTNews> getImgsList(JSONObject json) {
        // 数据结果
        List<TTNews> imgsList = null;
        try {
            // Each element of the "imglist" array becomes one TTNews.
            String obj = json.optJSONArray("imglist").toString();
            imgsList = JSONArray.parseArray(obj, TTNews.class);
        } catch (com.alibaba.fastjson.JSONException e) {
            e.printStackTrace();
        }
        return imgsList;
    }
    
    
    public static List<Comment> getSubscribeList(String json) {
        List<Comment> list = null;
        
        try {
            // Malformed text throws org.json's checked JSONException, which the catch below
            // prints; the method then returns null.
            JSONObject jsonObject = new JSONObject(json);
            
            org.json.JSONArray jsonArray = jsonObject.optJSONArray("newsdatas");
            // An absent or empty "newsdatas" array gives null, not an empty list; any other array
            // gives one Comment per element, in order.
            if (jsonArray != null && jsonArray.length() > 0) {
                list = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject tempJson = jsonArray.optJSONObject(i);
                    Comment comment = new Comment();
                    // optString returns an empty string for missing keys, and optInt below returns
                    // 0 when subscribestatus is missing.
                    comment.authorId = tempJson.optString("authorId");
                    comment.authorName = tempJson.optString("authorName");
                    comment.authentication = tempJson.optString("authentication");
                    comment.autohrDescription = tempJson.optString("autohrDescription");
                    comment.email = tempJson.optString("email");
                    comment.authorHeadImage = tempJson.optString("authorHeadImage");
                    comment.authorAuthentication = tempJson.optString("authorAuthentication");
                    comment.subscribestatus = tempJson.optInt("subscribestatus");
                    list.add(comment);
                }
            }
            
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        
        return list;
        
    }
    
    
    public static int getCommentCount(JSONObject jsonObject) {
        // optInt gives 0 for a missing or non-numeric "count". Negative values are clamped, so -3
        // becomes 0.
        int count = jsonObject.optInt("count");
        return count > 0 ? count : 0;
    }
}
