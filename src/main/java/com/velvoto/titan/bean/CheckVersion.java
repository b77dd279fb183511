/*
 * Response wrapper whose content field holds the CheckVersionResult details.
 */
package com.velvoto.titan.bean;

public class CheckVersion extends CommonBean {

	private CheckVersionResult content;

	public CheckVersionResult getContent() {
		return content;
	}

	public void setContent(CheckVersionResult content) {
		this.content = content;
	}

}
