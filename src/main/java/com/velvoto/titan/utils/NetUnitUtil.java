/*
 * Formats byte counts as readable sizes and download progress as a whole-number percentage for the
 * notification bar.
 */
package com.velvoto.titan.utils;

import java.text.DecimalFormat;

public class NetUnitUtil {

  public static final int KB_2_BYTE = 1024;
  public static final int MB_2_BYTE = 1024 * 1024;
  /**
   * The "0.##" pattern drops trailing zeros and keeps at most two decimals, e.g. 1536 bytes gives
   * "1.5KB".
   */
  public static final DecimalFormat DOUBLE_DECIMAL_FORMAT = new DecimalFormat("0.##");

  /**
   * 应用文件大小单位换算
   */
  public static String getAppSize(long byteCount) {
    // Zero or negative counts are shown as "0MB".
    if (byteCount <= 0) {
      return "0MB";
    }

    String size;
    // For example, 1048576 bytes gives "1MB", while 1023 bytes stays "1023B".
    if (byteCount >= MB_2_BYTE) {
      size = DOUBLE_DECIMAL_FORMAT.format((double) byteCount / MB_2_BYTE) + "MB";
    } else if (byteCount >= KB_2_BYTE) {
      size = DOUBLE_DECIMAL_FORMAT.format((double) byteCount / KB_2_BYTE) + "KB";
    } else {
      size = byteCount + "B";
    }

    return size;
  }

  /**
   * 获取通知栏进度百分比
   */
  public static int getNotiPercent(long downloadedBytes, long totalBytes) {
    if (downloadedBytes <= 0 || totalBytes <= 0) {
      return 0;
    }

    if (downloadedBytes > totalBytes) {
      return 100;
    }

    double percent = downloadedBytes / (double) totalBytes;

    // The cast truncates, so 999 of 1000 gives 0.999, which becomes 99. The result reaches 100
    // only when the download is complete, or when downloadedBytes exceeds totalBytes and the check
    // above returns early.
    return (int) (percent * 100);
  }
}
