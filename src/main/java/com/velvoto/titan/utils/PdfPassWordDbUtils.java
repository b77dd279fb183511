/*
 * Keeps one lazily created instance that opens an xUtils database named "log.db" in the PDF
 * password storage directory. It offers save-or-update, delete by id, lookup by id, list-all and
 * delete-all for PdfPassWord records. Each record method goes through the single DbManager built
 * in the constructor. Database errors are printed and swallowed, so read methods return null on
 * failure and write methods fail silently.
 */
package com.velvoto.titan.utils;

import com.velvoto.titan.bean.PdfPassWord;

import java.io.File;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class PdfPassWordDbUtils {
    private static PdfPassWordDbUtils instance;
    private DbManager.DaoConfig dc;
    private DbManager db;

    private static final int VERSION = 1;
    private PdfPassWordDbUtils() {
        dc = new DbManager.DaoConfig()
                .setDbName("log.db")
                .setDbDir(new File(SDUtil.getInstance().getPDFPassWord_StorageDirectory()))
                .setDbVersion(VERSION)
                .setDbOpenListener(new DbManager.DbOpenListener() {
                    @Override
                    public void onDbOpened(DbManager db) {
                        // Write-ahead logging is switched on each time the database is opened.
                        db.getDatabase().enableWriteAheadLogging();
                    }
                })
                .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {

                    }
                });
        db = x.getDb(dc);
    }

    public static PdfPassWordDbUtils getInstance() {
        // Locking the class on every call makes the null check and the construction atomic, so
        // concurrent first calls create only one instance and one DbManager.
        synchronized (PdfPassWordDbUtils.class){
            if (instance==null){
                instance=new PdfPassWordDbUtils();
            }
        }
        return instance;
    }


    public void savePdfPwd(PdfPassWord pdfPassWord){
        try {
            // The existing row is matched by pdfId rather than by primary key; a match leads to an
            // update of the passed object, no match to an insert.
            PdfPassWord pdf=db.selector(PdfPassWord.class).where("pdfId","=",pdfPassWord.pdfId).findFirst();
            if (pdf!=null){
                db.update(pdfPassWord);
            }else {
                db.save(pdfPassWord);
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void deletedPdfPwd(int id){
        try {
            db.deleteById(PdfPassWord.class,id);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public PdfPassWord getPdfPwd(int id){
        try {
            PdfPassWord pdfPassWord=db.findById(PdfPassWord.class,id);
            return pdfPassWord;
        } catch (DbException e) {
            e.printStackTrace();
            // A DbException yields null, so callers must null-check the result.
            return null;
        }
    }

    public List<PdfPassWord> getAllPdfPwd(){
        try {
            List<PdfPassWord> pdfPassWordList = db.findAll(PdfPassWord.class);
            return pdfPassWordList;
        } catch (DbException e) {
            e.printStackTrace();
            // As with single lookups, a failed query returns null rather than an empty list.
            return null;
        }

    }
    public  void clearPdfPwd(){
        try {
            // Deletes every PdfPassWord row, with no filter.
            db.delete(PdfPassWord.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

}
