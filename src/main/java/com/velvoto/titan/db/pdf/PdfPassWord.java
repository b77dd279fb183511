/*
 * Row of the xUtils table PdfPassWord, keyed by a caller-assigned pdfId, storing a password with
 * the PDF's name, size and downloadMills, which defaults to 0.
 */
package com.velvoto.titan.db.pdf;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "PdfPassWord")
public class PdfPassWord implements Serializable {

    @Column(name="pdfId", isId=true,autoGen = false)
    public int pdfId;
    @Column(name = "pwd")
    public String pwd;
    @Column(name = "name")
    public String name;
    @Column(name = "size")
    public long size;

    @Column(name = "downloadMills")
    public long downloadMills = 0 ;
}
