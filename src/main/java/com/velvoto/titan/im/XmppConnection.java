/*
 * Keeps one process-wide XMPP connection and the chat room joined on it. When no connection
 * exists, getConnection waits for the app init entity, registers the ext provider and calls
 * openConnection, but it returns the current (still null) value. Callers like login and
 * joinMultiUserChat therefore give up on that first call. openConnection builds a TCP connection
 * on port 5222 to the server from UrlManager, with TLS required, automatic reconnection and
 * 15-second pings. After a reconnection, the stored join listener receives the stored room.
 * openConnectionAndLogin runs connect and login off the calling thread.
 */
package com.velvoto.titan.im;

import android.util.Log;

import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.UrlManager;

import java.io.IOException;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.ReconnectionManager;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.muc.DiscussionHistory;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jivesoftware.smackx.ping.PingManager;

public class XmppConnection {
    /**
     * 5222 is the standard XMPP client port.
     */
    private final int SERVER_PORT = 5222;
    /**
     * Created eagerly at class load, so getInstance always returns this same object.
     */
    private static final XmppConnection xmppConnection = new XmppConnection();

    /**
     * null until openConnection builds it; set back to null by closeConnection or by an
     * XMPPException in openConnection.
     */
    private XMPPTCPConnection connection = null;
    private MultiUserChat muc = null;
    /**
     * The last listener passed to joinMultiUserChat; the reconnection handler also uses it.
     */
    private JoinChatRoomSuccessListener successListener;

    private XmppConnection() {
    }

    public static synchronized XmppConnection getInstance() {
        return xmppConnection;
    }

    /**
     * 未连接时先异步建立连接，本次返回 null
     */
    public XMPPTCPConnection getConnection() {
        // The field is copied before the async request, so this call returns null even if
        // openConnection finishes inside the callback. Every call made while the field is null
        // starts another init request.
        XMPPTCPConnection connection = this.connection;
        if (connection == null) {
            TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
                @Override
                public void success(RequestUrl url) {
                    //注册自定义扩展解析器
                    ProviderManager.addExtensionProvider(MyExtensionElement.ELEMENT, MyExtensionElement.ELEMENT_AVATAR, new MyExtensionElementProvider());
                    // The provider is registered before connecting so incoming ext elements can be
                    // parsed once stanzas arrive.
                    openConnection();
                }
                @Override
                public void failed() {
                }
            });
        }
        return connection;
    }


    public void openConnection() {
        try {
            // An authenticated connection is kept. A missing or unauthenticated one is replaced by
            // a newly built connection.
            if (connection != null && connection.isAuthenticated()) {
                return;
            }

            // Without a configured server nothing is built, and the field keeps its previous
            // value.
            if (UrlManager.getXmppServer() == null || UrlManager.getXmppServer().length() <= 0) {
                return;
            }
            try {
                XMPPTCPConnectionConfiguration.Builder builder = XMPPTCPConnectionConfiguration.builder();
                builder.setServiceName(UrlManager.getXmppServer());
                // The same server string serves as both the XMPP service name and the host to
                // dial.
                builder.setHost(UrlManager.getXmppServer());
                builder.setPort(SERVER_PORT);
                builder.setCompressionEnabled(false);//设置是否启用压缩
                builder.setDebuggerEnabled(true);//开启调试模式
                builder.setSendPresence(true);
                builder.setSecurityMode(ConnectionConfiguration.SecurityMode.required);
                connection = new XMPPTCPConnection(builder.build());
                connection.addConnectionListener(new ConnectionListener() {

                    @Override
                    public void connected(XMPPConnection connection) { }

                    @Override
                    public void authenticated(XMPPConnection connection, boolean resumed) {
                    }

                    @Override
                    public void connectionClosed() {
                    }

                    @Override
                    public void connectionClosedOnError(Exception e) {

                    }

                    @Override
                    public void reconnectingIn(int seconds) {
                    }

                    @Override
                    public void reconnectionFailed(Exception e) {

                    }

                    @Override
                    public void reconnectionSuccessful() {
                        // The room is only reported back if something has joined through
                        // joinMultiUserChat; muc may still be null here.
                        if (successListener != null) {
                            successListener.reConnect(muc);
                        }

                    }
                });
                ReconnectionManager reconnectionManager = ReconnectionManager.getInstanceFor(connection);
                reconnectionManager.enableAutomaticReconnection();
                //心跳
                PingManager pingManager = PingManager.getInstanceFor(connection);
                // The interval is in seconds, so a ping goes out every 15 seconds to keep the link
                // alive.
                pingManager.setPingInterval(15);
                //连接
                connection.connect();

            } catch (SmackException e) {
                // Connect failures are only logged, and the field keeps the unconnected object; a
                // later openConnection sees it unauthenticated and builds another.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } catch (XMPPException e) {
            e.printStackTrace();
            // Only an XMPPException clears the field, so the next getConnection starts setup
            // again.
            connection = null;
        }

    }

    /**
     * 关闭 Connection
     */
    public void closeConnection() {
        // Disconnects only if connected, but always clears the field so a later getConnection
        // rebuilds it.
        if (connection != null) {
            if (connection.isConnected()) {
                connection.disconnect();
            }
            connection = null;
        }
    }

    /**
     * 登录
     *
     * @return 登录是否成功
     */
    public boolean login() {
        try {
            // Login is only tried when a connection already exists; otherwise the result is false.
            if (getConnection() == null) {
                return false;
            }
            // Uses the stored uid as the username and the value from getUUid as the password.
            getConnection().login(SPUtils.getInstance().getUid(), SPUtils.getInstance().getUUid());
            return true;
        } catch (XMPPException e) {
            // XMPPException falls through to the final return false, so every failure path returns
            // false.
            e.printStackTrace();
        } catch (SmackException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    public void logout() {
        if (connection != null && getConnection().isConnected()) {
            try {
                // instantShutdown closes at once. Unlike closeConnection, the field is left set.
                connection.instantShutdown();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public void joinMultiUserChat(String name, JoinChatRoomSuccessListener successListener) {
        // The listener is stored before the null check, so reconnection reports reach it even when
        // this join gives up.
        this.successListener = successListener;
        if (getConnection() == null) {
            return;
        }
        try {
            // 获取聊天室
            muc = MultiUserChatManager.getInstanceFor(getConnection()).getMultiUserChat(name);

            // 用户加入聊天室
            DiscussionHistory history = new DiscussionHistory();
            history.setMaxChars(0);// 表明不需要历史记录,默认是有的

            try {
                // Joins with the uid as room nickname and the UUid as room password, waiting up to
                // Smack's default reply timeout.
                muc.join(SPUtils.getInstance().getUid(), SPUtils.getInstance().getUUid(), history, SmackConfiguration.getDefaultPacketReplyTimeout());
            } catch (SmackException.NoResponseException e) {
                e.printStackTrace();
                // On timeout or disconnection success is not called, though muc already holds the
                // room object.
                return;
            } catch (SmackException.NotConnectedException e) {
                e.printStackTrace();
                return;
            }
            // success is called only after the join has returned without error.
            successListener.success(muc);
        } catch (XMPPException e) {
            e.printStackTrace();
            Log.i("MultiUserChat", "会议室【" + name + "】加入失败........");
        }
    }

    public void leaveChatRoom() {
        if (muc == null) {

            return;
        }
        try {
            // muc is kept after leaving, so getMultiUserChat still returns the left room.
            muc.leave();
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }

    public MultiUserChat getMultiUserChat() {

        return muc;
    }

    /**
     * success fires after a completed join; reConnect fires after an automatic reconnection, with
     * the room stored at that time.
     */
    public interface JoinChatRoomSuccessListener {
        void success(MultiUserChat multiUserChat);

        void reConnect(MultiUserChat multiUserChat);
    }

    public void openConnectionAndLogin(){
        // Runs on a new thread because connect and login block, and no result is reported to the
        // caller.
        new Thread(() -> {
            openConnection();
            if (SPUtils.getInstance().isLogin()){
                // Only for a user SPUtils reports as logged in. login then sees the connection
                // opened just above, if openConnection set one.
                login();
            }
        }).start();
    }
}
