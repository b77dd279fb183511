/*
 * Maps a PDF's password record to the xUtils database table PdfPassWord, one row per pdfId.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "PdfPassWord")
public class PdfPassWord implements Serializable{
    /**
     * This is the primary key, and autoGen is off, so the caller must set pdfId before saving.
     */
    @Column(name = "pdfId", autoGen = false, isId = true)
    public int pdfId;

    @Column(name = "name")
    public String name;

    @Column(name = "pwd")
    public String pwd;

    @Column(name = "size")
    public long size;

    @Column(name = "downloadMills")
    public long downloadMills = 0;


}
