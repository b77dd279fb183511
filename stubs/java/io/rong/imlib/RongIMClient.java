/* Stand-in for the RongCloud IMLib SDK (not served by any registry): the IM service can't be reached
   here, so a message sent is never delivered (the callback reports an error code) and none arrives. */
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Message;

public class RongIMClient {

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static OnReceiveMessageListener receiveMessageListener;

    private RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Kept, but with no IM connection nothing is ever received. */
    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    /** Not connected: reports the error on the main thread, as the SDK reports its results. */
    public void sendMessage(final Message message, String pushContent, String pushData,
                            final SendMessageCallback callback, final ResultCallback<Message> resultCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (resultCallback != null) {
                    resultCallback.onError(ErrorCode.RC_NET_UNAVAILABLE);
                }
                if (callback != null) {
                    callback.onError(null, ErrorCode.RC_NET_UNAVAILABLE);
                }
            }
        });
    }

    /**
     * Only the one code this stub reports is defined here, unlike RongCloud's ErrorCode, which
     * lists many error codes.
     */
    public enum ErrorCode {
        RC_NET_UNAVAILABLE(30002);

        private final int code;

        ErrorCode(int code) {
            this.code = code;
        }

        public int getValue() {
            return code;
        }
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public static abstract class SendMessageCallback {
        public abstract void onSuccess(Integer messageId);

        public abstract void onError(Integer messageId, ErrorCode errorCode);
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }
}
