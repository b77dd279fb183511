/*
 * Holds the single xUtils configuration for log.db, kept in the directory SDUtil reports at schema
 * version 3, and opens the database from it. The one instance is built lazily through LazyHolder.
 * Its constructor turns on WAL whenever the database is opened, registers an upgrade step that
 * adds three PdfPassWord columns, then tries to open once. getDb retries the open while earlier
 * attempts have failed and throws DbException if it still cannot open.
 */
package com.velvoto.titan.db.manager;

import com.velvoto.titan.db.pdf.PdfPassWord;
import com.velvoto.titan.utils.SDUtil;

import java.io.File;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * Desc: org.xutils的数据库管理类
 */

public class MyDbManger {
    private final DbManager.DaoConfig dc;
    /**
     * Raising this value makes xUtils run the upgrade listener with the stored and new versions.
     */
    private final int VERSION = 3;
    private DbManager db;

    private MyDbManger() {
        dc = new DbManager.DaoConfig()
                .setDbName("log.db")  //database name
                .setDbDir(new File(SDUtil.getInstance().getPDFPassWord_StorageDirectory()))
                .setDbVersion(VERSION)
                .setDbOpenListener(new DbManager.DbOpenListener() {
                    @Override
                    public void onDbOpened(DbManager db) {
                        // 开启WAL(日志型数据库)
                        db.getDatabase().enableWriteAheadLogging();
                    }
                }).setDbUpgradeListener((manager, oldVersion, newVersion) -> {
            // Any upgrade from a version below 2 adds these columns, including a jump straight to
            // version 3.
            if (oldVersion < 2) {
                // All three addColumn calls share one try, so if one throws, the later ones are
                // skipped and the error is only printed.
                try {
                    manager.addColumn(PdfPassWord.class, "name");
                    manager.addColumn(PdfPassWord.class, "size");
                    manager.addColumn(PdfPassWord.class, "downloadMills");
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
        graceInitDB();
    }



    /**
     * 保证每次访问数据库  都进行判空操作
     */
    private void graceInitDB() {
        // When opening keeps failing, db stays null and getDb reports it as a DbException.
        if (db == null)
            try {
                db = x.getDb(dc);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }


    /**
     * Class initialisation of the holder runs once, on the first getInstance call, which makes the
     * instance both lazy and single.
     */
    private static class LazyHolder {
        private static final MyDbManger instance = new MyDbManger();
    }

    public static MyDbManger getInstance() {
        return LazyHolder.instance;
    }

    public DbManager.DaoConfig getDc() {
        return dc;
    }

    public DbManager getDb() throws DbException {
        graceInitDB();
        if (db == null) throw new DbException("log.db could not be opened");
        return db;
    }

    /**
     *
     * @return the last version of db;
     */
    public int getVERSION(){
        return VERSION;
    }

}
