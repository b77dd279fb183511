package com.velvoto.titan.activity;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * BaseActivity whose layout is not scaled to the screen width (CancelAdapt keeps AutoSize off).
 */
public abstract class BaseNonPercentActivity extends BaseActivity implements CancelAdapt {
}
