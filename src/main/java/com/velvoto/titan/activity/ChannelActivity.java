/*
 * Edits the channel list in two four-column grids. The top grid starts from TTApp's list. The
 * bottom grid starts from the unselected menus in the database, minus any id already on top. Taps
 * move a channel between the grids, and drags reorder the top grid, except for the fixed channel.
 * Any change sets a flag that finish checks. Saving then copies both lists into TTApp, persists
 * them, posts the top ids to the server when logged in, and tells MainFragment with
 * CHANNEL_CHANGE.
 */
package com.velvoto.titan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.Menu;
import com.velvoto.titan.fragment.MainFragment;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.DbUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 频道管理: tap a channel to move it between "my channels" and "more channels", drag to reorder.
 * On leaving, a change is kept in TTApp and ttplus.db, sent to app.menu3_add when logged in, and
 * MainFragment is told with CHANNEL_CHANGE.
 */
public class ChannelActivity extends BaseNonPercentActivity {

    private LinearLayout layout_top_left;
    private TextView tv_top_logo;
    private RecyclerView recycler_my_channel, recycler_more_channel;

    /**
     * Both adapters hold these same list objects, so moving a Menu here and notifying is enough to
     * redraw.
     */
    private final List<Menu> listTop = new ArrayList<>();
    private final List<Menu> listBottom = new ArrayList<>();
    private ChannelAdapter topAdapter, bottomAdapter;
    /**
     * Set by any tap move or drag swap. When still false, finish saves nothing and sends no event.
     */
    private boolean changed = false;

    public static void toChannelActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ChannelActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel);
        try {
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_top_logo.setText("频道管理");
        layout_top_left.setOnClickListener(v -> finish());

        if (TTApp.getApp().getListTop() != null) {
            listTop.addAll(TTApp.getApp().getListTop());
        }
        // TTApp keeps no getter for the hidden channels; saveMenus stored them in ttplus.db.
        for (Menu menu : DbUtils.getInstance().getMenuList(DbUtils.MENU_UN_SELECTED)) {
            if (!containsId(listTop, menu.id)) {
                listBottom.add(menu);
            }
        }

        topAdapter = new ChannelAdapter(listTop, true);
        bottomAdapter = new ChannelAdapter(listBottom, false);
        recycler_my_channel.setLayoutManager(new GridLayoutManager(this, 4));
        recycler_my_channel.setAdapter(topAdapter);
        recycler_more_channel.setLayoutManager(new GridLayoutManager(this, 4));
        recycler_more_channel.setAdapter(bottomAdapter);

        // Dragging works in all four directions, swiping is off, and only the top grid is
        // attached, so the bottom grid cannot be reordered.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // Both positions index listTop because the helper is attached only to the top
                // grid. A drag onto or off the fixed channel is refused, so it stays in place.
                int from = viewHolder.getAdapterPosition();
                int to = target.getAdapterPosition();
                // The fixed channels keep their places.
                if (isFixed(listTop.get(from)) || isFixed(listTop.get(to))) {
                    return false;
                }
                Collections.swap(listTop, from, to);
                topAdapter.notifyItemMoved(from, to);
                changed = true;
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }
        }).attachToRecyclerView(recycler_my_channel);
    }

    /**
     * Compares by id, not by object, because the database menus are different objects from
     * TTApp's.
     */
    private boolean containsId(List<Menu> list, int id) {
        for (Menu menu : list) {
            if (menu.id == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * 头条 (template 1) always stays among my channels.
     */
    private boolean isFixed(Menu menu) {
        return menu.template == 1;
    }

    /**
     * The fixed channel ignores taps on top. A channel tapped below is appended to the end of the
     * top list.
     */
    private void onChannelClick(Menu menu, boolean inTop) {
        if (inTop) {
            if (isFixed(menu)) {
                return;
            }
            listTop.remove(menu);
            listBottom.add(menu);
        } else {
            listBottom.remove(menu);
            listTop.add(menu);
        }
        topAdapter.notifyDataSetChanged();
        bottomAdapter.notifyDataSetChanged();
        changed = true;
    }

    @Override
    public void finish() {
        // Saving happens in finish, so it runs for the back button too, but only when the user
        // changed something.
        if (changed) {
            saveChannel();
        }
        super.finish();
    }

    private void saveChannel() {
        // TTApp gets copies, so later edits here do not alter its lists.
        TTApp.getApp().setListTop(new ArrayList<>(listTop));
        TTApp.getApp().setListBottom(new ArrayList<>(listBottom));
        TTApp.getApp().saveMenus();
        if (SPUtils.getInstance().isLogin()) {
            StringBuilder menus = new StringBuilder();
            for (Menu menu : listTop) {
                // Ids are joined with "_" and id 0 is skipped. Top ids 3, 0, 7 and 12 give
                // "3_7_12". The reply and any failure are ignored.
                if (menu.id != 0) {
                    if (menus.length() > 0) {
                        menus.append("_");
                    }
                    menus.append(menu.id);
                }
            }
            NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), TTApp.getApp().initEntity.getApp().getUrls().getMenu3_add(), new RequestUrlCallback<String>() {
                @Override
                public void success(String response) {
                }

                @Override
                public void failed() {
                }
            }, "userid", SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()), "menus", menus.toString());
        }
        EventPost.post(EventType.CHANNEL_CHANGE, MainFragment.class);
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ViewHolder> {
        private final List<Menu> datas;
        private final boolean inTop;

        ChannelAdapter(List<Menu> datas, boolean inTop) {
            this.datas = datas;
            this.inTop = inTop;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_channel, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Menu menu = datas.get(position);
            // Channels in the bottom grid get a "+ " prefix. A null name is shown as it is.
            holder.tv_channel_name.setText(inTop || menu.name == null ? menu.name : "+ " + menu.name);
            // The selected state marks the fixed channel only while it is in the top grid.
            holder.tv_channel_name.setSelected(inTop && isFixed(menu));
            holder.itemView.setOnClickListener(v -> onChannelClick(menu, inTop));
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_channel_name;

            ViewHolder(View itemView) {
                super(itemView);
                tv_channel_name = itemView.findViewById(R.id.tv_channel_name);
            }
        }
    }
}
