/* Stand-in for the Umeng Share SDK (not served by any registry): the older share controller, kept
   only for its configuration, where sign-in handlers are looked up. */
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.SocializeConfig;

public interface UMSocialService {

    SocializeConfig getConfig();
}
