package com.velvoto.titan.autolayout.config;

//用来判断是否是横屏的标识
public interface UseLandscape {
}
