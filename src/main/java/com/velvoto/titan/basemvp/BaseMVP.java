/*
 * Activity base that builds its presenter through initPresenter in initMVP, attaches itself as the
 * view, and detaches it in destoryMVP. Each initMVP call makes a new presenter.
 */
package com.velvoto.titan.basemvp;

import com.velvoto.titan.activity.BaseNonPercentActivity;

public abstract class BaseMVP<P extends BasePresenter> extends BaseNonPercentActivity implements IBaseMVP{
	/** 管理M、V实例*/
	public P mPresenter;

	public void initMVP(){
		mPresenter= (P) initPresenter();
		// 将V层与P层进行通讯的接口P层实现类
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
