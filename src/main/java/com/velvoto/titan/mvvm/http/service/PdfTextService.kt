package com.velvoto.titan.mvvm.http.service

/**
 * Picture-and-text PDF requests; those screens send theirs through CommonService, so it declares
 * none.
 */
interface PdfTextService
