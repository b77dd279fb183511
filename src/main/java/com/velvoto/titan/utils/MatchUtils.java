/*
 * Maps a numeric match-status code, passed as a string, to a Chinese label for the match's phase.
 */
package com.velvoto.titan.utils;

public class MatchUtils {

	// 获取比赛状态
	public static String getStatus(String status) {

		// Integer.parseInt throws NumberFormatException for null or non-numeric input, and it is
		// not caught here.
		int zhuangTai = Integer.parseInt(status);
		String zhuangTaiString;
		// Code 0 means not started, 1 to 6 first half, 7 second half and 31 half-time. Codes 50
		// and 100 to 120 mean finished, 60 and 61 postponed, 70 cancelled, 80 interrupted and 90
		// abandoned. Every other code, including the listed 32 to 42, falls through to "in
		// progress".
		switch (zhuangTai) {
		case 0:
			zhuangTaiString = "未开始";
			break;
		case 7:
			zhuangTaiString = "下半场";
			break;
		case 31:
			zhuangTaiString = "中场";
			break;
		case 50:
			zhuangTaiString = "完场";
			break;
		case 60:
			zhuangTaiString = "延期";
			break;
		case 61:
			zhuangTaiString = "延期";
			break;
		case 70:
			zhuangTaiString = "取消";
			break;
		case 80:
			zhuangTaiString = "中断";
			break;
		case 90:
			zhuangTaiString = "弃赛";
			break;
		case 100:
			zhuangTaiString = "完场";
			break;
		case 110:
			zhuangTaiString = "完场";
			break;
		case 120:
			zhuangTaiString = "完场";
			break;
		case 1:
			zhuangTaiString = "上半场";
			break;
		case 2:
			zhuangTaiString = "上半场";
			break;
		case 3:
			zhuangTaiString = "上半场";
			break;
		case 4:
			zhuangTaiString = "上半场";
			break;
		case 5:
			zhuangTaiString = "上半场";
			break;
		case 6:
			zhuangTaiString = "上半场";
			break;
		case 32:
			zhuangTaiString = "进行中";
			break;
		case 33:
			zhuangTaiString = "进行中";
			break;
		case 34:
			zhuangTaiString = "进行中";
			break;
		case 40:
			zhuangTaiString = "进行中";
			break;
		case 41:
			zhuangTaiString = "进行中";
			break;
		case 42:
			zhuangTaiString = "进行中";
			break;
		default:
			zhuangTaiString = "进行中";
			break;
		}

		return zhuangTaiString;

	}

}
