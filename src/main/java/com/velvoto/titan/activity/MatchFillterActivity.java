/*
 * Lets the user pick which match types stay visible for one sport and date. It loads all types and
 * the stored filtered-out set from MatchFillterModel, works on a copy of that set, and writes the
 * copy back only when the edit button is pressed. The grid colours each tag red when its type is
 * absent from the working set and black when it is present, and each tag click adds or removes
 * that type in the shared set. After every tag click a MyHandler message re-syncs the two bottom
 * "all" and "none" controls, and clicking those controls rewrites the set and refreshes the grid.
 */
package com.velvoto.titan.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.base.BaseFmActivity;
import com.velvoto.titan.autolayout.utils.AutoUtils;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.model.MatchFillterModel;
import com.velvoto.titan.utils.StatusBarUtil;
import com.velvoto.titan.utils.ToastUtils;

/**
 * 赛事筛选界面
 */
public class MatchFillterActivity extends BaseFmActivity implements View.OnClickListener {
    /**
     * Message codes that tag clicks send to MyHandler: ALL_SELECT when nothing is filtered out,
     * ALL_UN_SELECT when every type is, and DEFAULT_SELECT for anything in between.
     */
    private static final int ALL_SELECT = 1;
    private static final int ALL_UN_SELECT = 2;
    private static final int DEFAULT_SELECT = 0;

    private MyAdapter myAdapter;      //适配器
    private SparseArray<String> types;          //传入的数据
    /**
     * Working copy of the filtered-out types, keyed like types. The adapter and every tag listener
     * share it by reference, so their edits land here directly.
     */
    private SparseArray<String> fillters;       //需要筛选的数据
    private String dataStr;             //显示的日期
    private String sportsType;          //运动类型
    private MyHandler clickCallBack;    //处理一键全选
    /**
     * Maps a grid position to an index into types; a position with no entry maps to itself.
     */
    private SparseIntArray typeSort;    //需要显示类型的顺序

    //左图片全选
    private CheckBox leftCk;
    private CheckedTextView leftCtv;

    /**
     * The right pair is the "select none" control, and its checked state is what selectFuc reads.
     */
    private CheckBox rightCk;
    private CheckedTextView rightCtv;

    //显示标签
    private RecyclerView recyclerView;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_match_fillter);
        StatusBarUtil.StatusBarDarkMode(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        rightCk = (CheckBox) findViewById(R.id.right_cb);
        rightCtv = (CheckedTextView) findViewById(R.id.right_ctv);
        leftCk = (CheckBox) findViewById(R.id.left_cb);
        leftCtv = (CheckedTextView) findViewById(R.id.left_ctv);
        dataStr = getIntent().getStringExtra("dateStr");
        sportsType = getIntent().getStringExtra("sportsType");
        clickCallBack = new MyHandler();

        // The model is read with the sportsType and dateStr extras, and types must be loaded
        // before typeSort is derived from it.
        types = MatchFillterModel.getInstance().getType(sportsType, dataStr);
        typeSort = MatchFillterModel.getInstance().getSortType(types);
        SparseArray<String> fill = MatchFillterModel.getInstance().getFillter(sportsType, dataStr);
        // Cloning keeps tag edits off the model's stored set, so leaving by the back button
        // discards them. A null result falls back to an empty set.
        if (fill != null) {
            fillters = fill.clone();
        }
        if (fillters == null) {
            fillters = new SparseArray<>();
        }
        // The bottom controls start checked only at the extremes. All types filtered (e.g. 5 of 5)
        // checks "none", none filtered (0 of 5) checks "all", and anything in between leaves both
        // as laid out.
        if (types != null && types.size() != 0) {
            if (fillters.size() == types.size()) {
                setAllSelect(false);
            }
            if (fillters.size() == 0) {
                setAllSelect(true);
            }
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
            myAdapter = new MyAdapter(this, fillters, types, typeSort, clickCallBack);
            recyclerView.setAdapter(myAdapter);
        } else {
            // With no types there is nothing to show, so the screen closes right after the toast.
            ToastUtils.getInstance().makeToast("当前无数据，无法筛选");
            finish();
        }
    }

    @Override
    protected void setLisitener(Bundle savedInstanceState) {
        findViewById(R.id.rl_top_back).setOnClickListener(v -> finish());
        // Confirm persists the working set before returning RESULT_OK to the caller.
        findViewById(R.id.rl_edit).setOnClickListener(v -> {
            saveSelect();
            setResult(RESULT_OK);
            finish();
        });
        findViewById(R.id.right_bottom_lyt).setOnClickListener(this);
        findViewById(R.id.left_bottom_lyt).setOnClickListener(this);
    }

    @Override
    protected void onNotifyThisClass(EventMessage event) {

    }

    /*设置view的点击事件*/
    @Override
    public void onClick(View v) {
        // setAllSelect runs first, so selectFuc, which checks rightCk, sees the new state.
        switch (v.getId()) {
            case R.id.right_bottom_lyt: //全不选
                setAllSelect(false);
                break;
            case R.id.left_bottom_lyt:  //全选
                setAllSelect(true);
                break;
        }
        selectFuc();
    }


    /**
     * true checks the left "all" pair and clears the right; false does the opposite.
     */
    private void setAllSelect(boolean is) {
        rightCk.setChecked(!is);
        rightCtv.setChecked(!is);
        leftCk.setChecked(is);
        leftCtv.setChecked(is);
    }

    /**
     * Clears both pairs; used when only some of the types are filtered out.
     */
    private void setDefaultSelect() {
        rightCk.setChecked(false);
        rightCtv.setChecked(false);
        leftCk.setChecked(false);
        leftCtv.setChecked(false);
    }

    /**
     * "None" puts every type into the working set, so every tag turns black. Otherwise the set is
     * emptied and every tag turns red.
     */
    private void selectFuc() {
        if (rightCk.isChecked()) {
            for (int i = 0; i < types.size(); i++) {
                fillters.put(types.keyAt(i), types.valueAt(i));
            }
        } else {
            fillters.clear();
        }
        myAdapter.notifyDataSetChanged();
    }


    /*
    * 保存选择
    * */
    private void saveSelect() {
        // When every type is filtered out, nothing is stored for this date, the same outcome as an
        // empty set, and the working set is cleared too.
        if (fillters.size() == types.size()) {
            MatchFillterModel.getInstance().clearFillterUseDateStr(sportsType, dataStr);
            fillters.clear();
        } else {
            // Otherwise the date's stored entries are replaced by one addFillter call per
            // working-set entry.
            MatchFillterModel.getInstance().clearFillterUseDateStr(sportsType, dataStr);
            for (int i = 0; i < fillters.size(); i++) {
                MatchFillterModel.getInstance().addFillter(sportsType, dataStr, fillters.keyAt(i), fillters.valueAt(i));
            }
        }
    }


    /**
     * @describe 适配器
     */
    private static class MyAdapter extends RecyclerView.Adapter<MyHolder> {
        private Context context;
        private SparseArray<String> types;              //传入的所有类型
        private SparseArray<String> fillters;           //被筛掉的类型
        private MyHandler myHandler;                    //全选处理
        private SparseIntArray typeSort;    //需要显示类型的顺序

        public MyAdapter(Context context, SparseArray<String> fillters, SparseArray<String> types, SparseIntArray typeSort, MyHandler myHandler) {
            this.fillters = fillters;
            this.types = types;
            this.context = context;
            this.myHandler = myHandler;
            this.typeSort = typeSort;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_match_fillter_tag, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            // typeSort turns the grid position into a types index, so display order can differ
            // from key order; e.g. position 0 mapped to 2 shows the third type.
            holder.tv.setText(types.valueAt(typeSort.get(position, position)));
            // A type not in the working set is shown red and checked, meaning it stays visible. A
            // filtered-out type is shown black and unchecked.
            if (fillters == null || fillters.indexOfKey(types.keyAt(typeSort.get(position, position))) < 0) {
                holder.tv.setBackgroundResource(R.drawable.shape_red_stroke_thin_roundrect);
                holder.tv.setTextColor(Color.RED);
                holder.tv.setChecked(true);
            } else {
                holder.tv.setBackgroundResource(R.drawable.shape_black_stroke_thin_roundrect);
                holder.tv.setTextColor(Color.BLACK);
                holder.tv.setChecked(false);
            }
            // The listener gets the types index rather than the grid position, plus the same
            // shared set.
            holder.tv.setOnClickListener(new TagOnclickLisitener(typeSort.get(position, position), fillters, types, myHandler));
        }

        @Override
        public int getItemCount() {
            if (types != null) {
                return types.size();
            } else {
                return 0;
            }
        }
    }

    /**
     * @describe ViewHolder
     */
    private static class MyHolder extends RecyclerView.ViewHolder {
        public CheckedTextView tv;

        public MyHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            tv = (CheckedTextView) itemView.findViewById(R.id.match_fillter_tag_tv);
        }
    }

    /**
     * @describe TextView点击事件
     */
    private static class TagOnclickLisitener implements View.OnClickListener {
        private final int position;
        private final SparseArray<String> fillters;
        private final SparseArray<String> types;
        private final MyHandler myHandler;

        public TagOnclickLisitener(int position, SparseArray<String> fillters, SparseArray<String> types, MyHandler myHandler) {
            this.position = position;
            this.fillters = fillters;
            this.types = types;
            this.myHandler = myHandler;
        }

        @Override
        public void onClick(View v) {
            CheckedTextView tv = (CheckedTextView) v;
            // The tag's current check state decides the flip. An unchecked tag is removed from the
            // set and turns red; a checked one is added and turns black.
            if (!tv.isChecked()) {
                if (fillters.indexOfKey(types.keyAt(position)) >= 0) {
                    fillters.remove(types.keyAt(position));
                }
                v.setBackgroundResource(R.drawable.shape_red_stroke_thin_roundrect);
                ((TextView) v).setTextColor(Color.RED);
                tv.setChecked(true);
            } else {
                fillters.put(types.keyAt(position), types.valueAt(position));
                ((TextView) v).setTextColor(Color.BLACK);
                v.setBackgroundResource(R.drawable.shape_black_stroke_thin_roundrect);
                tv.setChecked(false);
            }
            // The set's size after the change decides the bottom controls: equal to types.size()
            // means all types are filtered, and zero means none are.
            if (types.size() == fillters.size()) {
                myHandler.sendEmptyMessage(ALL_UN_SELECT);
            } else if (fillters.size() == 0) {
                myHandler.sendEmptyMessage(ALL_SELECT);
            } else {
                myHandler.sendEmptyMessage(DEFAULT_SELECT);
            }
        }
    }

    /**
     * @describe 一键处理的Handler
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the looper of the thread that built it in init. As an inner class it calls
            // the activity's selection methods directly.
            if (msg.what == DEFAULT_SELECT) {
                setDefaultSelect();
            } else if (msg.what == ALL_SELECT) {
                setAllSelect(true);
            } else if (msg.what == ALL_UN_SELECT) {
                setAllSelect(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
