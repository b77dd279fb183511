/*
 * Computes the MD5 digest of a file's contents and returns it as uppercase hexadecimal. The path
 * and File overloads both lead to encryptMD5File, which maps the whole file read-only into memory
 * and feeds that mapping to MessageDigest.
 */
package com.velvoto.titan.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptUtils {

  /**
   * 对文件进行MD5加密并返回加密后的字符串
   */
  public static String encryptMD5File2String(final String filePath){
    return encryptMD5File2String(new File(filePath));
  }

  public static String encryptMD5File2String(final File file) {
    byte[] res = encryptMD5File(file);
    // A null digest means the file could not be opened, mapped or hashed, and it comes back as an
    // empty string rather than null.
    return res != null ? bytes2HexString(res) : "";
  }

  public static byte[] encryptMD5File(final File file) {
    FileInputStream fis = null;
    try {
      fis = new FileInputStream(file);
      FileChannel channel = fis.getChannel();
      MappedByteBuffer byteBuffer = channel.map(FileChannel.MapMode.READ_ONLY, 0, file.length());
      MessageDigest md = MessageDigest.getInstance("MD5");
      md.update(byteBuffer);
      return md.digest();
    } catch (NoSuchAlgorithmException | IOException e) {
      e.printStackTrace();
    } finally {
      if (fis != null) {
        try {
          fis.close();
        } catch (IOException ignored) {
        }
      }
    }
    return null;
  }

  public static String bytes2HexString(byte[] bytes) {
    String ret = "";
    for (int i = 0; i < bytes.length; i++) {
      // Masking with 0xFF turns the signed byte into 0..255, so -100 becomes 156, which prints as
      // "9c".
      String hex = Integer.toHexString(bytes[i] & 0xFF);//255-->ff  -127-->81  -100-->9c
      // Pads single digits so each byte gives two characters, e.g. 10 gives "a" and then "0a"; a
      // 16-byte MD5 digest yields 32 characters.
      if (hex.length() == 1) hex = '0' + hex;
      ret += hex.toUpperCase();
    }
    return ret;
  }
}
