/*
 * Maps one row of the xUtils table LogCommon to public fields: an integer key the database
 * generates, plus string columns naming the event, the client build, device, user and network, and
 * a key_value column carrying a JSON string. toString prints only the four event fields.
 */
package com.velvoto.titan.db.log;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "LogCommon")
public class LogCommonTable {
    //必传字段
    @Column(name="id",isId = true,autoGen = true)
    public int id;
    @Column(name="e_id")
    public String e_id; //让每个事件有唯一id
    @Column(name="e_name")
    public String e_name;
    @Column(name="e_type")
    public String e_type;
    @Column(name="e_type_name")
    public String e_type_name;
    @Column(name = "channel")
    public String channel;
    @Column(name = "ver")
    public String ver;
    @Column(name = "time")
    public String time;
    @Column(name = "dev_id")
    public String dev_id;
    @Column(name = "user_id")
    public String user_id;
    //可传字段
    @Column(name = "user_agent")
    public String user_agent;
    @Column(name = "netstat")
    public String netstat; // 4g, 3g, wifi,...
    @Column(name = "mobile_type")
    public String mobile_type; // iphone5s
    @Column(name = "dev_os")
    public String dev_os; // ios_10.1
    @Column(name = "dev_type")
    public String dev_type; // web/app/mob
    @Column(name = "source")
    public String source;  //web   video
    @Column(name = "key_value")   //存取json字符串
    public String keyValuejsonStr;


    /**
     * 返回日志描述文本
     **/
@Override
public String toString() {
    return "e_id:"+e_id+" \n" +
            "e_name:"+e_name+" \n" +
            "e_type:"+e_type+" \n"+
            "e_type_name:"+e_type_name+" \n";
}
}
