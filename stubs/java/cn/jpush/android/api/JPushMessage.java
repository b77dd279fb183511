/* Stand-in for the JPush SDK (not served by any registry): the result of an alias operation. */
package cn.jpush.android.api;

public class JPushMessage {

    private int errorCode;
    private int sequence;
    private String alias;

    public JPushMessage(int errorCode, int sequence, String alias) {
        this.errorCode = errorCode;
        this.sequence = sequence;
        this.alias = alias;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getSequence() {
        return sequence;
    }

    public String getAlias() {
        return alias;
    }
}
