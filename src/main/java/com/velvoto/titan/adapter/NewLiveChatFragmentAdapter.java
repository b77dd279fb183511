/*
 * Backs a ListView of chat messages for one room with two row layouts: messages whose from field
 * equals roomId, a slash and the stored uid use the sent layout, and all others use the received
 * one. The list is filled by setDataList (appends one), addDataList (prepends a batch) and
 * clearDateList, and each of these calls notifyDataSetChanged. getView reuses convertView per type
 * and shows a timestamp only when at least a minute has passed since the previous message. It
 * loads gif images through Glide and also saves them to the app cache directory. Sent rows show
 * send progress or a failure icon that offers to resend.
 */
package com.velvoto.titan.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.ChatMessage;
import com.velvoto.titan.fragment.NewLiveChatFragment;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.FileUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.SDUtil;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.AlertDialog;

import java.io.IOException;
import java.util.ArrayList;

import org.jivesoftware.smack.SmackException;

public class NewLiveChatFragmentAdapter extends BaseAdapter {
    private final static int FROM_OTHER = 0; //表示是接受消息
    private final static int FROM_ME = 1;//表示是发送消息
    private final Context mContext;
    private final NewLiveChatFragment fragment;
    private final String roomId;
    /**
     * Not final because addDataList replaces it with the list passed in.
     */
    private ArrayList<ChatMessage> mChatMessageArrayList;

    /**
     * Created lazily on the first inflate in getView.
     */
    private LayoutInflater mInflater;


    public NewLiveChatFragmentAdapter(Context mContext, NewLiveChatFragment fragment, String roomId) {
        this.mContext = mContext;
        this.fragment = fragment;
        this.roomId = roomId;
        mChatMessageArrayList = new ArrayList<>();

    }

    /**
     * 添加一条消息
     */
    public void setDataList(ChatMessage mChatMessage) {
        // Appends at the end, so a new message shows as the last row.
        mChatMessageArrayList.add(mChatMessage);
        notifyDataSetChanged();
    }

    /**
     * 添加消息数据
     */

    public void addDataList(ArrayList list) {
        // Prepends by adding the current messages after the incoming ones in the caller's list,
        // then adopting that list as the backing list. The caller's list object is changed and
        // kept. For current [C, D] and list [A, B], the result is [A, B, C, D].
        if (list == null) {
            return;
        }
        list.addAll(mChatMessageArrayList);
        mChatMessageArrayList = list;
        notifyDataSetChanged();
    }

    /**
     * 清空消息数据
     */

    public void clearDateList() {
        mChatMessageArrayList.clear();
        notifyDataSetChanged();

    }

    /**
     * Returns the backing list itself, so changes the caller makes show on the next refresh.
     */
    public ArrayList<ChatMessage> getChatList() {
        return mChatMessageArrayList;
    }

    /**
     * sendType values read by getView: 3 shows the failure icon, 4 the progress bar, and anything
     * else hides both. pos must be a valid index into the current list.
     */
    public void changeMessageType(int pos, int type) {
        ChatMessage message = mChatMessageArrayList.get(pos);
        message.setSendType(type);
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }


    @Override
    public int getCount() {
        return mChatMessageArrayList == null ? 0 : mChatMessageArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed through the adapter; callers read messages through getChatList.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ChatMessage chatMessage = mChatMessageArrayList.get(position);// 取得当前的子项的对象
        SendViewHolder mSendViewHolder = null;
        ReceivedViewHolder mReceivedViewHolder = null;
        int type = getItemViewType(position);
        if (convertView == null) {//第一次这里让convertView为null  然后每一项都判断 第一次getItemViewType(position)的位置为0，convertView会缓存起一次  当总个数加到一个屏的时候convertView就会分为0  和1缓存  过程就是这样的
            mInflater = LayoutInflater.from(mContext);
            // Each layout's views are looked up once and cached in a holder stored as the view's
            // tag.
            if (type == FROM_OTHER) {
                convertView = mInflater.inflate(R.layout.list_item_received_message, parent, false);
                mReceivedViewHolder = new ReceivedViewHolder();
                mReceivedViewHolder.chat_item_content_text = (TextView) convertView.findViewById(R.id.chat_item_content_text);
                mReceivedViewHolder.chat_item_content_image = (ImageView) convertView.findViewById(R.id.chat_item_content_image);
                mReceivedViewHolder.chat_item_avatar = (ImageView) convertView.findViewById(R.id.chat_item_avatar);
                mReceivedViewHolder.chat_item_date = (TextView) convertView.findViewById(R.id.chat_item_date);
                mReceivedViewHolder.tv_nick_name = (TextView) convertView.findViewById(R.id.tv_nick_name);
                convertView.setTag(mReceivedViewHolder);
            } else if (type == FROM_ME) {
                convertView = mInflater.inflate(R.layout.list_item_send_message, parent, false);
                mSendViewHolder = new SendViewHolder();
                mSendViewHolder.chat_item_content_text = (TextView) convertView.findViewById(R.id.chat_item_content_text);
                mSendViewHolder.chat_item_content_image = (ImageView) convertView.findViewById(R.id.chat_item_content_image);
                mSendViewHolder.chat_item_avatar = (ImageView) convertView.findViewById(R.id.chat_item_avatar);
                mSendViewHolder.chat_item_date = (TextView) convertView.findViewById(R.id.chat_item_date);
                mSendViewHolder.chat_item_fail = (ImageView) convertView.findViewById(R.id.chat_item_fail);
                mSendViewHolder.chat_item_progress = (ProgressBar) convertView.findViewById(R.id.chat_item_progress);
                convertView.setTag(mSendViewHolder);
            }

        } else {
            // The tag is cast by the current row's type; the view passed back comes from that
            // type's pool.
            if (type == FROM_OTHER) {
                mReceivedViewHolder = (ReceivedViewHolder) convertView.getTag();
            } else if (type == FROM_ME) {
                mSendViewHolder = (SendViewHolder) convertView.getTag();
            }
        }
        switch (type) {
            case FROM_OTHER:
                // Type 1 marks an image message. Its text is blanked, and only an img ending in
                // .gif is loaded into the image view.
                if (chatMessage.getType() == 1) {
                    mReceivedViewHolder.chat_item_content_text.setText("");
                    mReceivedViewHolder.tv_nick_name.setText(chatMessage.getNick_name());
                    // The time string is parsed with the pattern yyyy-MM-dd HH:mm:ss and
                    // reformatted to month, day, hours and minutes.
                    mReceivedViewHolder.chat_item_date.setText(DateFormedUtils.getTime_MM_dd_HH_MM(DateFormedUtils.stringToLong(chatMessage.getTime(), "yyyy-MM-dd HH:mm:ss")));
                    // INVISIBLE rather than GONE keeps the date's space in the layout whether or
                    // not it is shown.
                    mReceivedViewHolder.chat_item_date.setVisibility(isShowTime(position, chatMessage) ? View.VISIBLE : View.INVISIBLE);
                    GlideUtils.loadCircleImageView(fragment, chatMessage.getAvatar(), mReceivedViewHolder.chat_item_avatar);
                    if (chatMessage.getImg().endsWith(".gif")) {
                        // This loads the img URL into the content image view.
                        Glide.with(fragment).load(chatMessage.getImg())
                                .apply(new RequestOptions()
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(R.mipmap.loding_img_2_1)
                                        .error(R.mipmap.loding_img_2_1))
                                .listener(new RequestListener<Drawable>() {
                                    // Returning false lets Glide go on to show the error drawable
                                    // after the toast.
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        ToastUtils.getInstance().makeToast("请求图片失败，请检查网络！");
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        try {
                                            byte[] bytes = FileUtils.Bitmap2Bytes(FileUtils.drawable2Bitmap(resource));
                                            SDUtil.getInstance().savaGif(chatMessage.getImg(), bytes, TTApp.getApp().getCatchDir());
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        return false;
                                    }
                                }).into(mReceivedViewHolder.chat_item_content_image);
                    }
                } else {
                    mReceivedViewHolder.chat_item_content_text.setText(chatMessage.getContent());
                    // Clearing cancels any pending load and empties the image view, so a recycled
                    // row that showed a picture does not keep it for a text message.
                    Glide.with(fragment).clear(mReceivedViewHolder.chat_item_content_image);
                    GlideUtils.loadCircleImageView(fragment, chatMessage.getAvatar(), mReceivedViewHolder.chat_item_avatar);
                    mReceivedViewHolder.tv_nick_name.setText(chatMessage.getNick_name());
                    mReceivedViewHolder.chat_item_date.setText(DateFormedUtils.getTime_MM_dd_HH_MM(DateFormedUtils.stringToLong(chatMessage.getTime(), "yyyy-MM-dd HH:mm:ss")));
                    if (isShowTime(position, chatMessage)) {
                        mReceivedViewHolder.chat_item_date.setVisibility(View.VISIBLE);
                    } else {
                        mReceivedViewHolder.chat_item_date.setVisibility(View.INVISIBLE);
                    }

                }
                break;
            case FROM_ME:
                mSendViewHolder.chat_item_date.setTag(chatMessage.getTime());
                if (mSendViewHolder.chat_item_date.getTag().equals(chatMessage.getTime())) {

                    // The send state drives the two indicators: 3 means failed, 4 means sending,
                    // and 2 or any other value hides both.
                    switch (chatMessage.getSendType()) {
                        case 2:
                            mSendViewHolder.chat_item_fail.setVisibility(View.GONE);
                            mSendViewHolder.chat_item_progress.setVisibility(View.GONE);
                            break;
                        case 3: // 发送失败
                            mSendViewHolder.chat_item_fail.setVisibility(View.VISIBLE);
                            mSendViewHolder.chat_item_progress.setVisibility(View.GONE);
                            break;
                        case 4: // 发送中
                            mSendViewHolder.chat_item_fail.setVisibility(View.GONE);
                            mSendViewHolder.chat_item_progress.setVisibility(View.VISIBLE);
                            break;
                        default:
                            mSendViewHolder.chat_item_fail.setVisibility(View.GONE);
                            mSendViewHolder.chat_item_progress.setVisibility(View.GONE);
                            break;
                    }
                    // Sent image messages follow the same steps as received ones, including gif
                    // loading and cache saving, but without a nickname.
                    if (chatMessage.getType() == 1) {
                        mSendViewHolder.chat_item_content_text.setText("");
                        mSendViewHolder.chat_item_date.setText(DateFormedUtils.getTime_MM_dd_HH_MM(DateFormedUtils.stringToLong(chatMessage.getTime(), "yyyy-MM-dd HH:mm:ss")));
                        mSendViewHolder.chat_item_date.setVisibility(isShowTime(position, chatMessage) ? View.VISIBLE : View.INVISIBLE);
                        GlideUtils.loadCircleImageView(fragment, chatMessage.getAvatar(), mSendViewHolder.chat_item_avatar);

                        if (chatMessage.getImg().endsWith(".gif")) {
                            Glide.with(fragment).load(chatMessage.getImg())
                                    .apply(new RequestOptions()
                                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                            .placeholder(R.mipmap.loding_img_2_1)
                                            .error(R.mipmap.loding_img_2_1))
                                    .listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            ToastUtils.getInstance().makeToast("请求图片失败，请检查网络！");
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            try {
                                                byte[] bytes = FileUtils.Bitmap2Bytes(FileUtils.drawable2Bitmap(resource));
                                                SDUtil.getInstance().savaGif(chatMessage.getImg(), bytes, TTApp.getApp().getCatchDir());
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                            return false;
                                        }
                                    }).into(mSendViewHolder.chat_item_content_image);
                        }
                    } else {
                        mSendViewHolder.chat_item_content_text.setText(chatMessage.getContent());
                        // Same clearing as the received branch, for the same reason.
                        Glide.with(fragment).clear(mSendViewHolder.chat_item_content_image);
                        GlideUtils.loadCircleImageView(fragment, chatMessage.getAvatar(), mSendViewHolder.chat_item_avatar);
                        mSendViewHolder.chat_item_date.setText(DateFormedUtils.getTime_MM_dd_HH_MM(DateFormedUtils.stringToLong(chatMessage.getTime(), "yyyy-MM-dd HH:mm:ss")));
                        if (isShowTime(position, chatMessage)) {
                            mSendViewHolder.chat_item_date.setVisibility(View.VISIBLE);
                        } else {
                            mSendViewHolder.chat_item_date.setVisibility(View.INVISIBLE);
                        }

                    }


                    // Tapping the failure icon asks for confirmation, then resends the message's
                    // text content through the fragment and removes the row at the position
                    // captured when this view was bound. If sendNewMessage throws
                    // NotConnectedException, the removal is skipped and the row stays.
                    mSendViewHolder.chat_item_fail.setOnClickListener(v -> new AlertDialog(mContext).builder()
                            .setTitle("提示").setMsg("确定重新发送该消息？")
                            .setPositiveButton("确认", v1 -> {
                                try {
                                    fragment.sendNewMessage(chatMessage.getContent());
                                    mChatMessageArrayList.remove(position);
                                    notifyDataSetChanged();


                                } catch (SmackException.NotConnectedException e) {
                                    e.printStackTrace();
                                }


                            }).setNegativeButton("取消", v12 -> {
                            }).show());
                }
                break;
        }
        // The returned view carries the holder tag set above, which the reuse branch reads when
        // this view comes back.
        return convertView;
    }


    /**
     * Position 0 always shows its time. Later rows show it only when at least 60 000 ms have
     * passed since the previous message: 10:00:00 followed by 10:00:59 differ by 59 000 and hide
     * it, while 10:01:00 shows it. Both times are parsed with yyyy-MM-dd HH:mm:ss.
     */
    private boolean isShowTime(int position, ChatMessage chatMessage) {//超过1分钟要显示时间
        boolean b = true;
        if (position > 0) {
            ChatMessage preMessage = mChatMessageArrayList.get(position - 1);
            long preTime = DateFormedUtils.stringToLong(preMessage.getTime(), "yyyy-MM-dd HH:mm:ss");
            long nowTime = DateFormedUtils.stringToLong(chatMessage.getTime(), "yyyy-MM-dd HH:mm:ss");
            b = nowTime - preTime < 60 * 1000 ? false : true;
        }

        return b;
    }


    // 判断当前是哪个界面的消息如果Sender是自己的jid就是sendMessage
    @Override
    public int getItemViewType(int position) {
        // from is compared with roomId, a slash and the uid from SPUtils, and only an exact match
        // counts as FROM_ME.
        ChatMessage mChatMessage = mChatMessageArrayList.get(position);

        if (mChatMessage.getFrom().equals(roomId + "/" + SPUtils.getInstance().getUid())) {
            return FROM_ME;
        }
        return FROM_OTHER;
    }


    /**
     * Holder for received rows, which add a nickname but have no send indicators.
     */
    public class ReceivedViewHolder {
        TextView chat_item_content_text;
        TextView chat_item_date;
        ImageView chat_item_content_image;
        ImageView chat_item_avatar;//头像
        TextView tv_nick_name;//昵称
    }

    /**
     * Holder for sent rows, which have a failure icon and progress bar but no nickname.
     */
    public class SendViewHolder {
        TextView chat_item_content_text;
        TextView chat_item_date;
        ImageView chat_item_content_image;
        ImageView chat_item_avatar;
        ImageView chat_item_fail;
        ProgressBar chat_item_progress;
    }
}
