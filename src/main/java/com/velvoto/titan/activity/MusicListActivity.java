/*
 * Lists music by category using a bound MusicPlayerService. Once the service connects, the
 * activity registers as its listener and builds one tab per category, each tagged with its type.
 * It then selects the service's current category. Selecting a tab restyles it, asks the service
 * for that category's songs, and loadData shows them with the playing song marked. Tapping a song
 * makes the service play it with the whole list and category, then moves the mark. All code that
 * uses musicPlayerService runs from the connection callback onward.
 */
package com.velvoto.titan.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.MusicCategoryItem;
import com.velvoto.titan.bean.MusicListItemData;
import com.velvoto.titan.service.MusicPlayerService;
import com.velvoto.titan.utils.GlideUtils;

import java.util.ArrayList;

public class MusicListActivity extends BaseNonPercentActivity implements MusicPlayerService.MusicPlayerServiceListener {
    private MusicCategoryItem selectedCategory;
    private ListView lv_music_list;
    private MusicPlayerService musicPlayerService;
    private ServiceConnection musicPlayerServiceConnection;
    private LinearLayout categoryView;

    ArrayList<MusicListItemData> currentList;

    /**
     * Linear search by type; returns the first match, or null when no category has that type.
     */
    protected MusicCategoryItem findItemWithType(String type) {
        ArrayList<MusicCategoryItem> allCategories = MusicPlayerService.allCategories();
        for (int i = 0; i < allCategories.size(); i++) {
            if (allCategories.get(i).getType().equals(type)) {
                return allCategories.get(i);
            }
        }
        return null;
    }
    protected void initCategories(MusicPlayerService musicPlayerService) {
        categoryView = findViewById(R.id.layout_category_container);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ArrayList<MusicCategoryItem> allCategories = MusicPlayerService.allCategories();
        for (int i = 0; i < allCategories.size(); i++) {
            View itemView = inflater.inflate(R.layout.view_category_item, null);
            TextView tv_title = itemView.findViewById(R.id.tv_title);
            tv_title.setText(allCategories.get(i).getTitle());
            // The type tag is how selectCat and unselectCat find this tab again with
            // findViewWithTag. With duplicate types, the first matching view is found.
            itemView.setTag(allCategories.get(i).getType());
            categoryView.addView(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MusicCategoryItem c = findItemWithType((String) v.getTag());
                    if (c != null) {
                        selectCat(c);
                    }
                }
            });
        }

        // The first highlighted tab is the service's current category; selectCat ignores null.
        MusicCategoryItem currentCategory = musicPlayerService.getCurrentCategory();
        selectCat(currentCategory);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_list);

        musicPlayerServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                MusicPlayerService.LocalBinder binder = (MusicPlayerService.LocalBinder) service;
                musicPlayerService = binder.getService();
                musicPlayerService.addListener(MusicListActivity.this);
                initCategories(musicPlayerService);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Setting the connection to null on disconnect makes onDestroy skip unbindService.
                musicPlayerServiceConnection = null;
                musicPlayerService = null;
            }
        };
        Intent intent = new Intent(this, MusicPlayerService.class);
        bindService(intent, musicPlayerServiceConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (musicPlayerService != null) {
            // The listener is removed before unbinding so the service no longer calls back into
            // this activity.
            musicPlayerService.removeListener(this);
        }
        if (musicPlayerServiceConnection != null) {
            unbindService(musicPlayerServiceConnection);
        }
    }

    protected void loadData(ArrayList<MusicListItemData> dataList) {
        currentList = dataList;
        // Each item's selected flag is recomputed by comparing its id with the id of the service's
        // current music.
        currentList.forEach(o -> o.selected = o.id.equals(musicPlayerService.getCurrentMusic().id));
        lv_music_list = findViewById(R.id.lv_music_list);
        // Dividers are transparent, with a height of 50 pixels, so they act only as spacing.
        lv_music_list.setDivider(new ColorDrawable(Color.TRANSPARENT));
        lv_music_list.setDividerHeight(50);
        // The adapter reads the currentList field, not the dataList parameter, so it always shows
        // whatever list the field holds.
        BaseAdapter adapter = new BaseAdapter() {
            @Override
            public void registerDataSetObserver(DataSetObserver observer) {
                super.registerDataSetObserver(observer);
            }

            @Override
            public void unregisterDataSetObserver(DataSetObserver observer) {
                super.unregisterDataSetObserver(observer);
            }

            @Override
            public int getCount() {
                return currentList.size();
            }

            @Override
            public Object getItem(int position) {
                return currentList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public boolean hasStableIds() {
                return false;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View itemView = convertView;
                if (itemView == null) {
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    itemView = inflater.inflate(R.layout.item_music_list_item, null);
                }
                TextView tv_detail = itemView.findViewById(R.id.tv_detail);
                ImageView iv_cover = itemView.findViewById(R.id.iv_cover);
                TextView tv_title = itemView.findViewById(R.id.tv_title);
                // Colours are reset on every bind because convertView may be a recycled row that
                // was white before.
                tv_title.setTextColor(getResources().getColor(R.color.darkGray));
                tv_detail.setTextColor(getResources().getColor(R.color.darkGray));
                MusicListItemData item = currentList.get(position);
                if (item.selected) {
                    tv_title.setTextColor(getResources().getColor(R.color.white));
                }
                tv_title.setText(item.title);
                tv_detail.setText(item.getDescription());
                // Loads the cover with rounded corners of radius 5.
                GlideUtils.loadRoundedCornersImageView(MusicListActivity.this, item.coverUrl, iv_cover,5);

                return itemView;
            }

            @Override
            public int getItemViewType(int position) {
                return 0;
            }

            @Override
            public int getViewTypeCount() {
                return 1;
            }

            @Override
            public boolean isEmpty() {
                // This reports non-empty even when currentList has no items.
                return false;
            }

            @Override
            public boolean areAllItemsEnabled() {
                return true;
            }

            @Override
            public boolean isEnabled(int position) {
                return true;
            }
        };
        lv_music_list.setAdapter(adapter);
        lv_music_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The service gets the tapped item, the full list and the current category. Only
                // then is the mark moved to the tapped item and the list redrawn.
                MusicListItemData selectedItem = (MusicListItemData) lv_music_list.getAdapter().getItem(position);
                musicPlayerService.play(selectedItem, currentList, selectedCategory);
                currentList.forEach(o -> o.selected = false);
                selectedItem.selected = true;
                adapter.notifyDataSetChanged();
            }
        });
    }

    protected void selectCat(MusicCategoryItem item) {
        if (item == null) {
            return;
        }

        // The previous tab is restyled only if its type differs. Selecting the same type again
        // keeps its look but still reloads the list.
        if (selectedCategory != null && !item.getType().equals(selectedCategory.getType())) {
            unselectCat(selectedCategory);
        }

        selectedCategory = item;
        LinearLayout v = (LinearLayout) categoryView.findViewWithTag(item.getType());
        TextView tv_title = v.findViewById(R.id.tv_title);
        ImageView iv_underline = v.findViewById(R.id.iv_underline);
        // A selected tab uses size 18 and a visible underline; unselectCat restores size 14 and
        // hides the underline.
        tv_title.setTextSize(18);
        iv_underline.setVisibility(View.VISIBLE);
        // Songs load through a callback. On failure nothing changes, so the previous category's
        // list stays on screen.
        musicPlayerService.loadMusicList(selectedCategory, new MusicPlayerService.LoadDataCallback<ArrayList<MusicListItemData>>() {
            @Override
            public void onSuccess(ArrayList<MusicListItemData> object) {
                loadData(object);
            }
            @Override
            public void onFailed(Exception e) {

            }
        });
    }

    protected void unselectCat(MusicCategoryItem item) {
        LinearLayout v = (LinearLayout) categoryView.findViewWithTag(item.getType());
        TextView tv_title = v.findViewById(R.id.tv_title);
        ImageView iv_underline = v.findViewById(R.id.iv_underline);
        tv_title.setTextSize(14);
        iv_underline.setVisibility(View.INVISIBLE);
    }

    /**
     * The service listener callbacks are empty, so service changes do not refresh this screen.
     */
    @Override
    public void onCategoryChanged(MusicPlayerService sender, MusicCategoryItem category) {

    }

    @Override
    public void onMusicListChanged(MusicPlayerService sender, ArrayList<MusicListItemData> list) {

    }

    @Override
    public void onPlay(MusicPlayerService sender, MusicListItemData music) {

    }

    @Override
    public void onPause(MusicPlayerService sender, MusicListItemData music) {

    }

    @Override
    public void onStop(MusicPlayerService sender, MusicListItemData music) {

    }

    @Override
    public void onFloatingButtonShown(MusicPlayerService sender, boolean shown) {

    }
}
