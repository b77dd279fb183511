/* Stand-in for the RongCloud IMLib SDK (not served by any registry): the conversation types. */
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        /**
         * Only the chatroom type exists here; the SDK also defines private, group and other types.
         */
        CHATROOM("chatroom");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
