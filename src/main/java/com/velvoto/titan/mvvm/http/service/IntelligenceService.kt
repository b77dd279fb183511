package com.velvoto.titan.mvvm.http.service

/**
 * Intelligence requests; the intelligence screens send theirs through CommonService, so it
 * declares none.
 */
interface IntelligenceService
