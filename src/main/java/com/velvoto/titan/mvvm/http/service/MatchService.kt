package com.velvoto.titan.mvvm.http.service

/**
 * Match requests; the match screens send theirs through CommonService, so it declares none.
 */
interface MatchService
