package com.velvoto.titan.mvvm.entity

/**
 * Pairs a message with a list of RepoetItemTypeEntity entries.
 */
data class ReportItemContent(val msg: String, val types: List<RepoetItemTypeEntity>)
