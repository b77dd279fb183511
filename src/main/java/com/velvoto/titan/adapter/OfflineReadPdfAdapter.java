/*
 * Lists offline PDFs and drives a two-mode editor: in normal mode a tap opens an item, and in
 * delete mode each row shows a checkbox. Selection is held as a list of row positions, so it
 * refers to the current data list and is cleared when the data is replaced or normal mode returns.
 * A long press in normal mode logs the event, selects that row and switches to delete mode. Mode
 * changes and selection summaries (none, all, some) both go out through the same statusChange
 * callback. getcheckList turns the stored positions back into PdfPassWord items for the caller.
 */
package com.velvoto.titan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.autolayout.utils.AutoUtils;
import com.velvoto.titan.db.pdf.PdfPassWord;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;

import java.util.ArrayList;
import java.util.List;

/**
 * pdf数据适配器
 */
public class OfflineReadPdfAdapter extends RecyclerView.Adapter<OfflineReadPdfAdapter.OfflineReadPdfHodler> {

    /**
     * The five codes are distinct, so one statusChange(int) callback can carry both the mode (1,
     * 2) and the selection summary (3, 4, 5).
     */
    public final static int NORMAL_STATUS = 1;
    public final static int DELETE_STATUS = 2;
    public final static int DELETE_SELECT_ALL = 3;
    public final static int DELETE_SELECT_NONE = 4;
    public final static int DELETE_SELECT_NOT_ALL = 5;
    private final Context context;
    private int currentStatus = NORMAL_STATUS;
    private int currentDeleteSelectStatus = DELETE_SELECT_NONE;
    private List<PdfPassWord> datas;
    /**
     * Holds positions in the order they were checked, and the add paths keep out duplicates.
     */
    private final List<Integer> checkStatusList;
    private OfflineStatusChangeLisitener lisitener;

    public OfflineReadPdfAdapter(Context context) {
        this.context = context;
        checkStatusList = new ArrayList<>();
    }

    //空item类型标识符
    private static final int ITEM_NORMAL = 10;
    /**
     * When data is present, the extra trailing row uses ITEM_EMPTY and its own layout.
     */
    private static final int ITEM_EMPTY = 11;

    @Override
    public OfflineReadPdfHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_EMPTY) {
            return new OfflineReadPdfHodler(LayoutInflater.from(context).inflate(R.layout.item_offline_empty_pdf, parent, false));
        } else {
            return new OfflineReadPdfHodler(LayoutInflater.from(context).inflate(R.layout.item_offline_pdf, parent, false));
        }
    }


    @Override
    public void onBindViewHolder(OfflineReadPdfHodler holder, int position) {
        // The trailing extra row has no data behind it, so binding stops here for that row.
        if (datas.size() <= position) {
            return;
        }
        PdfPassWord pdfPassWord = datas.get(position);
        if (pdfPassWord == null) {
            return;
        }
        holder.itemView.setLongClickable(true);
        holder.itemView.setOnLongClickListener(v -> {
            if (currentStatus == NORMAL_STATUS) {
                //记录长按进入的次数
                LogModel.getInstance().putLogToDb(context, LogIdEnum.LOCALNEWSPAPERLIST_EDIT, null);

                setCheck(position);
                return true;
            }
            return false;
        });
        holder.itemView.setOnClickListener(v -> {
            if (currentStatus == DELETE_STATUS) {
                // Flipping the checkbox fires the change listener set below, which updates the
                // selection and notifies the listeners. The row click itself does nothing else in
                // delete mode.
                holder.checkBox.setChecked(!holder.checkBox.isChecked());
            } else {
                if (itemClickLisitener != null) {
                    itemClickLisitener.itemClick(pdfPassWord);
                }
            }
        });
        holder.textView.setText(pdfPassWord.name);
        if (currentStatus == DELETE_STATUS) {
            holder.checkBox.setVisibility(View.VISIBLE);
            // 复用的条目可能还带着上一个位置的监听，先移除再设置选中状态
            holder.checkBox.setOnCheckedChangeListener(null);
            // Checked state is restored from the stored positions, so a recycled row shows the
            // selection of the position it now holds.
            holder.checkBox.setChecked(checkStatusList.contains(position));
            holder.checkBox.setOnCheckedChangeListener((compoundButton, isCheck) -> {
                if (isCheck) {
                    if (!checkStatusList.contains(position)) {
                        checkStatusList.add(position);
                    }
                } else {
                    if (checkStatusList.contains(position)) {
                        // The cast to Integer makes remove match the value rather than treat
                        // position as an index.
                        checkStatusList.remove((Integer) position);
                    }
                }
                if (itemClickLisitener != null) {
                    itemClickLisitener.itemCheck(pdfPassWord);
                }
                checkChanged();
            });
        } else if (currentStatus == NORMAL_STATUS) {
            holder.checkBox.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Non-empty data gets one extra row at the end, so 4 PDFs give a count of 5. Null or empty
        // data gives 0, so no trailing row shows either.
        if (datas == null || datas.size() <= 0) {
            return 0;
        }
        return datas.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (datas == null) {
            return super.getItemViewType(position);
        }
        if (position >= datas.size()) {
            return ITEM_EMPTY;
        }
        return ITEM_NORMAL;
    }


    public static class OfflineReadPdfHodler extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public TextView textView;

        public OfflineReadPdfHodler(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            checkBox = itemView.findViewById(R.id.offline_pdf_ck);
            textView = itemView.findViewById(R.id.offline_pdf_tv);
        }
    }


    public void changeStatus() {
        if (currentStatus == NORMAL_STATUS) {
            setStatus(DELETE_STATUS);
        } else {
            setStatus(NORMAL_STATUS);
        }
    }


    /**
     * Asking for the current mode again does nothing and sends no callback. Returning to normal
     * mode clears the selection, while entering delete mode keeps it, which lets setCheck select a
     * row before the switch.
     */
    public void setStatus(int status) {
        if (status == currentStatus) {
            return;
        }
        if (status == NORMAL_STATUS) {
            checkStatusList.clear();
        }
        currentStatus = status;
        notifyDataSetChanged();
        if (lisitener != null) {
            lisitener.statusChange(currentStatus);
        }
    }


    /**
     * Reports a summary only when it changes. With 3 PDFs, checking one gives NOT_ALL (5),
     * checking all three gives ALL (3), and unchecking all of them gives NONE (4).
     */
    private void checkChanged() {
        if (checkStatusList.size() == 0 && currentDeleteSelectStatus != DELETE_SELECT_NONE) {
            currentDeleteSelectStatus = DELETE_SELECT_NONE;
            if (lisitener != null) {
                lisitener.statusChange(currentDeleteSelectStatus);
            }
        } else if (checkStatusList.size() == datas.size() && currentDeleteSelectStatus != DELETE_SELECT_ALL) {
            currentDeleteSelectStatus = DELETE_SELECT_ALL;
            if (lisitener != null) {
                lisitener.statusChange(currentDeleteSelectStatus);
            }
        } else if (checkStatusList.size() > 0 && checkStatusList.size() < datas.size() && currentDeleteSelectStatus != DELETE_SELECT_NOT_ALL) {
            currentDeleteSelectStatus = DELETE_SELECT_NOT_ALL;
            if (lisitener != null) {
                lisitener.statusChange(currentDeleteSelectStatus);
            }
        }
    }

    /**
     * Adds every position not yet selected, then refreshes so each checkbox redraws as checked.
     */
    public void selectAll() {
        for (int i = 0; i < datas.size(); i++) {
            if (!checkStatusList.contains(i)) {
                checkStatusList.add(i);
            }
        }
        notifyDataSetChanged();
    }

    public void cancelSelectAll() {
        checkStatusList.clear();
        notifyDataSetChanged();
    }

    /**
     * Toggles the position, enters delete mode if needed, then reports the selection summary and
     * redraws.
     */
    public void setCheck(int position) {
        if (!checkStatusList.contains(position)) {
            checkStatusList.add(position);
        } else {
            checkStatusList.remove((Integer) position);
        }
        if (currentStatus != DELETE_STATUS) {
            setStatus(DELETE_STATUS);
        }
        checkChanged();
        notifyDataSetChanged();
    }


    public void setDatas(List<PdfPassWord> datas) {
        this.datas = datas;
        checkStatusList.clear();
        setStatus(NORMAL_STATUS);
        // This refresh is needed because setStatus returns early, without refreshing, when the
        // adapter is already in normal mode.
        notifyDataSetChanged();
    }
    /**
     * Items come out in the order their positions were checked, so checking row 2 then row 0
     * returns [datas[2], datas[0]].
     */
    public List<PdfPassWord> getcheckList() {
        if (checkStatusList.size() == 0) {
            return new ArrayList<>();
        } else {
            List<PdfPassWord> pdfList = new ArrayList<>();
            for (Integer in : checkStatusList) {
                pdfList.add(datas.get(in));
            }
            return pdfList;
        }
    }

    public void setOfflineStatusChangeLisitener(OfflineStatusChangeLisitener lisitener) {
        this.lisitener = lisitener;
    }

    private ItemClickOrCheckLisitener itemClickLisitener;

    public void setItemClickLisitener(ItemClickOrCheckLisitener lisitener) {
        this.itemClickLisitener = lisitener;
    }

    public interface OfflineStatusChangeLisitener {
        void statusChange(int status);
    }

    public interface ItemClickOrCheckLisitener {
        void itemCheck(PdfPassWord pdf);

        void itemClick(PdfPassWord pdf);
    }

    public int getCurrentStatus() {
        return currentStatus;
    }

    public int getCurrentDeleteSelectStatus() {
        return currentDeleteSelectStatus;
    }
}
