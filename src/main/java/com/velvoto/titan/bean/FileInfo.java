/*
 * Serializable file entry that pairs a name and a size with its PdfPassWord.
 */
package com.velvoto.titan.bean;

import com.velvoto.titan.db.pdf.PdfPassWord;

import java.io.Serializable;

public class FileInfo implements Serializable {
    public String fileName;
    public long fileSize;
    public PdfPassWord pdfPassWord;
    public boolean seleted;//是否已经下载
}
