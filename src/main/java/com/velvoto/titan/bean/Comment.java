/*
 * Serializable comment record with public fields for the comment, its users, the author and
 * paging. The fixed serialVersionUID keeps serialized data readable across compatible class
 * changes. toString omits authorDescription, subscribe_order and next_id.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;

public class Comment implements Serializable {
	private static final long serialVersionUID = -5156034537759790920L;

	public int id;
	public int userid;
	public String username;
	public int touserid;
	public String tousername;
	public String usericonurl;
	public String content;// 评论说的话
	public long time;// 时间
	public int likenum; // 点赞
	public int unlikenum;// 踩的人数
	public int subscribestatus;
	public String name;//作者名字
	public String title;
	public long pub_date;


	public int is_like;//0 不能赞, 1可以赞
	public String authorId;
	public String authorName;
	public String authentication;//签名
	/**
	 * autohrDescription and authorDescription are separate fields; toString prints only the first.
	 */
	public String autohrDescription;
	public String authorDescription;
	public int subscribe_order;
	public String email; //手机号码
	public String authorHeadImage;
	public String authorAuthentication;
	public String authorSubscribe;
	public long newstime;
	public long next_id;

	@Override
	public String toString() {
		return "Comment{" +
				"id=" + id +
				", userid=" + userid +
				", username='" + username + '\'' +
				", touserid=" + touserid +
				", tousername='" + tousername + '\'' +
				", usericonurl='" + usericonurl + '\'' +
				", content='" + content + '\'' +
				", time=" + time +
				", likenum=" + likenum +
				", unlikenum=" + unlikenum +
				", subscribestatus=" + subscribestatus +
				", name='" + name + '\'' +
				", title='" + title + '\'' +
				", pub_date=" + pub_date +
				", is_like=" + is_like +
				", authorId='" + authorId + '\'' +
				", authorName='" + authorName + '\'' +
				", authentication='" + authentication + '\'' +
				", autohrDescription='" + autohrDescription + '\'' +
				", email='" + email + '\'' +
				", authorHeadImage='" + authorHeadImage + '\'' +
				", authorAuthentication='" + authorAuthentication + '\'' +
				", authorSubscribe='" + authorSubscribe + '\'' +
				", newstime=" + newstime +
				'}';
	}
}
