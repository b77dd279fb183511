/* Stand-in for the Umeng Community SDK (not served by any registry): where a community account comes from. */
package com.umeng.comm.core.beans;

public enum Source {
    SELF_ACCOUNT
}
