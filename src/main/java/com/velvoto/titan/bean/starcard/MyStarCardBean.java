/*
 * Response wrapper whose content is a list of StarCardListBean; toString prints that list, which
 * shows each element through its own toString.
 */
package com.velvoto.titan.bean.starcard;

import com.velvoto.titan.bean.CommonBean;

import java.util.List;

public class MyStarCardBean extends CommonBean {


    private List<StarCardListBean> content;


    public List<StarCardListBean> getContent() {
        return content;
    }

    public void setContent(List<StarCardListBean> content) {
        this.content = content;
    }


    @Override
    public String toString() {
        return "MyStarCardBean{" +
                "content=" + content +
                '}';
    }
}
