/*
 * Keeps three kinds of local records in one SQLite database through the xUtils DbManager:
 * recommended follow picks (TTNews), collected news (CollectNews) and menu entries (Menu). Every
 * instance shares the single DbManager built from the dc config, which is reached through
 * getInstance. The follow picks and the collection can also be synced to the server: each sync
 * first loads the app's init entity to get the base address and endpoint, then posts the local
 * ids. The matching local rows are cleared only when that post succeeds. Database errors are
 * printed and swallowed, so read methods return null and write methods silently skip the failing
 * row.
 */
package com.velvoto.titan.utils;

import android.database.sqlite.SQLiteDatabase;

import com.velvoto.titan.activity.RecommendGridActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.CollectNews;
import com.velvoto.titan.bean.Menu;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.xutils.DbManager;
import org.xutils.db.Selector;
import org.xutils.ex.DbException;
import org.xutils.x;

public class DbUtils {

    /**
     * Menu已选中
     */
    public static final int MENU_SELECTED = 1;

    /**
     * Menu未选中
     */
    public static final int MENU_UN_SELECTED = 0;

    private static final String TAG = "DbUtils";

    /**
     * Schema version passed to the DaoConfig; the upgrade listener only adds columns when the
     * target version equals this value.
     */
    private static final int VERSION = 3;

    /**
     * Lazily created in getInstance under a class lock, so concurrent first calls still build only
     * one DbManager.
     */
    private static DbUtils instance;


    /**
     * Database "ttplus.db" at VERSION; every open switches on write-ahead logging so reads can run
     * while another thread writes.
     */
    private final DbManager.DaoConfig dc = new DbManager.DaoConfig()
            .setDbName("ttplus.db")
            .setDbVersion(VERSION)
            .setDbOpenListener(manager -> {
                SQLiteDatabase database = manager.getDatabase();
                database.enableWriteAheadLogging();
            })
            .setDbUpgradeListener((manager, oldVersion, newVersion) -> {
            // For an upgrade to version 3 this adds picsList to the CollectNews table and type to
            // the Menu table; a failure is only printed, leaving the old schema in place.
            if (newVersion == VERSION) {
                try {
                    manager.addColumn(CollectNews.class, "picsList");
                    manager.addColumn(Menu.class, "type");
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }

            });
    private final DbManager db;


    private DbUtils() {
        db = x.getDb(dc);
    }

    public static DbUtils getInstance() {
        // The lock covers only creation; later calls read the already-set field after leaving the
        // block.
        synchronized (DbUtils.class) {
            if (instance == null) {
                instance = new DbUtils();
            }
        }
        return instance;
    }

    /******************************推荐关注******************************/

    public void saveRecommendGrid(Set<TTNews> set, RecommendGridActivity.OnSaveListener listener) {
        // The whole replace runs through x.task(), off the calling thread, so the listener fires
        // later on that worker.
        x.task().run(() -> {
            // Old picks are deleted one row at a time before the new set is saved, so the table
            // ends up holding only the given set; a row that fails to delete or save is skipped,
            // not retried.
            if (getRecommendGrid() != null) {
                for (TTNews news : getRecommendGrid()) {
                    try {
                        db.delete(news);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }
            for (TTNews news : set) {
                try {
                    db.save(news);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
            // Called even when some deletes or saves failed, because those errors were already
            // caught.
            if (listener != null) {
                listener.onSaveSuccess();
            }
        });
    }

    public List<TTNews> getRecommendGrid() {
        try {
            // Returns rows in ascending id order, or null when the query throws.
            Selector<TTNews> orderBy = db.selector(TTNews.class).orderBy("id");
            return orderBy.findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Deletes row by row; a failed delete leaves that row and moves on to the next.
     */
    public void clearRecommendGrid() {
        if (getRecommendGrid() != null) {
            for (TTNews newsClassification : getRecommendGrid()) {
                try {
                    db.delete(newsClassification);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //查询服务器数据是否存在，不存在就上传
    public void isRecommendSelected() {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl requestUrl) {
                // Reads the endpoint from the init entity the app holds after getInitEntity
                // succeeded, not from the requestUrl argument.
                String url = TTApp.getApp().initEntity.getApp().getUrls().getAttention_findbyuser();
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url,
                        new RequestUrlCallback<String>() {
                            @Override
                            public void success(String s) {
                                List<TTNews> news = JsonParserUtils.parserSelectRecommendDatas(s);
                                // Only an empty or unparsable server answer triggers an upload of
                                // the local picks; if the server already has picks, nothing is
                                // sent.
                                if (news == null || news.size() <= 0) {
                                    uploadSelect();
                                }
                            }

                            @Override
                            public void failed() {

                            }
                        }, "userid", NetworkUtils.getInstance().getUserId());
            }

            @Override
            public void failed() {

            }
        });
    }

    public void uploadSelect() {
        List<TTNews> ids;
        try {
            // Any error while reading the local picks ends the upload quietly.
            ids = DbUtils.getInstance().getRecommendGrid();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Nothing to upload when the table is unreadable or empty, so no network call is made.
        if (ids == null) {
            return;
        }
        if (ids.size() == 0) {
            return;
        }
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl requestUrl) {
                String url = TTApp.getApp().initEntity.getApp().getUrls().getAttention_doattention();
                // Joins the pick ids with commas and no trailing separator: ids 3 and 7 give
                // "3,7".
                String aid = "";
                int index = 0;
                for (TTNews id : ids) {
                    index++;
                    aid += id.id;
                    if (index < ids.size()) {
                        aid += ",";
                    }
                }
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url,
                        new RequestUrlCallback<String>() {
                            @Override
                            public void success(String s) {
                                // Local picks are cleared only after the server accepts them, so a
                                // failed post keeps them for a later try.
                                DbUtils.getInstance().clearRecommendGrid();
                            }

                            @Override
                            public void failed() {

                            }
                        }, "userid", NetworkUtils.getInstance().getUserId(), "aid", aid);
            }

            @Override
            public void failed() {

            }
        });

    }

    /******************************收藏******************************/

    public void saveCollect(CollectNews news) {
        try {
            // Skips saving when a row with the same id is already stored, so one news id is
            // collected at most once.
            if (db != null && news != null && !isCollected(news)) {
                db.save(news);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    public boolean isCollected(CollectNews news) {
        try {
            Selector<CollectNews> selector = db.selector(CollectNews.class);
            // Matches on id alone; any other field of the argument is ignored.
            List<CollectNews> collectNews = selector.where("id", "=", news.id).findAll();
            if (collectNews != null && collectNews.size() > 0) {
                return true;
            }
        } catch (DbException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void removeCollect(CollectNews news) {
        try {
            List<CollectNews> collect = getCollectList();
            if (collect != null && collect.size() > 0) {
                for (CollectNews collectNews : collect) {
                    // Deletes only the first stored row whose id matches, then stops scanning.
                    if (collectNews.id == news.id) {
                        db.delete(collectNews);
                        return;
                    }
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void clearCollect() {
        List<CollectNews> collect = getCollectList();
        if (collect != null && collect.size() > 0) {
            for (CollectNews collectNews : collect) {
                try {
                    db.delete(collectNews);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Collected news in ascending id order, or null when the query throws.
     */
    public List<CollectNews> getCollectList() {
        try {
            Selector<CollectNews> selector = db.selector(CollectNews.class).orderBy("id");
            return selector.findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }


    public void uploadCollect() {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl requestUrl) {
                String url = TTApp.getApp().initEntity.getApp().getUrls().getFavorites_batchupdate();
                List<CollectNews> collectList = getCollectList();
                // An empty or unreadable collection sends nothing to the server.
                if (collectList != null && collectList.size() > 0) {
                    // Each id is followed by an underscore, trailing one included: ids 3 and 7
                    // give "3_7_".
                    String ids = "";
                    for (CollectNews news : collectList) {
                        ids += news.id + "_";
                    }
                    NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url,
                            new RequestUrlCallback<String>() {
                                @Override
                                public void success(String s) {
                                    // After the server accepts the batch, all local collection
                                    // rows are removed.
                                    DbUtils.getInstance().clearCollect();
                                }

                                @Override
                                public void failed() {

                                }
                            }, "userid", NetworkUtils.getInstance().getUserId(), "newsid", ids);
                }
            }

            @Override
            public void failed() {

            }
        });
    }

    /***************************菜单***************************/

    public void saveMenu(Menu menu) {
        // A null menu is ignored instead of being passed to the DbManager.
        if (menu == null) {
            return;
        }
        try {
            db.save(menu);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void removeMenu(Menu menu) {
        try {
            // Same pattern as removeCollect: scan all menus and delete the first with a matching
            // id.
            List<Menu> collect = getMenuList();
            if (collect != null && collect.size() > 0) {
                for (Menu collectNews : collect) {
                    if (collectNews.id == menu.id) {
                        db.delete(collectNews);
                        return;
                    }
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes each menu separately; a failed delete is printed and the rest still go.
     */
    public void clearMenu() {
        List<Menu> list = getMenuList();
        if (list != null && list.size() > 0) {
            for (Menu menu : list) {
                try {
                    db.delete(menu);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 根据选择模式筛选列表参数已选、未选
     *
     * @param selectMode 模式 已选、未选
     * @return 返回筛选后的列表
     */
    public List<Menu> getMenuList(int selectMode) {
        // Filters in memory over the full index-ordered list, so the result keeps that order.
        List<Menu> list = DbUtils.getInstance().getMenuList();
        List<Menu> listSelected = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (Menu menu : list) {
                // selectMode is compared to the stored selected flag: MENU_SELECTED (1) keeps
                // chosen menus, MENU_UN_SELECTED (0) keeps the rest.
                if (menu.selected == selectMode) {
                    listSelected.add(menu);
                }
            }
        }
        // Never null: an unreadable or empty table gives an empty list.
        return listSelected;
    }


    public List<Menu> getMenuList() {
        try {
            // Menus are sorted by their index column, not by id.
            Selector<Menu> selector = db.selector(Menu.class).orderBy("index");
            return selector.findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }


}
