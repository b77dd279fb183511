/*
 * Subclassing Kodein's TypeReference captures PdfTextService as a reified type token.
 */
package com.velvoto.titan.mvvm.di

import com.velvoto.titan.mvvm.http.service.PdfTextService
import org.kodein.di.TypeReference

class PdfTextServiceBindType : TypeReference<PdfTextService>()
