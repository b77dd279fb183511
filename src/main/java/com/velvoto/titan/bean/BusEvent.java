/*
 * Groups two event types as static nested classes, so subscribers register for receipts and send
 * results separately by parameter type.
 */
package com.velvoto.titan.bean;

import io.rong.imlib.model.Message;

/**
 * Chat-room events posted on the EventBus: a message received (with how many are still queued)
 * and the result of sending one (code 0 on success, else the IM error code).
 */
public class BusEvent {

    public static class MessageReceived {
        public Message message;
        /**
         * Public and mutable, and every subscriber gets the same event object, so a change made by
         * one is seen by the others.
         */
        public int left;

        public MessageReceived(Message message, int left) {
            this.message = message;
            this.left = left;
        }
    }

    public static class MessageSent {
        public Message message;
        public int code;

        public MessageSent(Message message, int code) {
            this.message = message;
            this.code = code;
        }
    }
}
