/*
 * Holds the two forms of content in separate fields; neither setter touches the other, so
 * whichever one is set, the other stays null unless it is set too.
 */
package com.velvoto.titan.bean;


/**
 * job_add reply: type plus content, which is a job result object or, on error, a message string.
 */
public class EverydayJobBean {
    private String type;
    private EverydayJobDetail content;
    private String stringContent;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public EverydayJobDetail getContent() {
        return content;
    }

    public void setContent(EverydayJobDetail content) {
        this.content = content;
    }

    public String getStringContent() {
        return stringContent;
    }

    public void setStringContent(String stringContent) {
        this.stringContent = stringContent;
    }
}
