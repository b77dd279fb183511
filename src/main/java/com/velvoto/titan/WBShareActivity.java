/*
 * Empty subclass; all its behavior comes from Umeng's WBShareCallBackActivity.
 */
package com.velvoto.titan;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
