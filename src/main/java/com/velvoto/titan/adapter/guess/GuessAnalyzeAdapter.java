/*
 * Builds a RecyclerView list of match-analysis rows from one GuessDetialAnalyzeBean: win/draw/lose
 * rates, a two-team rank row, host and guest rank tables, head-to-head history, each team's recent
 * results and each team's upcoming fixtures. getItemCount adds one row for each single-row block.
 * It adds entry count plus two for each list block, because a title row and a column-header row
 * come before the entries. getItemViewType checks which parts of the bean are null to pick one of
 * five block layouts, then maps a position to a type through cumulative range checks.
 * onBindViewHolder subtracts the rows of every earlier block to get an index local to the block,
 * and the init methods treat local index 0 as the title, 1 as the header and n ≥ 2 as list entry n
 * - 2.
 */
package com.velvoto.titan.adapter.guess;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.bean.guess.ComFeatureData;
import com.velvoto.titan.bean.guess.ComGuestTotal;
import com.velvoto.titan.bean.guess.ComHisListBean;
import com.velvoto.titan.bean.guess.ComHostTotal;
import com.velvoto.titan.bean.guess.ComRankBean;
import com.velvoto.titan.bean.guess.ComTotal;
import com.velvoto.titan.bean.guess.ComlistData;
import com.velvoto.titan.bean.guess.GuessDetialAnalyzeBean;
import com.velvoto.titan.bean.guess.GuessMatchRate;
import com.velvoto.titan.bean.guess.HisCrossListBean;
import com.velvoto.titan.bean.guess.TeammRankData;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.MathUtils;
import com.velvoto.titan.view.MyProgressBar;

import java.util.List;

/**
 * The adapter keeps no row list of its own. Every count, type and local index is recomputed from
 * analyzeBean on each call, so a change to the bean shows up at the next count or bind, and
 * RecyclerView learns of it only through the usual notify calls.
 */
public class GuessAnalyzeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used only to resolve colour resources through ContextCompat; layouts are inflated with the
     * parent's context in onCreateViewHolder.
     */
    private Context context;
    /**
     * Both team names are read only when a title row (local index 0) is bound. They are joined
     * with a suffix such as 近期战绩 or 未来赛事, or shown alone above a rank table.
     */
    private String guestName;
    private String hostName;
    // 条目类型
    private final int TYPE1 = 1;
    /**
     * onBindViewHolder routes TYPE1 to the rate row, TYPE2 to the two-team rank row, TYPE3 and
     * TYPE5 to the host and guest rank tables, and TYPE6 to head-to-head. It routes TYPE7 and
     * TYPE9 to host and guest recent results, and TYPE8 and TYPE10 to host and guest fixtures.
     */
    private final int TYPE2 = 2;
    private final int TYPE3 = 3;
    private final int TYPE5 = 5;
    private final int TYPE6 = 6;
    private final int TYPE7 = 7;
    private final int TYPE8 = 8;
    private final int TYPE9 = 9;
    private final int TYPE10 = 10;
    /**
     * The single data source for the whole list. Its nullable parts decide which blocks exist and
     * how many rows each one takes.
     */
    private GuessDetialAnalyzeBean analyzeBean;
    /**
     * Reassigned to the newly inflated view on every onCreateViewHolder call; each holder keeps
     * its own view, so this field only carries a value within that call.
     */
    private View mView;

    /**
     * The parameter order puts guestName before hostName, while the assignments store each by
     * name, so callers have to pass the guest team first.
     */
    public GuessAnalyzeAdapter(Context context, GuessDetialAnalyzeBean analyzeBean, String guestName, String hostName) {
        this.context = context;
        this.hostName = hostName;
        this.guestName = guestName;
        this.analyzeBean = analyzeBean;
    }

    @Override
    public int getItemCount() {
        // The rate block adds one row only for a non-null, non-empty list, and the team rank adds
        // one row when non-null. Every other block adds entry count plus two. Example: 2 rates, a
        // team rank, 3 host and 2 guest rank entries, and 4, 5, 3, 5 and 3 entries in the five
        // match lists give 1 + 1 + 5 + 4 + 6 + 7 + 5 + 7 + 5 = 41. Each non-null match-list
        // wrapper has getData() dereferenced, so its data list is expected to be non-null.
        return (analyzeBean.getGuessMatchRate() == null || (analyzeBean.getGuessMatchRate() != null
                && analyzeBean.getGuessMatchRate().size() == 0) ? 0 : 1) +
                (analyzeBean.getTeammRank() == null ? 0 : 1) +
                (analyzeBean.getHostRank() == null ? 0 : analyzeBean.getHostRank().size() + 2) +
                (analyzeBean.getGuestRank() == null ? 0 : analyzeBean.getGuestRank().size() + 2) +
                (analyzeBean.getHisCrossList() == null ? 0 : analyzeBean.getHisCrossList().getData().size() + 2) +
                (analyzeBean.getHostHisList() == null ? 0 : analyzeBean.getHostHisList().getData().size() + 2) +
                (analyzeBean.getHostFeatureList() == null ? 0 : analyzeBean.getHostFeatureList().getData().size() + 2) +
                (analyzeBean.getGuestHisList() == null ? 0 : analyzeBean.getGuestHisList().getData().size() + 2) +
                (analyzeBean.getGuestFeatureList() == null ? 0 : analyzeBean.getGuestFeatureList().getData().size() + 2);
    }

    @Override
    public int getItemViewType(int position) {
        // This is the full layout, where both rank lists, a non-empty rate list, the team rank and
        // host fixtures are present. Rows run: rates, team rank, host ranks, guest ranks,
        // head-to-head, host results, host fixtures, guest results, guest fixtures. The branch
        // calls getData() on every match list, so all those wrappers are expected to be non-null
        // when it is taken.
        if ((analyzeBean.getGuestRank() != null &&
                analyzeBean.getHostRank() != null &&
                analyzeBean.getGuessMatchRate() != null && analyzeBean.getGuessMatchRate().size() > 0 &&
                analyzeBean.getTeammRank() != null && analyzeBean.getHostFeatureList() != null && analyzeBean.getHostFeatureList().getData() != null)) {  //有客场排名，有主场排名，有胜平负，有总排名,有充足赛事
            // Example with 3 host ranks, 2 guest ranks and 4 head-to-head entries: position 0 is
            // TYPE1 and 1 is TYPE2. Positions 2 to 6 are TYPE3 (3 + 2 rows), 7 to 10 are TYPE5 (2
            // + 2 rows), and 11 to 16 are TYPE6 (4 + 2 rows).
            if (position == 0)
                return TYPE1;
            else if (position == 1)
                return TYPE2;
            else if (position > 1 && position < analyzeBean.getHostRank().size() + 4)
                return TYPE3;
            else if (position > analyzeBean.getHostRank().size() + 3 &&
                    position < analyzeBean.getHostRank().size() + analyzeBean.getGuestRank().size() + 6)
                return TYPE5;
            else if (position > analyzeBean.getHostRank().size() + 5 + analyzeBean.getGuestRank().size() &&
                    position < analyzeBean.getHostRank().size() + analyzeBean.getGuestRank().size() + analyzeBean.getHisCrossList().getData().size() + 8)
                return TYPE6;
            else if (position > analyzeBean.getHostRank().size() + analyzeBean.getGuestRank().size() + analyzeBean.getHisCrossList().getData().size() + 7 &&
                    position < analyzeBean.getHostRank().size() + analyzeBean.getGuestRank().size() + analyzeBean.getHisCrossList().getData().size() + analyzeBean.getHostHisList().getData().size() + 10)
                return TYPE7;
            else if (position > analyzeBean.getHostRank().size() + analyzeBean.getGuestRank().size() + analyzeBean.getHisCrossList().getData().size() + analyzeBean.getHostHisList().getData().size() + 9 &&
                    position < analyzeBean.getHostRank().size() + analyzeBean.getGuestRank().size() + analyzeBean.getHisCrossList().getData().size() + analyzeBean.getHostHisList().getData().size() + analyzeBean.getHostFeatureList().getData().size() + 12)
                return TYPE8;
            else if (position > analyzeBean.getHostRank().size() + analyzeBean.getGuestRank().size() + analyzeBean.getHisCrossList().getData().size() + analyzeBean.getHostHisList().getData().size() + analyzeBean.getHostFeatureList().getData().size() + 11 &&
                    position < analyzeBean.getHostRank().size() + analyzeBean.getGuestRank().size() + analyzeBean.getHisCrossList().getData().size() + analyzeBean.getHostHisList().getData().size() + analyzeBean.getHostFeatureList().getData().size() + analyzeBean.getGuestHisList().getData().size() + 14)
                return TYPE9;
            else if (position > analyzeBean.getHostRank().size() + analyzeBean.getGuestRank().size() + analyzeBean.getHisCrossList().getData().size() + analyzeBean.getHostHisList().getData().size() + analyzeBean.getHostFeatureList().getData().size() + analyzeBean.getGuestHisList().getData().size() + 13 &&
                    position < analyzeBean.getHostRank().size() + analyzeBean.getGuestRank().size() + analyzeBean.getHisCrossList().getData().size() + analyzeBean.getHostHisList().getData().size() + analyzeBean.getHostFeatureList().getData().size() + analyzeBean.getGuestHisList().getData().size() + analyzeBean.getGuestFeatureList().getData().size() + 16)
                return TYPE10;
            else return TYPE10;
        } else if (analyzeBean.getGuestRank() == null &&
                analyzeBean.getHostRank() == null &&
                analyzeBean.getGuessMatchRate() != null && analyzeBean.getGuessMatchRate().size() > 0 &&
                analyzeBean.getHostFeatureList() != null && analyzeBean.getHostHisList() != null && analyzeBean.getTeammRank() == null) {
            // Layout with no rank lists and no team rank, but with rates, host results and host
            // fixtures. Only the rate row comes before the match lists, so head-to-head starts at
            // position 1.
            if (position == 0)
                return TYPE1;
            else if (position > 0 && position < analyzeBean.getHisCrossList().getData().size() + 3)
                return TYPE6;
            else if (position > analyzeBean.getHisCrossList().getData().size() + 2 &&
                    position < analyzeBean.getHisCrossList().getData().size() + analyzeBean.getHostHisList().getData().size() + 5)
                return TYPE7;
            else if (position > analyzeBean.getHisCrossList().getData().size() + analyzeBean.getHostHisList().getData().size() + 4 &&
                    position < analyzeBean.getHisCrossList().getData().size() + analyzeBean.getHostHisList().getData().size() + analyzeBean.getHostFeatureList().getData().size() + 7)
                return TYPE8;
            else if (position > analyzeBean.getHisCrossList().getData().size() + analyzeBean.getHostHisList().getData().size() + analyzeBean.getHostFeatureList().getData().size() + 6 &&
                    position < analyzeBean.getHisCrossList().getData().size() + analyzeBean.getHostHisList().getData().size() + analyzeBean.getHostFeatureList().getData().size() + analyzeBean.getGuestHisList().getData().size() + 9)
                return TYPE9;
            else if (position > (analyzeBean.getHisCrossList().getData().size() + analyzeBean.getHostHisList().getData().size() + analyzeBean.getHostFeatureList().getData().size() + analyzeBean.getGuestHisList().getData().size() +8) &&
                    position < analyzeBean.getHisCrossList().getData().size() + analyzeBean.getHostHisList().getData().size() + analyzeBean.getHostFeatureList().getData().size() + analyzeBean.getGuestHisList().getData().size() + analyzeBean.getGuestFeatureList().getData().size() + 11)
                return TYPE10;
            else return TYPE10;
        }else if (analyzeBean.getGuestRank() == null &&
                analyzeBean.getHostRank() == null &&
                analyzeBean.getGuessMatchRate() != null && analyzeBean.getGuessMatchRate().size() > 0 &&
                analyzeBean.getHostFeatureList() != null && analyzeBean.getHostHisList() != null && analyzeBean.getTeammRank() != null) {
            // Same as the previous layout plus the team rank row at position 1, which moves every
            // bound up by one.
            if (position == 0)
                return TYPE1;
            else if(position==1)
                return TYPE2;
            else if (position > 1 && position < analyzeBean.getHisCrossList().getData().size() + 4)
                return TYPE6;
            else if (position > analyzeBean.getHisCrossList().getData().size() + 3 &&
                    position < analyzeBean.getHisCrossList().getData().size() + analyzeBean.getHostHisList().getData().size() + 6)
                return TYPE7;
            else if (position > analyzeBean.getHisCrossList().getData().size() + analyzeBean.getHostHisList().getData().size() + 5 &&
                    position < analyzeBean.getHisCrossList().getData().size() + analyzeBean.getHostHisList().getData().size() + analyzeBean.getHostFeatureList().getData().size() + 8)
                return TYPE8;
            else if (position > analyzeBean.getHisCrossList().getData().size() + analyzeBean.getHostHisList().getData().size() + analyzeBean.getHostFeatureList().getData().size() + 7 &&
                    position < analyzeBean.getHisCrossList().getData().size() + analyzeBean.getHostHisList().getData().size() + analyzeBean.getHostFeatureList().getData().size() + analyzeBean.getGuestHisList().getData().size() + 10)
                return TYPE9;
            else if (position > (analyzeBean.getHisCrossList().getData().size() + analyzeBean.getHostHisList().getData().size() + analyzeBean.getHostFeatureList().getData().size() + analyzeBean.getGuestHisList().getData().size() +9) &&
                    position < analyzeBean.getHisCrossList().getData().size() + analyzeBean.getHostHisList().getData().size() + analyzeBean.getHostFeatureList().getData().size() + analyzeBean.getGuestHisList().getData().size() + analyzeBean.getGuestFeatureList().getData().size() + 12)
                return TYPE10;
            else return TYPE10;
        }else if (analyzeBean.getGuestRank() == null &&
                analyzeBean.getHostRank() == null &&
                analyzeBean.getGuessMatchRate() != null && analyzeBean.getGuessMatchRate().size() > 0 &&
                analyzeBean.getHostFeatureList() == null && analyzeBean.getHostHisList() == null && analyzeBean.getTeammRank() == null) {
            // Layout with rates and the guest blocks only: both rank lists, the team rank, host
            // results and host fixtures are null. The guest-result block follows the rate row.
            if (position == 0)
                return TYPE1;
            else if (position > 0 && position < analyzeBean.getGuestHisList().getData().size() + 3)
                return TYPE9;
            else if (position > analyzeBean.getGuestHisList().getData().size() + 2 &&
                    position < analyzeBean.getGuestHisList().getData().size() + analyzeBean.getGuestFeatureList().getData().size() + 3)
                return TYPE10;
            else return TYPE10;
        } else {
            // This is the fallback when no other combination matches. Head-to-head ranges start at
            // position 0.
            if (position >= 0 && position < analyzeBean.getHisCrossList().getData().size() + 2)
                return TYPE6;
            else if (position > analyzeBean.getHisCrossList().getData().size() + 1 &&
                    position < analyzeBean.getHisCrossList().getData().size() + analyzeBean.getHostHisList().getData().size() + 4)
                return TYPE7;
            else if (position > analyzeBean.getHisCrossList().getData().size() + analyzeBean.getHostHisList().getData().size() + 3 &&
                    position < analyzeBean.getHisCrossList().getData().size() + analyzeBean.getHostHisList().getData().size() + analyzeBean.getHostFeatureList().getData().size() + 6)
                return TYPE8;
            else if (position > analyzeBean.getHisCrossList().getData().size() + analyzeBean.getHostHisList().getData().size() + analyzeBean.getHostFeatureList().getData().size() + 5 &&
                    position < analyzeBean.getHisCrossList().getData().size() + analyzeBean.getHostHisList().getData().size() + analyzeBean.getHostFeatureList().getData().size() + analyzeBean.getGuestHisList().getData().size() + 8)
                return TYPE9;
            else if (position > analyzeBean.getHisCrossList().getData().size() + analyzeBean.getHostHisList().getData().size() + analyzeBean.getHostFeatureList().getData().size() + analyzeBean.getGuestHisList().getData().size() + 7 &&
                    position < analyzeBean.getHisCrossList().getData().size() + analyzeBean.getHostHisList().getData().size() + analyzeBean.getHostFeatureList().getData().size() + analyzeBean.getGuestHisList().getData().size() + analyzeBean.getGuestFeatureList().getData().size() + 10)
                return TYPE10;
            else return TYPE10;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Layouts are shared between types. Both rank tables use item_analyze_type3, head-to-head
        // and both recent-result blocks use item_analyze_type5, and both fixture blocks use
        // item_analyze_type6. The holder class decides which views are looked up. TYPE7 and TYPE9
        // build the same holder, as do TYPE8 and TYPE10, but RecyclerView still pools them
        // separately by view type.
        switch (viewType) {
            case TYPE1:
                mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_analyze_type1, parent, false);
                return new MatchRateHolder(mView);
            case TYPE2:
                mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_analyze_type2, parent, false);
                return new TotalRankHolder(mView);
            case TYPE3:
                mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_analyze_type3, parent, false);
                return new HostGuessHolder(mView);
            case TYPE5:
                mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_analyze_type3, parent, false);
                return new GuestGuessHolder(mView);
            case TYPE6:
                mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_analyze_type5, parent, false);
                return new HistoryHolder(mView);
            case TYPE7:
                mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_analyze_type5, parent, false);
                return new TotalHistoryHolder(mView);
            case TYPE8:
                mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_analyze_type6, parent, false);
                return new TotalFeatureHolder(mView);
            case TYPE9:
                mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_analyze_type5, parent, false);
                return new TotalHistoryHolder(mView);
            case TYPE10:
                mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_analyze_type6, parent, false);
                return new TotalFeatureHolder(mView);
        }
        // Reached only for a view type outside the cases above, and getItemViewType returns no
        // such type.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position rather than read from the holder. Each cast
        // below relies on onCreateViewHolder having built the holder class that goes with that
        // type.
        int type = getItemViewType(position);
        // TYPE3 and TYPE5 come only from the full layout, where the rate and team rows come first,
        // so host ranks index from position - 2. Guest ranks also skip the host table's size plus
        // two rows. With 3 host ranks, position 7 gives guest index 7 - 3 - 4 = 0, the title row.
        if (type == TYPE1) {
            //胜平负数据
            initMatchRateData((MatchRateHolder) holder);
        } else if (type == TYPE2) {
            //两队总排名
            initTotalRankData((TotalRankHolder) holder);
        } else if (type == TYPE3) {
            //主场球队排名
            initHostRankData((HostGuessHolder) holder, position - 2);
        } else if (type == TYPE5) {
            //客场球队排名
            initGuestRankData((GuestGuessHolder) holder, position - analyzeBean.getHostRank().size() - 4);
        } else if (type == TYPE6) {
            //两队历史交锋
            int end = analyzeBean.getGuestRank() == null ? 0 : analyzeBean.getGuestRank().size() + 2;
            // end counts guest-rank rows and start counts host-rank rows. Each is zero for a null
            // list, matching how getItemCount counts them.
            int start = analyzeBean.getHostRank() == null ? 0 : analyzeBean.getHostRank().size() + 2;
            int team = analyzeBean.getTeammRank() == null ? 0 : 1;
            // The rate row is counted only for a non-null, non-empty list, the same test that
            // getItemCount uses.
            int m = analyzeBean.getGuessMatchRate() == null || (analyzeBean.getGuessMatchRate() != null && analyzeBean.getGuessMatchRate().size() == 0) ? 0 : 1;
            // Subtracting every block before head-to-head leaves the local index. With 2 guest and
            // 3 host ranks plus the team and rate rows, position 11 gives 11 - 4 - 5 - 1 - 1 = 0,
            // the head-to-head title.
            int index = position - end - start - team - m;
            initHistoryData((HistoryHolder) holder, index);
        } else if (type == TYPE7) {
            //主队近期战绩
            if (analyzeBean.getHostHisList() != null) {
                ComHisListBean hostHisList = analyzeBean.getHostHisList();
                int end = analyzeBean.getGuestRank() == null ? 0 : analyzeBean.getGuestRank().size() + 2;
                int start = analyzeBean.getHostRank() == null ? 0 : analyzeBean.getHostRank().size() + 2;
                int team = analyzeBean.getTeammRank() == null ? 0 : 1;
                boolean b = analyzeBean.getGuessMatchRate() != null && analyzeBean.getGuessMatchRate().size() != 0;
                int m = b ? 1 : 0;
                // h adds the head-to-head block. Each later type extends this chain by one more
                // block, so a block added earlier in the order has to be added to every later
                // chain and to getItemViewType.
                int h = analyzeBean.getHisCrossList() == null ? 0 : analyzeBean.getHisCrossList().getData().size() + 2;
                // Using the earlier figures (11 rows before head-to-head and 4 head-to-head
                // entries), position 17 gives 17 - 11 - 6 = 0, the host-results title; crop 1
                // selects hostName for it.
                int index = position - end - start - team - m - h;
                initComHistoryData((TotalHistoryHolder) holder, hostHisList, index, 1);
            }
        } else if (type == TYPE8) {
            //主队未来赛事
            if (analyzeBean.getHostFeatureList() != null) {
                List<ComFeatureData> data = analyzeBean.getHostFeatureList().getData();
                int end = analyzeBean.getGuestRank() == null ? 0 : analyzeBean.getGuestRank().size() + 2;
                int start = analyzeBean.getHostRank() == null ? 0 : analyzeBean.getHostRank().size() + 2;
                int team = analyzeBean.getTeammRank() == null ? 0 : 1;
                boolean b = analyzeBean.getGuessMatchRate() != null && analyzeBean.getGuessMatchRate().size() != 0;
                int m = b ? 1 : 0;
                int h = analyzeBean.getHisCrossList() == null ? 0 : analyzeBean.getHisCrossList().getData().size() + 2;
                int hh = analyzeBean.getHostHisList() == null ? 0 : analyzeBean.getHostHisList().getData().size() + 2;
                // hh adds the host-result block. Local index 0 is the host-fixtures title, and
                // crop 1 selects hostName for it.
                int index = position - end - start - team - m - h - hh;
                initComFeatureData((TotalFeatureHolder) holder, data, index, 1);
            }
        } else if (type == TYPE9) {
            //客队近期战绩
            if (analyzeBean.getGuestHisList() != null) {
                ComHisListBean guestHisList = analyzeBean.getGuestHisList();
                int end = analyzeBean.getGuestRank() == null ? 0 : analyzeBean.getGuestRank().size() + 2;
                int start = analyzeBean.getHostRank() == null ? 0 : analyzeBean.getHostRank().size() + 2;
                int team = analyzeBean.getTeammRank() == null ? 0 : 1;
                boolean b = analyzeBean.getGuessMatchRate() != null && analyzeBean.getGuessMatchRate().size() != 0;
                int m = b ? 1 : 0;
                int h = analyzeBean.getHisCrossList() == null ? 0 : analyzeBean.getHisCrossList().getData().size() + 2;
                int hh = analyzeBean.getHostHisList() == null ? 0 : analyzeBean.getHostHisList().getData().size() + 2;
                int hhh = analyzeBean.getHostFeatureList() == null ? 0 : analyzeBean.getHostFeatureList().getData().size() + 2;
                // Same chain with the host-fixture rows added as hhh; crop 2 makes the title use
                // guestName.
                int index = position - end - start - team - m - h - hh - hhh;
                initComHistoryData((TotalHistoryHolder) holder, guestHisList, index, 2);
            }
        } else if (type == TYPE10) {
            //客队未来赛事
            if (analyzeBean.getGuestFeatureList() != null) {
                List<ComFeatureData> data = analyzeBean.getGuestFeatureList().getData();
                int end = analyzeBean.getGuestRank() == null ? 0 : analyzeBean.getGuestRank().size() + 2;
                int start = analyzeBean.getHostRank() == null ? 0 : analyzeBean.getHostRank().size() + 2;
                int team = analyzeBean.getTeammRank() == null ? 0 : 1;
                boolean b = analyzeBean.getGuessMatchRate() != null && analyzeBean.getGuessMatchRate().size() != 0;
                int m = b ? 1 : 0;
                int h = analyzeBean.getHisCrossList() == null ? 0 : analyzeBean.getHisCrossList().getData().size() + 2;
                int hh = analyzeBean.getHostHisList() == null ? 0 : analyzeBean.getHostHisList().getData().size() + 2;
                int hhh = analyzeBean.getHostFeatureList() == null ? 0 : analyzeBean.getHostFeatureList().getData().size() + 2;
                int hhhh = analyzeBean.getGuestHisList() == null ? 0 : analyzeBean.getGuestHisList().getData().size() + 2;
                // Every block except guest fixtures is subtracted here, and crop 2 selects
                // guestName for the title row.
                int index = position - end - start - team - m - h - hh - hhh - hhhh;
                initComFeatureData((TotalFeatureHolder) holder, data, index, 2);
            }
        }
    }

    // 胜平负数据
    private void initMatchRateData(MatchRateHolder holder) {
        // getItemViewType returns TYPE1 only when the rate list is non-null and non-empty, so this
        // check repeats that condition.
        if (analyzeBean.getGuessMatchRate() != null && analyzeBean.getGuessMatchRate().size() > 0) {
            List<GuessMatchRate> guessMatchRate = analyzeBean.getGuessMatchRate();
            // A single entry is shown on the left under the label 让球胜平负, with the right panel
            // hidden. With two or more entries, entry 0 goes on the left labelled 胜平负 and entry 1
            // on the right labelled 让球胜平负; any further entries are not shown.
            if (analyzeBean.getGuessMatchRate().size() == 1) { //只有一种胜平负率
                holder.llRightMatchRate.setVisibility(View.GONE);
                holder.tvLeftMatchName.setText("让球胜平负");
                //左侧胜平负率
                String win_l = guessMatchRate.get(0).getPre_win();
                String draw_l = guessMatchRate.get(0).getPre_draw();
                String lose_l = guessMatchRate.get(0).getPre_lose();
                initProgressData(holder.tvLeftWinRate, holder.tvLeftDrawRate, holder.tvLeftLoseRate,
                        holder.pbLeftMatchWin, holder.pbLeftMatchDraw, holder.pbLeftMatchLose,
                        win_l, draw_l, lose_l);
            } else { //有两种胜平负率
                // The right panel is made visible again here because a recycled holder may still
                // have it hidden from the one-entry case.
                holder.llRightMatchRate.setVisibility(View.VISIBLE);
                holder.tvLeftMatchName.setText("胜平负");
                holder.tvRightMatchName.setText("让球胜平负");
                //左侧胜平负率
                String win_l = guessMatchRate.get(0).getPre_win();
                String draw_l = guessMatchRate.get(0).getPre_draw();
                String lose_l = guessMatchRate.get(0).getPre_lose();
                //右侧胜平负率
                String win_r = guessMatchRate.get(1).getPre_win();
                String draw_r = guessMatchRate.get(1).getPre_draw();
                String lose_r = guessMatchRate.get(1).getPre_lose();
                initProgressData(holder.tvLeftWinRate, holder.tvLeftDrawRate, holder.tvLeftLoseRate,
                        holder.pbLeftMatchWin, holder.pbLeftMatchDraw, holder.pbLeftMatchLose,
                        win_l, draw_l, lose_l);
                initProgressData(holder.tvRightWinRate, holder.tvRightDrawRate, holder.tvRightLoseRate,
                        holder.pbRightMatchWin, holder.pbRightMatchDraw, holder.pbRightMatchLose,
                        win_r, draw_r, lose_r);
            }
        }
    }

    /**
     * Each rate string is written after its one-character label, and the same string goes through
     * CommonUtils.getProgress for the matching bar. The three outcomes are handled one by one,
     * with no scaling of one bar against another.
     */
    private void initProgressData(TextView tvWin, TextView tvDraw, TextView tvLose,
                                  MyProgressBar pbWin, MyProgressBar pbDraw, MyProgressBar pbLose,
                                  String win, String draw, String lose) {
        tvWin.setText("胜" + win);
        tvDraw.setText("平" + draw);
        tvLose.setText("负" + lose);
        // The text views show the raw strings, while each bar gets the int that
        // CommonUtils.getProgress derives from the same string; reShow runs only after all three
        // values are set.
        int wRate = CommonUtils.getProgress(win);
        int dRate = CommonUtils.getProgress(draw);
        int lRate = CommonUtils.getProgress(lose);
        pbWin.setProgress(wRate);
        pbDraw.setProgress(dRate);
        pbLose.setProgress(lRate);
        pbWin.reShow();
        pbDraw.reShow();
        pbLose.reShow();
    }

    // 未来赛事:1主队，2客队
    private void initComFeatureData(TotalFeatureHolder holder, List<ComFeatureData> data, int index, int crop) {
        // Index 0 shows only the title layout. Every other index shows only the content layout,
        // which initFeatureDetailData fills as the header (1) or a fixture (2 and up). Both
        // visibilities are set on every bind because holders are reused across rows.
        boolean b = index == 0;
        holder.llFeatureContent.setVisibility(b ? View.GONE : View.VISIBLE);
        holder.llFeatureTitle.setVisibility(b ? View.VISIBLE : View.GONE);
        if (b) {
            // crop 1 selects hostName; any other value selects guestName.
            holder.tvHisName.setText((crop == 1 ? hostName : guestName) + "未来赛事");
            holder.ivHisIcon.setBackgroundResource(R.mipmap.icon_feature);
        } else initFeatureDetailData(holder, index, data);
    }

    // 未来赛事明细
    private void initFeatureDetailData(TotalFeatureHolder holder, int index, List<ComFeatureData> data) {
        // d stays null for the header row at index 1, and every use of d below is behind an index
        // == 1 or index > 1 test. Index n ≥ 2 reads data.get(n - 2), so index 2 is the first
        // fixture.
        ComFeatureData d = null;
        if (index > 1) d = data.get(index - 2);
        holder.tvMatchComp.setText(index == 1 ? "赛事" : d.getlCnAbbr());
        holder.tvMatchHost.setText(index == 1 ? "主队" : d.gethCnAbbr());
        holder.tvMatchGuest.setText(index == 1 ? "客队" : d.getaCnAbbr());
        // Header cells get color_666666 and fixture cells color_444444. The colour is written on
        // every bind, so a recycled header row does not keep fixture colours, and the reverse.
        holder.tvMatchData.setTextColor(index == 1 ? ContextCompat.getColor(context, R.color.color_666666) : ContextCompat.getColor(context, R.color.color_444444));
        holder.tvMatchComp.setTextColor(index == 1 ? ContextCompat.getColor(context, R.color.color_666666) : ContextCompat.getColor(context, R.color.color_444444));
        holder.tvMatchHost.setTextColor(index == 1 ? ContextCompat.getColor(context, R.color.color_666666) : ContextCompat.getColor(context, R.color.color_444444));
        holder.tvMatchGuest.setTextColor(index == 1 ? ContextCompat.getColor(context, R.color.color_666666) : ContextCompat.getColor(context, R.color.color_444444));
        if (index == 1) holder.tvMatchData.setText("日期");
        else {
            String time = d.getDateCn();
            // A date with a dash has its dashes turned into dots and its first two characters
            // dropped, so a value shaped YYYY-MM-DD becomes YY.MM.DD. substring uses the original
            // length, which equals the new one because each dash becomes one dot. An empty or
            // dashless date leaves the view's earlier text in place.
            if (!"".equals(time) && time.contains("-")) {
                String replace = time.replace("-", ".").substring(2, time.length());
                holder.tvMatchData.setText(replace);
            }
        }
    }

    /**
     * 主客队近期战绩
     *
     * @param crop   1:主队  2:客队
     */
    private void initComHistoryData(TotalHistoryHolder holder, ComHisListBean d, int index, int crop) {
        // When the block bean is null, the method returns without touching the holder.
        if (d == null) return;
        List<ComlistData> data = d.getData();
        // Title and content layouts are switched on every bind for the same reuse reason as in the
        // fixture block.
        holder.llHistoryContent.setVisibility(index == 0 ? View.GONE : View.VISIBLE);
        holder.llHistoryTitle.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        if (index == 0) {
            ComTotal total = d.getTotal();
            ComHostTotal hostTotal = d.getHostTotal();
            ComGuestTotal guestTotal = d.getGuestTotal();

            // The count view is hidden in recent results; the head-to-head title in the same
            // layout shows a match count there.
            holder.tvGuessHow.setVisibility(View.GONE);

            // initTotalRank fills the proportional win/draw/lose bar from the block's overall
            // totals.
            initTotalRank(holder.llTotla, holder.tvTotalWin, holder.tvTotalDraw, holder.tvTotalLose, total);

            holder.tvHisName.setText((crop == 1 ? hostName : guestName) + "近期战绩");
            holder.ivHisIcon.setBackgroundResource(R.mipmap.icon_win_tag);

            // Home and away splits are joined with two spaces between parts, so 3 wins, 1 draw and
            // 2 losses at home give "主场  3胜  1平  2负". hostTotal and guestTotal are read without a
            // null check, so a title row needs both present.
            holder.tvHostDetail.setText("主场" + "  " + hostTotal.getWin() + "胜" + "  " + hostTotal.getDraw() + "平" + "  " + hostTotal.getLose() + "负");
            holder.tvGuestDetail.setText("客场" + "  " + guestTotal.getWin() + "胜" + "  " + guestTotal.getDraw() + "平" + "  " + guestTotal.getLose() + "负");
        } else initTotalHistoryDetailData(data, holder, index);
    }

    // 主客队近期战绩明细数据
    private void initTotalHistoryDetailData(List<ComlistData> data, TotalHistoryHolder holder, int index) {
        // Follows the same header/entry split as the fixture detail, with two more columns, score
        // and result.
        ComlistData d = null;
        if (index > 1) d = data.get(index - 2);
        holder.tvMatchComp.setText(index == 1 ? "赛事" : d.getlCnAbbr());
        holder.tvMatchHost.setText(index == 1 ? "主队" : d.gethCnAbbr());
        holder.tvMatchGuest.setText(index == 1 ? "客队" : d.getaCnAbbr());
        holder.tvMatchScore.setText(index == 1 ? "比分" : d.getFinalX());
        holder.tvMatchData.setTextColor(index == 1 ? ContextCompat.getColor(context, R.color.color_666666) : ContextCompat.getColor(context, R.color.color_444444));
        holder.tvMatchComp.setTextColor(index == 1 ? ContextCompat.getColor(context, R.color.color_666666) : ContextCompat.getColor(context, R.color.color_444444));
        holder.tvMatchHost.setTextColor(index == 1 ? ContextCompat.getColor(context, R.color.color_666666) : ContextCompat.getColor(context, R.color.color_444444));
        holder.tvMatchGuest.setTextColor(index == 1 ? ContextCompat.getColor(context, R.color.color_666666) : ContextCompat.getColor(context, R.color.color_444444));
        holder.tvMatchScore.setTextColor(index == 1 ? ContextCompat.getColor(context, R.color.color_666666) : ContextCompat.getColor(context, R.color.color_444444));
        holder.tvMatchResult.setTextColor(index == 1 ? ContextCompat.getColor(context, R.color.color_666666) : ContextCompat.getColor(context, R.color.color_444444));
        // All six cells were reset to the neutral colour above, so on an entry row only the cells
        // recoloured in this branch stand out.
        if (index > 1) {
            String time = d.getDateCn();
            if (!"".equals(time) && time.contains("-")) {
                String replace = time.replace("-", ".").substring(2, time.length());
                holder.tvMatchData.setText(replace);
            }
            // The result text drives the colouring. A loss paints the result cell and one name
            // cell green (color_048804): the guest cell when getIsHome() is 0, the host cell
            // otherwise.
            if ("lose".equals(d.getTeamRs())) {
                holder.tvMatchResult.setText("负");
                holder.tvMatchResult.setTextColor(ContextCompat.getColor(context, R.color.color_048804));
                if (d.getIsHome() == 0) {
                    holder.tvMatchGuest.setTextColor(ContextCompat.getColor(context, R.color.color_048804));
                } else {
                    holder.tvMatchHost.setTextColor(ContextCompat.getColor(context, R.color.color_048804));
                }
            } else if ("win".equals(d.getTeamRs())) {
                holder.tvMatchResult.setText("胜");
                holder.tvMatchResult.setTextColor(ContextCompat.getColor(context, R.color.color_ff3334));
                // A win paints red (color_ff3334): the host cell when getIsHome() is 1, the guest
                // cell otherwise. For values 0 and 1, a win and a loss therefore mark the same
                // side.
                if (d.getIsHome() == 1) {
                    holder.tvMatchHost.setTextColor(ContextCompat.getColor(context, R.color.color_ff3334));
                } else {
                    holder.tvMatchGuest.setTextColor(ContextCompat.getColor(context, R.color.color_ff3334));
                }
            } else if ("draw".equals(d.getTeamRs())) {
                holder.tvMatchResult.setText("平");
            } else {
                // Any other result value, null included, clears the result text and leaves the
                // neutral colours.
                holder.tvMatchResult.setText("");
            }
        } else {
            // The header row labels the date and result columns, which the entry branch fills only
            // when it has a value.
            holder.tvMatchResult.setText("赛果");
            holder.tvMatchData.setText("日期");
        }
    }


    //两队历史交锋
    private void initHistoryData(HistoryHolder holder, int index) {
        // Reads the head-to-head bean directly instead of taking it as a parameter. A null bean
        // leaves the holder untouched.
        HisCrossListBean interact = analyzeBean.getHisCrossList();
        if (interact != null) {
            List<ComlistData> data = interact.getData();
            holder.llHistoryContent.setVisibility(index == 0 ? View.GONE : View.VISIBLE);
            holder.llHistoryTitle.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
            if (index == 0) {
                ComTotal total = interact.getTotal();
                ComHostTotal hostTotal = interact.getHostTotal();
                ComGuestTotal guestTotal = interact.getGuestTotal();

                initTotalRank(holder.llTotla, holder.tvTotalWin, holder.tvTotalDraw, holder.tvTotalLose, total);

                holder.tvHisName.setText("历史交锋");
                // The count comes from the list size, not from the totals, so 6 entries give
                // "(近6场)".
                holder.tvGuessHow.setText("(近" + data.size() + "场)");
                holder.ivHisIcon.setBackgroundResource(R.mipmap.icon_history);

                holder.tvHostDetail.setText("主场" + "  " + hostTotal.getWin() + "胜" + "  " + hostTotal.getDraw() + "平" + "  " + hostTotal.getLose() + "负");
                holder.tvGuestDetail.setText("客场" + "  " + guestTotal.getWin() + "胜" + "  " + guestTotal.getDraw() + "平" + "  " + guestTotal.getLose() + "负");
            } else {
                initHistoryDetailData(data, holder, index);
            }
        }
    }

    //历史交锋明细
    private void initHistoryDetailData(List<ComlistData> data, HistoryHolder holder, int index) {
        // The body matches initTotalHistoryDetailData line for line and differs only in holder
        // type, so a change to the columns has to be made in both.
        ComlistData d = null;
        if (index > 1) d = data.get(index - 2);
        holder.tvMatchComp.setText(index == 1 ? "赛事" : d.getlCnAbbr());
        holder.tvMatchHost.setText(index == 1 ? "主队" : d.gethCnAbbr());
        holder.tvMatchGuest.setText(index == 1 ? "客队" : d.getaCnAbbr());
        holder.tvMatchScore.setText(index == 1 ? "比分" : d.getFinalX());
        holder.tvMatchData.setTextColor(index == 1 ? ContextCompat.getColor(context, R.color.color_666666) : ContextCompat.getColor(context, R.color.color_444444));
        holder.tvMatchComp.setTextColor(index == 1 ? ContextCompat.getColor(context, R.color.color_666666) : ContextCompat.getColor(context, R.color.color_444444));
        holder.tvMatchHost.setTextColor(index == 1 ? ContextCompat.getColor(context, R.color.color_666666) : ContextCompat.getColor(context, R.color.color_444444));
        holder.tvMatchGuest.setTextColor(index == 1 ? ContextCompat.getColor(context, R.color.color_666666) : ContextCompat.getColor(context, R.color.color_444444));
        holder.tvMatchScore.setTextColor(index == 1 ? ContextCompat.getColor(context, R.color.color_666666) : ContextCompat.getColor(context, R.color.color_444444));
        holder.tvMatchResult.setTextColor(index == 1 ? ContextCompat.getColor(context, R.color.color_666666) : ContextCompat.getColor(context, R.color.color_444444));
        if (index > 1) {
            String time = d.getDateCn();
            if (!"".equals(time) && time.contains("-")) {
                String replace = time.replace("-", ".").substring(2, time.length());
                holder.tvMatchData.setText(replace);
            }
            if ("lose".equals(d.getTeamRs())) {
                holder.tvMatchResult.setText("负");
                holder.tvMatchResult.setTextColor(ContextCompat.getColor(context, R.color.color_048804));
                if (d.getIsHome() == 0) {
                    holder.tvMatchGuest.setTextColor(ContextCompat.getColor(context, R.color.color_048804));
                } else {
                    holder.tvMatchHost.setTextColor(ContextCompat.getColor(context, R.color.color_048804));
                }
            } else if ("win".equals(d.getTeamRs())) {
                holder.tvMatchResult.setText("胜");
                holder.tvMatchResult.setTextColor(ContextCompat.getColor(context, R.color.color_ff3334));
                if (d.getIsHome() == 1) {
                    holder.tvMatchHost.setTextColor(ContextCompat.getColor(context, R.color.color_ff3334));
                } else {
                    holder.tvMatchGuest.setTextColor(ContextCompat.getColor(context, R.color.color_ff3334));
                }
            } else if ("draw".equals(d.getTeamRs())) {
                holder.tvMatchResult.setText("平");
            } else {
                holder.tvMatchResult.setText("");
            }
        } else {
            holder.tvMatchResult.setText("赛果");
            holder.tvMatchData.setText("日期");
        }
    }

    // 客场球队排名
    private void initGuestRankData(GuestGuessHolder holder, int index) {
        // Guest table: crop 1 selects guestName for the title and a white background for every
        // entry row.
        if (analyzeBean.getGuestRank() != null && analyzeBean.getGuestRank().size() > 0) {
            List<ComRankBean> guestRank = analyzeBean.getGuestRank();
            initTotalRankData(holder.llGuessRank, holder.tvGuestName, holder.tvType, holder.tvWin,
                    holder.tvRank, holder.tvDraw, holder.tvLose, holder.tvScore,
                    holder.tvWinRate, holder.tvGainLoss, holder.llGuessRank, index, guestRank, 1);
        }
    }

    // 主场球队排名
    private void initHostRankData(HostGuessHolder holder, int index) {
        // Host table: crop 2 selects hostName for the title and gives the entry at index 3 the
        // grey color_f5f5f5 background.
        if (analyzeBean.getHostRank() != null && analyzeBean.getHostRank().size() > 0) {
            List<ComRankBean> hostRank = analyzeBean.getHostRank();
            initTotalRankData(holder.llGuessRank, holder.tvHostName, holder.tvType, holder.tvWin,
                    holder.tvRank, holder.tvDraw, holder.tvLose, holder.tvScore,
                    holder.tvWinRate, holder.tvGainLoss, holder.llGuessRank, index, hostRank, 2);
        }
    }

    /**
     * 初始化主客场榜单数据
     *
     * @param crop 1:客场; 2:主场
     */
    private void initTotalRankData(LinearLayout llRank, TextView tvName, TextView tvType, TextView tvWin,
                                   TextView tvRank, TextView tvDraw, TextView tvLose, TextView tvScore,
                                   TextView tvWinRate, TextView tvGainLoss, LinearLayout llRowBg, int index, List<ComRankBean> list, int crop) {
        // Index 0 shows only the team name. From index 1 on, the name is hidden and the rank row
        // is shown, with 1 as the column header and n ≥ 2 as list.get(n - 2). Both call sites pass
        // the same view as llRank and llRowBg.
        tvName.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        llRank.setVisibility(index == 0 ? View.GONE : View.VISIBLE);
        // The nested ternary reads as: index 0 ? (crop 2 ? hostName : guestName) : an empty
        // string.
        tvName.setText(index == 0 ? crop == 2 ? hostName : guestName : "");
        ComRankBean rankBean = null;
        // At index 1 only header labels are written and the background is not set. rankBean stays
        // null there, and every use of it is behind index == 1.
        if (index > 0) {
            if (index > 1) {
                rankBean = list.get(index - 2);
                // For crop 2, index 3 (list item 1) is grey and the other entries white; for crop
                // 1 every entry is white.
                llRowBg.setBackgroundColor(crop == 1 ? ContextCompat.getColor(context, R.color.color_ffffff) : index == 3 ? ContextCompat.getColor(context, R.color.color_f5f5f5) : ContextCompat.getColor(context, R.color.color_ffffff));
            }
            tvWin.setText(index == 1 ? "胜" : rankBean.getWin());
            tvDraw.setText(index == 1 ? "平" : rankBean.getDraw());
            tvLose.setText(index == 1 ? "负" : rankBean.getLose());
            tvRank.setText(index == 1 ? "排名" : rankBean.getRank());
            tvScore.setText(index == 1 ? "积分" : rankBean.getScore());
            tvType.setText(index == 1 ? "主客" : rankBean.getTypeGuess());
            tvGainLoss.setText(index == 1 ? "得/失" : rankBean.getGoals());
            // win_rate is multiplied by 100 and passed to MathUtils.getDouble with the pattern
            // "##.##" before the percent sign is appended, so 0.4567 is passed as 45.67.
            tvWinRate.setText(index == 1 ? "胜率" : MathUtils.getDouble(rankBean.getWin_rate() * 100.0, "##.##") + "%");

        }
    }

    // 两队总排名
    private void initTotalRankData(TotalRankHolder holder) {
        // getTeammRank() is dereferenced directly, which holds because TYPE2 is returned only in
        // layouts that require it to be non-null. Values ending in _h go to host views and values
        // ending in _a to guest views.
        TeammRankData data = analyzeBean.getTeammRank().getData();
        if (data != null) {
            holder.tvHostWin.setText(data.getTwin_h());
            holder.tvGuestWin.setText(data.getTwin_a());
            holder.tvHostFlat.setText(data.getTdraw_h());
            holder.tvHostLose.setText(data.getTlose_h());
            holder.tvHostRank.setText(data.getTable_h());
            holder.tvGuestRank.setText(data.getTable_a());
            holder.tvGuestLose.setText(data.getTlose_a());
            holder.tvGuestFlat.setText(data.getTdraw_a());
            holder.tvHostIntegral.setText(data.getTpoint_h());
            holder.tvGuestIntegral.setText(data.getTpoint_a());
        }
    }

    /**
     * A null total leaves all three cells and the bar as they were.
     */
    private void initTotalRank(LinearLayout llTotal, TextView tvWin, TextView tvDraw, TextView tvLose, ComTotal total) {
        if (total != null) {
            tvWin.setText(total.getWin() + "胜");
            tvDraw.setText(total.getDraw() + "平");
            tvLose.setText(total.getLose() + "负");
            int win = total.getWin();
            int draw = total.getDraw();
            int lose = total.getLose();
            // A 0-0-0 record hides the whole bar rather than drawing three zero-weight cells.
            if (win == 0 && draw == 0 && lose == 0) {
                llTotal.setVisibility(View.GONE);
            } else {
                llTotal.setVisibility(View.VISIBLE);
                // When one or two counts are zero, the cell named in the matching case gets its
                // own drawable: draw alone, draw with losses but no wins, losses alone, draw with
                // wins but no losses, or wins alone. When wins and losses are both non-zero, no
                // background is changed here.
                if (win == 0 && lose == 0 && draw != 0) {
                    tvDraw.setBackgroundResource(R.drawable.bg_draw_null_shap);
                } else if (win == 0 && lose != 0 && draw != 0) {
                    tvDraw.setBackgroundResource(R.drawable.bg_draw_left_null_shap);
                } else if (win == 0 && lose != 0 && draw == 0) {
                    tvLose.setBackgroundResource(R.drawable.bg_lose_null_shap);
                } else if (win != 0 && lose == 0 && draw != 0) {
                    tvDraw.setBackgroundResource(R.drawable.bg_draw_right_null_shap);
                } else if (win != 0 && lose == 0 && draw == 0) {
                    tvWin.setBackgroundResource(R.drawable.bg_win_null_shap);
                }
                // Each cell gets zero width and a weight equal to its count, so the LinearLayout
                // shares the row in proportion: 6 wins, 2 draws and 2 losses give a 3:1:1 split.
                LinearLayout.LayoutParams lpW = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, win);
                LinearLayout.LayoutParams lpD = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, draw);
                LinearLayout.LayoutParams lpL = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, lose);
                tvWin.setLayoutParams(lpW);
                tvDraw.setLayoutParams(lpD);
                tvLose.setLayoutParams(lpL);
            }
        }
    }

    // 总排名
    public class TotalRankHolder extends RecyclerView.ViewHolder {
        private TextView tvHostWin;
        private TextView tvHostFlat;
        private TextView tvHostLose;
        private TextView tvGuestWin;
        private TextView tvHostRank;
        private TextView tvGuestRank;
        private TextView tvGuestFlat;
        private TextView tvGuestLose;
        private TextView tvHostIntegral;
        private TextView tvGuestIntegral;

        /**
         * Looks up the ten text views of item_analyze_type2, five per team, that
         * initTotalRankData(TotalRankHolder) fills.
         */
        public TotalRankHolder(View view) {
            super(view);
            tvHostWin = view.findViewById(R.id.tv_host_win);
            tvHostFlat = view.findViewById(R.id.tv_host_flat);
            tvHostLose = view.findViewById(R.id.tv_host_lose);
            tvGuestWin = view.findViewById(R.id.tv_guest_win);
            tvHostRank = view.findViewById(R.id.tv_host_rank);
            tvGuestRank = view.findViewById(R.id.tv_guest_rank);
            tvGuestFlat = view.findViewById(R.id.tv_guest_flat);
            tvGuestLose = view.findViewById(R.id.tv_guest_lose);
            tvHostIntegral = view.findViewById(R.id.tv_host_integral);
            tvGuestIntegral = view.findViewById(R.id.tv_guest_integral);
        }
    }

    // 主场情况
    private class HostGuessHolder extends RecyclerView.ViewHolder {
        private TextView tvWin;
        private TextView tvType;
        private TextView tvRank;
        private TextView tvDraw;
        private TextView tvLose;
        private TextView tvScore;
        private TextView tvWinRate;
        private TextView tvHostName;
        private TextView tvGainLoss;
        private LinearLayout llGuessRank;

        /**
         * Views of item_analyze_type3 for one host-rank row. tvHostName is the title text shown at
         * index 0, and llGuessRank is the row layout shown at every other index.
         */
        public HostGuessHolder(View view) {
            super(view);
            tvWin = view.findViewById(R.id.tv_win);
            tvType = view.findViewById(R.id.tv_type);
            tvRank = view.findViewById(R.id.tv_rank);
            tvDraw = view.findViewById(R.id.tv_draw);
            tvLose = view.findViewById(R.id.tv_lose);
            tvScore = view.findViewById(R.id.tv_score);
            tvWinRate = view.findViewById(R.id.tv_win_rate);
            tvHostName = view.findViewById(R.id.tv_host_name);
            tvGainLoss = view.findViewById(R.id.tv_gain_loss);
            llGuessRank = view.findViewById(R.id.ll_guess_rank);
        }
    }

    // 客场情况
    private class GuestGuessHolder extends RecyclerView.ViewHolder {
        private TextView tvWin;
        private TextView tvType;
        private TextView tvRank;
        private TextView tvDraw;
        private TextView tvLose;
        private TextView tvScore;
        private TextView tvWinRate;
        private TextView tvGuestName;
        private TextView tvGainLoss;
        private LinearLayout llGuessRank;

        public GuestGuessHolder(View view) {
            super(view);
            tvWin = view.findViewById(R.id.tv_win);
            tvType = view.findViewById(R.id.tv_type);
            tvRank = view.findViewById(R.id.tv_rank);
            tvDraw = view.findViewById(R.id.tv_draw);
            tvLose = view.findViewById(R.id.tv_lose);
            tvScore = view.findViewById(R.id.tv_score);
            tvWinRate = view.findViewById(R.id.tv_win_rate);
            // Both rank holders inflate item_analyze_type3, so the guest name view is looked up by
            // the same tv_host_name id used in HostGuessHolder.
            tvGuestName = view.findViewById(R.id.tv_host_name);
            tvGainLoss = view.findViewById(R.id.tv_gain_loss);
            llGuessRank = view.findViewById(R.id.ll_guess_rank);
        }
    }

    //历史交锋
    private class HistoryHolder extends RecyclerView.ViewHolder {
        private LinearLayout llTotla;
        private TextView tvHisName;
        private ImageView ivHisIcon;
        private TextView tvGuessHow;
        private TextView tvTotalWin;
        private TextView tvTotalDraw;
        private TextView tvTotalLose;
        private TextView tvMatchData;
        private TextView tvMatchComp;
        private TextView tvMatchHost;
        private TextView tvMatchScore;
        private TextView tvMatchGuest;
        private TextView tvHostDetail;
        private TextView tvGuestDetail;
        private TextView tvMatchResult;
        private LinearLayout llHistoryTitle;
        private LinearLayout llHistoryContent;

        /**
         * Looks up the item_analyze_type5 views for head-to-head rows. Title views sit in
         * llHistoryTitle and row views in llHistoryContent, and each bind shows one of the two.
         */
        private HistoryHolder(View view) {
            super(view);
            llTotla = view.findViewById(R.id.ll_totla);
            tvHisName = view.findViewById(R.id.tv_his_name);
            ivHisIcon = view.findViewById(R.id.iv_his_icon);
            tvGuessHow = view.findViewById(R.id.tv_guess_how);
            tvTotalWin = view.findViewById(R.id.tv_total_win);
            tvTotalDraw = view.findViewById(R.id.tv_total_draw);
            tvTotalLose = view.findViewById(R.id.tv_total_lose);
            tvMatchData = view.findViewById(R.id.tv_match_data);
            tvMatchComp = view.findViewById(R.id.tv_match_comp);
            tvMatchHost = view.findViewById(R.id.tv_match_host);
            tvMatchScore = view.findViewById(R.id.tv_match_score);
            tvMatchGuest = view.findViewById(R.id.tv_match_guest);
            tvHostDetail = view.findViewById(R.id.tv_host_detail);
            tvGuestDetail = view.findViewById(R.id.tv_guest_detail);
            tvMatchResult = view.findViewById(R.id.tv_match_result);
            llHistoryTitle = view.findViewById(R.id.ll_history_title);
            llHistoryContent = view.findViewById(R.id.ll_history_content);
        }
    }

    //主客队近期战绩
    private class TotalHistoryHolder extends RecyclerView.ViewHolder {
        private LinearLayout llTotla;
        private TextView tvHisName;
        private ImageView ivHisIcon;
        private TextView tvGuessHow;
        private TextView tvTotalWin;
        private TextView tvTotalDraw;
        private TextView tvTotalLose;
        private TextView tvMatchComp;
        private TextView tvMatchHost;
        private TextView tvMatchData;
        private TextView tvMatchScore;
        private TextView tvMatchGuest;
        private TextView tvHostDetail;
        private TextView tvGuestDetail;
        private TextView tvMatchResult;
        private LinearLayout llHistoryTitle;
        private LinearLayout llHistoryContent;

        /**
         * Uses the same ids as HistoryHolder on the same layout; a separate class lets the
         * recent-result binders take their own holder type.
         */
        public TotalHistoryHolder(View view) {
            super(view);
            llTotla = view.findViewById(R.id.ll_totla);
            tvHisName = view.findViewById(R.id.tv_his_name);
            ivHisIcon = view.findViewById(R.id.iv_his_icon);
            tvGuessHow = view.findViewById(R.id.tv_guess_how);
            tvTotalWin = view.findViewById(R.id.tv_total_win);
            tvTotalDraw = view.findViewById(R.id.tv_total_draw);
            tvTotalLose = view.findViewById(R.id.tv_total_lose);
            tvMatchComp = view.findViewById(R.id.tv_match_comp);
            tvMatchHost = view.findViewById(R.id.tv_match_host);
            tvMatchData = view.findViewById(R.id.tv_match_data);
            tvMatchScore = view.findViewById(R.id.tv_match_score);
            tvMatchGuest = view.findViewById(R.id.tv_match_guest);
            tvHostDetail = view.findViewById(R.id.tv_host_detail);
            tvGuestDetail = view.findViewById(R.id.tv_guest_detail);
            tvMatchResult = view.findViewById(R.id.tv_match_result);
            llHistoryTitle = view.findViewById(R.id.ll_history_title);
            llHistoryContent = view.findViewById(R.id.ll_history_content);
        }
    }

    //主客队未来赛事
    private class TotalFeatureHolder extends RecyclerView.ViewHolder {
        private TextView tvHisName;
        private ImageView ivHisIcon;
        private TextView tvMatchData;
        private TextView tvMatchComp;
        private TextView tvMatchHost;
        private TextView tvMatchGuest;
        private LinearLayout llFeatureTitle;
        private LinearLayout llFeatureContent;

        /**
         * Looks up the item_analyze_type6 views. Unlike the recent-result holders, it has no score
         * or result views, so a fixture row carries four text cells.
         */
        public TotalFeatureHolder(View view) {
            super(view);
            tvHisName = view.findViewById(R.id.tv_his_name);
            ivHisIcon = view.findViewById(R.id.iv_his_icon);
            tvMatchData = view.findViewById(R.id.tv_match_data);
            tvMatchComp = view.findViewById(R.id.tv_match_comp);
            tvMatchHost = view.findViewById(R.id.tv_match_host);
            tvMatchGuest = view.findViewById(R.id.tv_match_guest);
            llFeatureTitle = view.findViewById(R.id.ll_feature_title);
            llFeatureContent = view.findViewById(R.id.ll_feature_content);
        }
    }

    // 胜平负数据
    private class MatchRateHolder extends RecyclerView.ViewHolder {
        private TextView tvLeftWinRate;
        private TextView tvLeftDrawRate;
        private TextView tvLeftLoseRate;
        private TextView tvLeftMatchName;
        private TextView tvRightMatchName;
        private TextView tvRightWinRate;
        private TextView tvRightDrawRate;
        private TextView tvRightLoseRate;
        private MyProgressBar pbLeftMatchWin;
        private MyProgressBar pbLeftMatchDraw;
        private MyProgressBar pbLeftMatchLose;
        private MyProgressBar pbRightMatchWin;
        private MyProgressBar pbRightMatchDraw;
        private MyProgressBar pbRightMatchLose;
        private LinearLayout llRightMatchRate;

        public MatchRateHolder(View view) {
            super(view);
            tvLeftWinRate = view.findViewById(R.id.tv_left_win_rate);
            tvLeftDrawRate = view.findViewById(R.id.tv_left_draw_rate);
            tvLeftLoseRate = view.findViewById(R.id.tv_left_lose_rate);
            tvLeftMatchName = view.findViewById(R.id.tv_left_match_name);
            tvRightMatchName = view.findViewById(R.id.tv_right_match_name);
            tvRightWinRate = view.findViewById(R.id.tv_right_win_rate);
            tvRightDrawRate = view.findViewById(R.id.tv_right_draw_rate);
            tvRightLoseRate = view.findViewById(R.id.tv_right_lose_rate);
            pbLeftMatchWin = view.findViewById(R.id.pb_left_match_win);
            pbLeftMatchDraw = view.findViewById(R.id.pb_left_match_draw);
            pbLeftMatchLose = view.findViewById(R.id.pb_left_match_lose);
            pbRightMatchWin = view.findViewById(R.id.pb_right_match_win);
            pbRightMatchDraw = view.findViewById(R.id.pb_right_match_draw);
            pbRightMatchLose = view.findViewById(R.id.pb_right_match_lose);
            llRightMatchRate = view.findViewById(R.id.ll_right_match_rate);

            // Each bar's progress background never changes, so it is set once here rather than on
            // every bind. Both panels use the same win, draw and lose drawables.
            pbLeftMatchWin.setProgressBackground(R.drawable.shap_progressbar_win);
            pbLeftMatchDraw.setProgressBackground(R.drawable.shap_progressbar_draw);
            pbLeftMatchLose.setProgressBackground(R.drawable.shap_progressbar_lose);
            pbRightMatchWin.setProgressBackground(R.drawable.shap_progressbar_win);
            pbRightMatchDraw.setProgressBackground(R.drawable.shap_progressbar_draw);
            pbRightMatchLose.setProgressBackground(R.drawable.shap_progressbar_lose);
        }
    }

}
