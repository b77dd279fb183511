/*
 * Carries a chat-room gift's type and display text as a MessageContent; both are fixed once in the
 * constructor and afterwards only read back through the two getters.
 */
package com.velvoto.titan.rong_im;

import io.rong.imlib.model.MessageContent;

/**
 * A gift sent to the anchor in a live chat room: its type and the text shown in the chat list.
 */
public class GiftMessage extends MessageContent {
    private String type;
    private String content;

    public GiftMessage(String type, String content) {
        this.type = type;
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
