/*
 * Fragment version of BaseMVP. initMVP builds a presenter only when none exists, so repeat calls
 * reattach the same one; destoryMVP detaches it.
 */
package com.velvoto.titan.basemvp;

import com.velvoto.titan.base.AgentFragment;

public abstract class BaseMVPFragment<P extends BasePresenter> extends AgentFragment implements IBaseMVP{

	/** 管理M、V实例*/
	public P mPresenter;

	public void initMVP(){
		// 将V层与P层进行通讯的接口P层实现类
		if(mPresenter==null){
			mPresenter= (P) initPresenter();
		}

		if(mPresenter!=null){
			mPresenter.attachMV(this);
		}
	}

	public void destoryMVP(){
		if(mPresenter!=null){
			this.mPresenter.detachMV();
		}
	}
}
