/* Stand-in for the Umeng Community SDK (not served by any registry): the local user store, kept in memory
   as the signed-in user. */
package com.umeng.comm.core.db.ctrl.impl;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;

public class DatabaseAPI {

    private static final DatabaseAPI INSTANCE = new DatabaseAPI();
    private final UserDBAPI userDBAPI = new UserDBAPI();

    public static DatabaseAPI getInstance() {
        return INSTANCE;
    }

    public UserDBAPI getUserDBAPI() {
        return userDBAPI;
    }

    public static class UserDBAPI {
        public void saveUserInfoToDB(CommUser user) {
            CommConfig.getConfig().loginedUser = user;
        }
    }
}
