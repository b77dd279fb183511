/*
 * Feeds a RecyclerView with one team's lineup, picked by the type field: 1 reads the host side of
 * the MatchLineUpDetail given to setData, and any other value reads the guest side. Row 0 is
 * always the header with coach, formation and a nested list built by MatchLineUpAdapter. After it
 * come up to three sections (bench, injuries, suspensions), each a title row followed by one row
 * per player. getItemCount, getItemViewType and onBindViewHolder each rebuild this section layout
 * from the list sizes, so all three must keep the same rules for when a section exists. setData
 * must run before the adapter is asked for its count, because getItemCount reads lineUpDetail
 * straight away.
 */
package com.velvoto.titan.adapter.guess;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.bean.guess.ComInjuriesData;
import com.velvoto.titan.bean.guess.ComLineupsBean;
import com.velvoto.titan.bean.guess.GuessLineupsData;
import com.velvoto.titan.bean.guess.GuestLineUpinfo;
import com.velvoto.titan.bean.guess.HostLineUpinfo;
import com.velvoto.titan.bean.guess.MatchLineUpDetail;
import com.velvoto.titan.view.CommunityRecyclerView;

import java.util.List;

/**
 * @function 阵容
 */


public class GuessLineUpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private LayoutInflater inflater;

	private Context context;
	/**
	 * Scratch holder for the view inflated in onCreateViewHolder; each ViewHolder keeps its own
	 * reference, so this field only carries the latest one.
	 */
	private View mView;
	private MatchLineUpDetail lineUpDetail;
	/**
	 * Bench player picked by the most recent MatchLineupBenchData call and then handed to
	 * setLineUpBenchData.
	 */
	private ComLineupsBean lineupsBean = null;
	/**
	 * Injuries list of the chosen side, reassigned on every bind of an injuries row.
	 */
	private List<ComInjuriesData> sInjuriesDatas;
	/**
	 * Suspensions list of the chosen side, reassigned on every bind of a suspensions row.
	 */
	private List<ComInjuriesData> tInjuriesDatas;
	/**
	 * Side selector set through setType. MatchLineupBenchData checks for 1 and 2 explicitly, while
	 * every other method treats any value other than 1 as the guest side.
	 */
	private int type;
	/**
	 * View type ids: TYPE1 is the header row, TYPE3 bench rows, TYPE5 injuries rows and TYPE7
	 * suspensions rows; only their distinctness matters to RecyclerView.
	 */
	private final int TYPE1 = 1;
	private final int TYPE3 = 3;
	private final int TYPE5 = 5;
	private final int TYPE7 = 7;

	public GuessLineUpAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);

	}

	@Override
	public int getItemCount() {
		// With no guess data only the header row is shown. This assumes lineUpDetail is already
		// set, and that getInjuriesInfo and getSuspensionInfo are non-null whenever guess data
		// exists.
		if (lineUpDetail.getGuessLineupsData() == null) {
			// 第一项为阵容
			return 1;
		} else {
			if (type == 1) {
				// Sums header, bench, injuries and suspensions rows; for example, host bench 3,
				// injuries 2 and suspensions 1 give 1 + 4 + 3 + 2 = 10. An empty bench adds
				// nothing, but an empty injuries or suspensions list still adds its title row,
				// because only null is tested for them.
				return 1 + (lineUpDetail.getGuessLineupsData().getHostLineUpinfo().getLineups_bench() == null ||
						lineUpDetail.getGuessLineupsData().getHostLineUpinfo().getLineups_bench().size() == 0 ? 0 :
						lineUpDetail.getGuessLineupsData().getHostLineUpinfo().getLineups_bench().size() + 1) + (lineUpDetail
						.getGuessLineupsData()
						.getInjuriesInfo().gethInjuriesData() == null ? 0 : lineUpDetail.getGuessLineupsData().getInjuriesInfo()
						.gethInjuriesData().size() + 1) + (lineUpDetail.getGuessLineupsData().getSuspensionInfo().gethSuspensions()
						== null ? 0 : lineUpDetail.getGuessLineupsData().getSuspensionInfo().gethSuspensions().size() + 1) ;


			} else {
				return 1 + (lineUpDetail.getGuessLineupsData().getGuestLineUpinfo().getLineups_bench() == null ||
						lineUpDetail.getGuessLineupsData().getGuestLineUpinfo().getLineups_bench().size() == 0 ? 0 :
						lineUpDetail.getGuessLineupsData().getGuestLineUpinfo().getLineups_bench().size() + 1) + (lineUpDetail
						.getGuessLineupsData()
						.getInjuriesInfo().getaInjuriesData() == null ? 0 : lineUpDetail.getGuessLineupsData().getInjuriesInfo()
						.getaInjuriesData().size() + 1) + (lineUpDetail.getGuessLineupsData().getSuspensionInfo().getaSuspensions()
						== null ? 0 : lineUpDetail.getGuessLineupsData().getSuspensionInfo().getaSuspensions().size() + 1) ;


			}
		}
	}

	@Override
	public int getItemViewType(int position) {
		// Without guess data getItemCount returns 1, so only position 0 is ever asked for here.
		if (lineUpDetail.getGuessLineupsData() == null) {
			return TYPE1;
		} else {
			GuessLineupsData guessLineupsData = lineUpDetail.getGuessLineupsData();
			if (type == 1) {
				// Each branch matches one combination of which lists are present, and the bounds
				// are exclusive. With bench 3, injuries 2 and suspensions 1: position 0 is TYPE1,
				// 1..4 is TYPE3 (below 3+2), 5..7 is TYPE5 (above 4, below 8), and 8..9 is TYPE7
				// (above 7, below 10).
				if (guessLineupsData.getInjuriesInfo()
						.gethInjuriesData() != null && guessLineupsData.getSuspensionInfo()
						.gethSuspensions() != null && guessLineupsData.getHostLineUpinfo()
						.getLineups_bench() != null && guessLineupsData.getHostLineUpinfo()
						.getLineups_bench()
						.size() > 0) {

					if (position == 0) {
						return TYPE1;
					} else if (position > 0 && position < guessLineupsData.getHostLineUpinfo().getLineups_bench()
							.size() + 2) {
						return TYPE3;
					} else if (position > guessLineupsData.getHostLineUpinfo().getLineups_bench()
							.size() + 1 && position < guessLineupsData.getHostLineUpinfo().getLineups_bench()
							.size() + guessLineupsData
							.getInjuriesInfo().gethInjuriesData()
							.size() + 3) {
						return TYPE5;
					} else if (position > guessLineupsData.getHostLineUpinfo().getLineups_bench()
							.size() + guessLineupsData
							.getInjuriesInfo().gethInjuriesData().size() + 2 && position < guessLineupsData.getHostLineUpinfo()
							.getLineups_bench().size() + guessLineupsData.getInjuriesInfo().gethInjuriesData().size()
							+ guessLineupsData.getSuspensionInfo()
							.gethSuspensions()
							.size() + 4) {
						return TYPE7;
					}


				} else if (guessLineupsData.getInjuriesInfo()
						.gethInjuriesData() == null && guessLineupsData.getSuspensionInfo()
						.gethSuspensions() != null && guessLineupsData.getHostLineUpinfo()
						.getLineups_bench() != null && guessLineupsData.getHostLineUpinfo()
						.getLineups_bench()
						.size() > 0) {

					if (position == 0) {
						return TYPE1;
					} else if (position > 0 && position < guessLineupsData.getHostLineUpinfo().getLineups_bench()
							.size() + 2) {
						return TYPE3;
					} else if (position > guessLineupsData.getHostLineUpinfo().getLineups_bench()
							.size() + 1 && position < guessLineupsData.getHostLineUpinfo().getLineups_bench()
							.size() + guessLineupsData
							.getSuspensionInfo().gethSuspensions().size() + 3) {
						return TYPE7;
					}


				} else if (guessLineupsData.getInjuriesInfo()
						.gethInjuriesData() != null && guessLineupsData.getSuspensionInfo()
						.gethSuspensions() == null && guessLineupsData.getHostLineUpinfo()
						.getLineups_bench() != null && guessLineupsData.getHostLineUpinfo()
						.getLineups_bench()
						.size() > 0) {

					if (position == 0) {
						return TYPE1;
					} else if (position > 0 && position < guessLineupsData.getHostLineUpinfo().getLineups_bench()
							.size() + 2) {
						return TYPE3;
					} else if (position > guessLineupsData.getHostLineUpinfo().getLineups_bench()
							.size() + 1 && position < guessLineupsData.getHostLineUpinfo().getLineups_bench()
							.size() + guessLineupsData
							.getInjuriesInfo().gethInjuriesData().size() + 3) {
						return TYPE5;
					}


				} else if (guessLineupsData.getInjuriesInfo()
						.gethInjuriesData() == null && guessLineupsData.getSuspensionInfo()
						.gethSuspensions() == null && guessLineupsData.getHostLineUpinfo()
						.getLineups_bench() != null && guessLineupsData.getHostLineUpinfo()
						.getLineups_bench()
						.size() > 0) {

					if (position == 0) {
						return TYPE1;
					} else if (position > 0 && position < guessLineupsData.getHostLineUpinfo().getLineups_bench()
							.size() + 2) {
						return TYPE3;
					}


				} else if (guessLineupsData.getInjuriesInfo()
						.gethInjuriesData() != null && guessLineupsData.getSuspensionInfo()
						.gethSuspensions() == null && (guessLineupsData.getHostLineUpinfo().getLineups_bench() == null ||
						guessLineupsData.getHostLineUpinfo().getLineups_bench().size() == 0)) {

					if (position == 0) {
						return TYPE1;
					} else if (position > 0 && position < guessLineupsData.getInjuriesInfo().gethInjuriesData().size() +
							2) {
						return TYPE5;
					}


				} else if (guessLineupsData.getInjuriesInfo()
						.gethInjuriesData() == null && guessLineupsData.getSuspensionInfo()
						.gethSuspensions() != null && (guessLineupsData.getHostLineUpinfo().getLineups_bench() == null ||
						guessLineupsData.getHostLineUpinfo().getLineups_bench().size() == 0)) {

					if (position == 0) {
						return TYPE1;
					} else if (position > 0 && position < guessLineupsData.getSuspensionInfo().gethSuspensions()
							.size() + 2) {
						return TYPE7;
					}


				} else if (guessLineupsData.getInjuriesInfo()
						.gethInjuriesData() != null && guessLineupsData.getSuspensionInfo()
						.gethSuspensions() != null && (guessLineupsData.getHostLineUpinfo()
						.getLineups_bench() == null || guessLineupsData.getHostLineUpinfo().getLineups_bench().size() ==
						0)) {

					if (position == 0) {
						return TYPE1;
					} else if (position > 0 && position < guessLineupsData.getInjuriesInfo().gethInjuriesData()
							.size() + 2) {
						return TYPE5;
					} else if (position > guessLineupsData.getInjuriesInfo().gethInjuriesData()
							.size() + 1 && position < guessLineupsData.getInjuriesInfo().gethInjuriesData()
							.size() + guessLineupsData
							.getSuspensionInfo().gethSuspensions().size() + 3) {
						return TYPE7;
					}


				}


			} else {

				// Same branch table as the host side, but reading the guest bench and the
				// a-prefixed injuries and suspensions lists.
				if (guessLineupsData.getInjuriesInfo()
						.getaInjuriesData() != null && guessLineupsData.getSuspensionInfo()
						.getaSuspensions() != null && guessLineupsData.getGuestLineUpinfo()
						.getLineups_bench() != null && guessLineupsData.getGuestLineUpinfo()
						.getLineups_bench()
						.size() > 0) {

					if (position == 0) {
						return TYPE1;
					} else if (position > 0 && position < guessLineupsData.getGuestLineUpinfo().getLineups_bench()
							.size() + 2) {
						return TYPE3;
					} else if (position > guessLineupsData.getGuestLineUpinfo().getLineups_bench()
							.size() + 1 && position < guessLineupsData.getGuestLineUpinfo().getLineups_bench()
							.size() + guessLineupsData
							.getInjuriesInfo().getaInjuriesData()
							.size() + 3) {
						return TYPE5;
					} else if (position > guessLineupsData.getGuestLineUpinfo().getLineups_bench()
							.size() + guessLineupsData
							.getInjuriesInfo().getaInjuriesData().size() + 2 && position < guessLineupsData.getGuestLineUpinfo()
							.getLineups_bench().size() + guessLineupsData.getInjuriesInfo().getaInjuriesData().size()
							+ guessLineupsData.getSuspensionInfo()
							.getaSuspensions()
							.size() + 4) {
						return TYPE7;
					}


				} else if (guessLineupsData.getInjuriesInfo()
						.getaInjuriesData() == null && guessLineupsData.getSuspensionInfo()
						.getaSuspensions() != null && guessLineupsData.getGuestLineUpinfo()
						.getLineups_bench() != null && guessLineupsData.getGuestLineUpinfo()
						.getLineups_bench()
						.size() > 0) {

					if (position == 0) {
						return TYPE1;
					} else if (position > 0 && position < guessLineupsData.getGuestLineUpinfo().getLineups_bench()
							.size() + 2) {
						return TYPE3;
					} else if (position > guessLineupsData.getGuestLineUpinfo().getLineups_bench()
							.size() + 1 && position < guessLineupsData.getGuestLineUpinfo().getLineups_bench()
							.size() + guessLineupsData
							.getSuspensionInfo().getaSuspensions().size() + 3) {
						return TYPE7;
					}


				} else if (guessLineupsData.getInjuriesInfo()
						.getaInjuriesData() != null && guessLineupsData.getSuspensionInfo()
						.getaSuspensions() == null && guessLineupsData.getGuestLineUpinfo()
						.getLineups_bench() != null && guessLineupsData.getGuestLineUpinfo()
						.getLineups_bench()
						.size() > 0) {

					if (position == 0) {
						return TYPE1;
					} else if (position > 0 && position < guessLineupsData.getGuestLineUpinfo().getLineups_bench()
							.size() + 2) {
						return TYPE3;
					} else if (position > guessLineupsData.getGuestLineUpinfo().getLineups_bench()
							.size() + 1 && position < guessLineupsData.getGuestLineUpinfo().getLineups_bench()
							.size() + guessLineupsData
							.getInjuriesInfo().getaInjuriesData()
							.size() + 3) {
						return TYPE5;
					}


				} else if (guessLineupsData.getInjuriesInfo()
						.getaInjuriesData() == null && guessLineupsData.getSuspensionInfo()
						.getaSuspensions() == null && guessLineupsData.getGuestLineUpinfo()
						.getLineups_bench() != null && guessLineupsData.getGuestLineUpinfo()
						.getLineups_bench()
						.size() > 0) {

					if (position == 0) {
						return TYPE1;
					} else if (position > 0 && position < guessLineupsData.getGuestLineUpinfo().getLineups_bench()
							.size() + 2) {
						return TYPE3;
					}


				} else if (guessLineupsData.getInjuriesInfo()
						.getaInjuriesData() != null && guessLineupsData.getSuspensionInfo()
						.getaSuspensions() == null && (guessLineupsData.getGuestLineUpinfo().getLineups_bench() == null ||
						guessLineupsData.getGuestLineUpinfo().getLineups_bench().size() == 0)) {

					if (position == 0) {
						return TYPE1;
					} else if (position > 0 && position < guessLineupsData.getInjuriesInfo().getaInjuriesData().size() +
							2) {
						return TYPE5;
					}


				} else if (guessLineupsData.getInjuriesInfo()
						.getaInjuriesData() == null && guessLineupsData.getSuspensionInfo()
						.getaSuspensions() != null && (guessLineupsData.getGuestLineUpinfo().getLineups_bench() == null ||
						guessLineupsData.getGuestLineUpinfo().getLineups_bench().size() == 0)) {

					if (position == 0) {
						return TYPE1;
					} else if (position > 0 && position < guessLineupsData.getSuspensionInfo().getaSuspensions()
							.size() + 2) {
						return TYPE7;
					}


				} else if (guessLineupsData.getInjuriesInfo()
						.getaInjuriesData() != null && guessLineupsData.getSuspensionInfo()
						.getaSuspensions() != null && (guessLineupsData.getGuestLineUpinfo()
						.getLineups_bench() == null || guessLineupsData.getGuestLineUpinfo().getLineups_bench().size() ==
						0)) {

					if (position == 0) {
						return TYPE1;
					} else if (position > 0 && position < guessLineupsData.getInjuriesInfo().getaInjuriesData()
							.size() + 2) {
						return TYPE5;
					} else if (position > guessLineupsData.getInjuriesInfo().getaInjuriesData()
							.size() + 1 && position < guessLineupsData.getInjuriesInfo().getaInjuriesData()
							.size() + guessLineupsData
							.getSuspensionInfo().getaSuspensions().size() + 3) {
						return TYPE7;
					}


				}

			}

		}
		// Reached when no branch matches, for example no bench and both lists null, where
		// getItemCount also reports only the header row.
		return TYPE1;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The three section types share one layout and one holder class; only the bound data
		// differs.
		switch (viewType) {
			case TYPE1:
				mView = inflater.inflate(R.layout.item_lineup_type1, parent, false);
				return new MatchLineUpHolder(mView);
			case TYPE3:
				mView = inflater.inflate(R.layout.item_lineup_type2, parent, false);
				return new MatchLineupBenchHolder(mView);
			case TYPE5:
				mView = inflater.inflate(R.layout.item_lineup_type2, parent, false);
				return new MatchLineupBenchHolder(mView);
			case TYPE7:
				mView = inflater.inflate(R.layout.item_lineup_type2, parent, false);
				return new MatchLineupBenchHolder(mView);

		}
		// Only reached for a view type that getItemViewType never returns.
		return null;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Recomputes the type from the position rather than reading holder.getItemViewType(). This
		// gives the same answer only while the data has not changed since the row was laid out.
		switch (getItemViewType(position)) {
			case TYPE1:
				MatchLineUpData((MatchLineUpHolder) holder);
				break;
			case TYPE3:
				// Shifts past the header, so the bench title is local 0 and players are 1..n.
				MatchLineupBenchData((MatchLineupBenchHolder) holder, position - 1);

				break;
			case TYPE5:
				int positionT;
				// injuries follow the lineup row and the bench section, if there is one
				if (type == 1) {
					// Strips the header and bench rows. With bench 3, position 5 becomes 5 - 1 - 4
					// = 0, the title, and position 6 becomes 1, the first injured player.
					positionT = position - 1 - benchSectionSize(lineUpDetail.getGuessLineupsData().getHostLineUpinfo()
							.getLineups_bench());
				} else {
					positionT = position - 1 - benchSectionSize(lineUpDetail.getGuessLineupsData().getGuestLineUpinfo()
							.getLineups_bench());
				}

				sInjuriesDatas = type == 1? lineUpDetail.getGuessLineupsData().getInjuriesInfo()
						.gethInjuriesData(): lineUpDetail.getGuessLineupsData().getInjuriesInfo()
						.getaInjuriesData();
				MatchInjuriesBenchData((MatchLineupBenchHolder) holder, positionT,sInjuriesDatas,1);
				break;

			case TYPE7:
				// suspensions follow the lineup row, the bench section and the injuries section
				if (type == 1) {
					// Strips the header, bench and injuries rows. With bench 3 and injuries 2,
					// position 8 becomes 8 - 1 - 4 - 3 = 0, the title, and position 9 becomes 1,
					// the first suspended player.
					positionT = position - 1 - benchSectionSize(lineUpDetail.getGuessLineupsData().getHostLineUpinfo()
							.getLineups_bench()) - injuriesSectionSize(lineUpDetail.getGuessLineupsData()
							.getInjuriesInfo().gethInjuriesData());
				} else {
					positionT = position - 1 - benchSectionSize(lineUpDetail.getGuessLineupsData().getGuestLineUpinfo()
							.getLineups_bench()) - injuriesSectionSize(lineUpDetail.getGuessLineupsData()
							.getInjuriesInfo().getaInjuriesData());
				}

				tInjuriesDatas = type ==
						1? lineUpDetail.getGuessLineupsData().getSuspensionInfo().gethSuspensions():lineUpDetail
						.getGuessLineupsData().getSuspensionInfo().getaSuspensions();
				MatchInjuriesBenchData((MatchLineupBenchHolder) holder,positionT,tInjuriesDatas,2);
				break;
		}

	}

	// Rows taken by the bench section: a title row plus one per player, none when there is no bench
	private int benchSectionSize(List<ComLineupsBean> bench) {
		// Must follow the same rule as getItemCount and getItemViewType; if only one of them
		// changes, rows bind to the wrong section.
		return bench == null || bench.size() == 0 ? 0 : bench.size() + 1;
	}

	// Rows taken by the injuries section: a title row plus one per player, none when there is no list
	private int injuriesSectionSize(List<ComInjuriesData> injuries) {
		// An empty list still gives 1 (its title row), matching getItemCount, which tests only for
		// null.
		return injuries == null ? 0 : injuries.size() + 1;
	}

	/**
	 * Binds one row of the injuries or suspensions section from a section-local position: 0 is the
	 * title, and n reads item n - 1 of injuriesDatas. i is 1 for injuries and 2 for suspensions;
	 * it picks the title text and the marker shown.
	 */
	private void MatchInjuriesBenchData(MatchLineupBenchHolder holder, int position, List<ComInjuriesData> injuriesDatas,
										int i) {
		// Title and content share one row layout, so exactly one of the two sub-layouts is shown
		// per row.
		holder.llMatchContent.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
		holder.llMatchTitle.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
		if (position > 0) {


			// Injured and suspended players both use the gray shirt with white text, whatever the
			// side.
			holder.rlMatchBg.setBackgroundResource(R.mipmap.icon_line_gray_clothes);
			holder.tvMatchNum.setTextColor(ContextCompat.getColor(context, R.color.color_ffffff));
			ComInjuriesData data = injuriesDatas.get(position - 1);
			setInjuriesData(holder.tvMatchNum, holder.tvMatchName, data, i);
		} else {

			// The title reads injured players for i == 1 and suspended players otherwise.
			holder.tvMatchTitle.setText(i == 1? "受伤球员": "停赛球员");
		}
	}


	/**
	 * Binds one bench row from a section-local position: 0 is the title, and n reads bench player
	 * n - 1 of the side chosen by type.
	 */
	private void MatchLineupBenchData(MatchLineupBenchHolder holder, int position) {
		holder.llMatchContent.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
		holder.llMatchTitle.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
		if (position > 0) {

			// Host bench rows use the red shirt with white number, guest rows the white shirt with
			// dark number; only types 1 and 2 load a player here.
			if (type == 1) {
				holder.rlMatchBg.setBackgroundResource(R.mipmap.icon_line_red_clothes);
				holder.tvMatchNum.setTextColor(ContextCompat.getColor(context, R.color.color_ffffff));
				lineupsBean = lineUpDetail
						.getGuessLineupsData().getHostLineUpinfo().getLineups_bench()
						.get(position - 1);
			} else if (type == 2) {
				holder.rlMatchBg.setBackgroundResource(R.mipmap.icon_line_white_clothes);
				holder.tvMatchNum.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
				lineupsBean = lineUpDetail
						.getGuessLineupsData().getGuestLineUpinfo().getLineups_bench()
						.get(position - 1);
			}
			setLineUpBenchData(holder.tvMatchNum, holder.tvMatchName, lineupsBean);
		} else {
			holder.tvMatchTitle.setText("替补球员");
		}
	}

	private void setInjuriesData(TextView tvMatchNum, TextView tvMatchName, ComInjuriesData data, int type) {

		// The number slot holds a one-character marker, injured for 1 and suspended otherwise, in
		// place of a shirt number; the parameter type shadows the field.
		tvMatchNum.setText(type == 1? "伤": "停");
		tvMatchName.setText(data.getPerson_name());
	}

	private void setLineUpBenchData(TextView tvMatchNum, TextView tvMatchName, ComLineupsBean lineupsBean) {
		tvMatchNum.setText(lineupsBean.getShirtnumber());
		tvMatchName.setText(lineupsBean.getPerson());
	}

	private void MatchLineUpData(MatchLineUpHolder holder) {
		// Without guess data the nested list is hidden, the no-data text shown, and the coach and
		// formation labels appear without values.
		if (lineUpDetail.getGuessLineupsData() == null) {
			setRecycleViewVisiable(holder.rlMatchLineup, holder.tvNoData, View.GONE, View.VISIBLE);
			holder.tvCoachName.setText("教练");
			holder.tvLineUp.setText("阵型");

		} else {
			if (type == 1) {
				HostLineUpinfo hostLineUpinfo = lineUpDetail
						.getGuessLineupsData().getHostLineUpinfo();
				// Coach and formation come from side-specific getters, host (_h) or guest (_a).
				lineUpDetail(holder.tvCoachName, holder.tvLineUp,
						hostLineUpinfo.getCoach_team_h(),
						hostLineUpinfo.getFormation_team_h());
				// The nested list appears only when there is at least one line of players;
				// otherwise the no-data text replaces it.
				if (hostLineUpinfo.getLineups() != null && hostLineUpinfo
						.getLineups().size() > 0) {
					List<List<ComLineupsBean>> lineups = hostLineUpinfo.getLineups();
					setRecycleViewVisiable(holder.rlMatchLineup, holder.tvNoData, View.VISIBLE, View.GONE);
					initRecycleView(holder.rlMatchLineup, lineups, type);
				} else {
					setRecycleViewVisiable(holder.rlMatchLineup, holder.tvNoData, View.GONE, View.VISIBLE);
				}


			} else {
				GuestLineUpinfo guestLineUpinfo =
						lineUpDetail
								.getGuessLineupsData().getGuestLineUpinfo();
				lineUpDetail(holder.tvCoachName, holder.tvLineUp,
						guestLineUpinfo.getCoach_team_a(),
						guestLineUpinfo.getFormation_team_a());
				if (guestLineUpinfo.getLineups() != null && guestLineUpinfo
						.getLineups().size() > 0) {
					List<List<ComLineupsBean>> lineups = guestLineUpinfo.getLineups();
					setRecycleViewVisiable(holder.rlMatchLineup, holder.tvNoData, View.VISIBLE, View.GONE);
					initRecycleView(holder.rlMatchLineup, lineups, type);
				} else {
					setRecycleViewVisiable(holder.rlMatchLineup, holder.tvNoData, View.GONE, View.VISIBLE);
				}

			}
		}
	}

	private void setRecycleViewVisiable(CommunityRecyclerView rlMatchLineup, TextView tvNoData, int i, int i2) {
		rlMatchLineup.setVisibility(i);
		tvNoData.setVisibility(i2);
	}

	private void initRecycleView(CommunityRecyclerView rlMatchLineup, List<List<ComLineupsBean>> lineups, int type) {
		// Builds a new layout manager and a new MatchLineUpAdapter on every header bind, and
		// passes type on to the nested adapter together with the lines.
		LinearLayoutManager manager = new LinearLayoutManager(context);
		rlMatchLineup.setLayoutManager(manager);
		// Setting the orientation after attaching still takes effect, and VERTICAL is already the
		// default of LinearLayoutManager(context).
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		MatchLineUpAdapter matchLineUpAdapter = new MatchLineUpAdapter(context);
		rlMatchLineup.setAdapter(matchLineUpAdapter);
		matchLineUpAdapter.setData(lineups, type);
	}

	private void lineUpDetail(TextView tvCoachName, TextView tvLineUp, String coach_team_a, String formation_team_a) {
		// Label, two spaces, then the value; by Java string concatenation a null value prints as
		// the text null.
		tvCoachName.setText("教练" + "  " + coach_team_a);
		tvLineUp.setText("阵型" + "  " + formation_team_a);
	}


	/**
	 * Replacing the data refreshes every row, since counts and section bounds may all change.
	 */
	public void setData(MatchLineUpDetail lineUpDetail) {
		this.lineUpDetail = lineUpDetail;
		notifyDataSetChanged();
	}

	/**
	 * Switching sides changes the row count and every row's content, so the whole list is
	 * refreshed.
	 */
	public void setType(int type) {
		this.type = type;
		notifyDataSetChanged();
	}


	/**
	 * Holder for row 0: coach label, formation label, the nested player list and the text shown
	 * when there is no lineup.
	 */
	private class MatchLineUpHolder extends RecyclerView.ViewHolder {

		private final TextView tvNoData;
		private final TextView tvLineUp;
		private final TextView tvCoachName;
		private final CommunityRecyclerView rlMatchLineup;

		public MatchLineUpHolder(View view) {
			super(view);
			tvNoData = view.findViewById(R.id.tv_no_data);
			tvLineUp = view.findViewById(R.id.tv_line_up);
			tvCoachName = view.findViewById(R.id.tv_coach_name);
			rlMatchLineup = view.findViewById(R.id.rl_match_lineup);


		}


	}

	/**
	 * Holder shared by bench, injuries and suspensions rows. Each row shows either the title
	 * layout or the content layout (shirt background, number or marker, and name).
	 */
	private class MatchLineupBenchHolder extends RecyclerView.ViewHolder {


		private final TextView tvMatchNum;
		private final TextView tvMatchTitle;
		private final TextView tvMatchName;
		private final LinearLayout llMatchTitle;
		private final LinearLayout llMatchContent;
		private final RelativeLayout rlMatchBg;

		public MatchLineupBenchHolder(View view) {
			super(view);
			tvMatchNum = view.findViewById(R.id.tv_match_num);
			tvMatchName = view.findViewById(R.id.tv_match_name);
			rlMatchBg = view.findViewById(R.id.rl_match_bg);
			tvMatchTitle = view.findViewById(R.id.tv_match_title);
			llMatchTitle = view.findViewById(R.id.ll_match_title);
			llMatchContent = view.findViewById(R.id.ll_match_content);

		}


	}

}
