/* Stand-in for the Umeng Community SDK (not served by any registry): a community user. */
package com.umeng.comm.core.beans;

public class CommUser {

    public String id;
    public String name;
    public String iconUrl;
    public Source source;
}
