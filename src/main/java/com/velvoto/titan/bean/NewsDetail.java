/*
 * Holds one news detail's values in public fields and declares a fixed serialVersionUID, so adding
 * a field does not by itself stop previously serialized data from loading.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;

import org.json.JSONArray;

public class NewsDetail implements Serializable {
	private static final long serialVersionUID = 6316923365694689649L;
	public String word;
	public String explain;
	public String media_url;
	public String media_source;
	public String id;
	public String media_img;
	public String quote;
	public String quote_source;
	public int contenttype;// 文章样式
	public int groupSort;
	public int imgs_type;
	public String map_scource;
	public String map_scale;
	public String map_site;
	public String content;
	public JSONArray newsRelated;

}
