package com.velvoto.titan.mvvm.http.service

/**
 * Header that carries a request's host (the init config's base) to the common-head interceptor,
 * which joins it with the path and removes the header.
 */
const val BASE_URL_HEADER = "base_url"
