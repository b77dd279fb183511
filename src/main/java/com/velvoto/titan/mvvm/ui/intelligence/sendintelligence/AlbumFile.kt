/*
 * Holds a file's path and thumbnail path as read-only strings, each initialized empty.
 */
package com.velvoto.titan.mvvm.ui.intelligence.sendintelligence

class AlbumFile {
    /**
     * path
     */
    val path: String = ""
    /**
     * 缩略图路径
     */
    val thumbPath: String = ""
}
