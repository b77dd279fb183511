/*
 * Shows a live chat stream in a list: callers append Rong IM messages with addMessage, and each
 * row is drawn as coloured text from the message content. getItemViewType sorts each message into
 * chat, system or gift by the content's class name, and getView reads that type to choose how the
 * name, prefix and body are coloured. All three types share one inflated layout whose single
 * TextView is cached in a ViewHolder, so a recycled row of any type can be reused for any other.
 */
package com.velvoto.titan.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.rong_im.GiftMessage;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class LiveChatListAdapter extends BaseAdapter {
	private static final String TAG = "LiveChatListAdapter";
	/**
	 * Type codes returned by getItemViewType; TYPE_COUNT is 3, so every code stays in the range 0
	 * to 2 that getViewTypeCount promises.
	 */
	private static final int TYPE_MESSAGE = 0;
	private static final int TYPE_SYSTEM = 1;
	private static final int TYPE_GIFT = 2;
	private static final int TYPE_COUNT = TYPE_GIFT + 1;

	/**
	 * Rows in arrival order; a list position is the index into this list, and duplicates are kept.
	 */
	private List<Message> MessageList = new ArrayList<>();
	/**
	 * Set from getItemViewType at the start of each getView call and read only within that call.
	 */
	private int currentType;
	
	public void addMessage(Message message) {
		MessageList.add(message);
	}

	public void clearMessage() {
		MessageList.clear();
	}

	@Override
	public int getCount() {
		return MessageList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return TYPE_COUNT;
	}

	/**
	 * Matches by fully qualified class name, so a subclass of any of these falls back to type 0
	 * and is then drawn as a chat line.
	 */
	@Override
	public int getItemViewType(int position) {
		Message msg = MessageList.get(position);
		MessageContent messageContent = msg.getContent();
		//0表示聊天信息，1表示系统信息，2表示礼物信息
		String classPath = messageContent.getClass().getName();
		int type = TYPE_MESSAGE;
		if (!classPath.equals("io.rong.message.TextMessage")) {
			if (classPath.equals("com.velvoto.titan.rong_im.GiftMessage")) {
				type = TYPE_GIFT;
			} else if (classPath.equals("io.rong.message.InformationNotificationMessage")) {
				type = TYPE_SYSTEM;
			}
		}
		return type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		Message msg = MessageList.get(position);
		// User info is read for every row but used only by chat and gift rows.
		UserInfo userInfo = msg.getContent().getUserInfo();
		MessageContent messageContent = msg.getContent();
		currentType=getItemViewType(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_text_message, null);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (currentType == TYPE_MESSAGE) {
			// The gold span covers the name and its separator: for name "Ann" the text starts
			// "Ann: " of length 5, so characters 0 to 5 are coloured and the body keeps the
			// default colour.
			String name = userInfo.getName() + ": ";
			int lengthName = name.length();
			// A type-0 row whose content is not a TextMessage, such as an unmatched class, shows
			// just the name with an empty body.
			String content = messageContent instanceof TextMessage
					? ((TextMessage) messageContent).getContent() : "";
			SpannableString ss = new SpannableString(name + content);
			ss.setSpan(new ForegroundColorSpan(0xFFFFC926), 0, lengthName, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.content.setText(ss);

		} else if (currentType == TYPE_GIFT) {
			String name = userInfo.getName() + ": ";
			int length = name.length();
			GiftMessage giftMessage = (GiftMessage) messageContent;
			String content = giftMessage.getContent();
			int lengthContent = content.length();
			// sum is the full text length, so the pink span runs from the end of the name to the
			// end of the gift text.
			int sum = length + lengthContent;
			SpannableString ss = new SpannableString(name + content);
			ss.setSpan(new ForegroundColorSpan(0xFFFFC926), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new ForegroundColorSpan(0xFFFF54FF), length, sum, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.content.setText(ss);
		}else if(currentType==TYPE_SYSTEM){
			InformationNotificationMessage informationNotificationMessage=(InformationNotificationMessage)messageContent;
			String noti="直播消息：";
			int length = noti.length();
			String content = informationNotificationMessage.getMessage();
			int lengthContent = content.length();
			int sum = length + lengthContent;
			SpannableString ss = new SpannableString(noti+content);
			ss.setSpan(new ForegroundColorSpan(0xFFFF00FF), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new ForegroundColorSpan(0xFF007FFF), length, sum, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.content.setText(ss);
		}
		return convertView;
	}
	
	private class ViewHolder {
		TextView content;
	}

}
