package com.velvoto.titan.activity;

/**
 * 我的消息: the message tabs of MyCommentRecordActivity (replies, likes, notices). UserMsgFragment
 * needs a MyCommentRecordActivity host, so this screen is one.
 */
public class UserMsgActivity extends MyCommentRecordActivity {
}
