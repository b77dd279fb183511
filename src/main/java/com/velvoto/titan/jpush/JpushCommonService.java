/*
 * Subclasses the JPush JCommonService without adding or overriding anything.
 */
package com.velvoto.titan.jpush;

import cn.jpush.android.service.JCommonService;

public class JpushCommonService extends JCommonService {
}
