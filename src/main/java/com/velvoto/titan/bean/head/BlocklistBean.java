/*
 * Declares no fields; HeadDetailBean's blocklist field is typed NewslistBean, not this type.
 */
package com.velvoto.titan.bean.head;

public class BlocklistBean {
}
