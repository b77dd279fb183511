/*
 * Here content is a list itself, not an object wrapping a list as in the other replies, so the
 * entries come straight from getContent.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Guess ticker reply: {"type","content":[{"nick_name","back_amount"}]}.
 */
public class GuessNotifition implements Serializable {
    private String type;
    private List<ContentBean> content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        private String nick_name;
        /**
         * A double, so fractional amounts survive, but with binary rounding; format the value
         * before showing it.
         */
        private double back_amount;

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public double getBack_amount() {
            return back_amount;
        }

        public void setBack_amount(double back_amount) {
            this.back_amount = back_amount;
        }
    }
}
