/* Stand-in for the Umeng Community SDK (not served by any registry): the result of a community sign-in. */
package com.umeng.comm.core.login;

import com.umeng.comm.core.beans.CommUser;

public interface LoginListener {
    void onStart();

    void onComplete(int status, CommUser user);
}
