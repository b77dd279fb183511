/*
 * Carries sender metadata as a Smack extension element named "ext" in the jabber:client namespace.
 * toXML always writes avatar and nickname, writes the stamp only when it is nonzero, and writes
 * the image only when it is non-empty. MyExtensionElementProvider reads avatar, nickname and image
 * back, but not the stamp.
 */
package com.velvoto.titan.im;

import com.velvoto.titan.utils.DateFormedUtils;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.StringUtils;

public class MyExtensionElement implements ExtensionElement
{

  public static final String ELEMENT = "ext";
  public static final String ELEMENT_AVATAR = "avatar";
  public static final String ELEMENT_NICKNAME = "nick_name";
  public static final String ELEMENT_IMAGE = "image";
  public static final String ELEMENT_STAMP = "stamp";
  /**
   * Starts as "" because toXML calls isEmpty on it; it must not be set to null.
   */
  private String img = "";
  /**
   * 0 means no stamp, and toXML then omits the stamp element.
   */
  private long stamp = 0;

  public String getAvater()
  {
    return avater;
  }

  public void setAvater(String avater)
  {
    this.avater = avater;
  }

  private String avater;
  private String nickName;

  public String getNickName()
  {
    return nickName;
  }

  public void setNickName(String nickName)
  {
    this.nickName = nickName;
  }
  public String getImg()
  {
    return img;
  }

  public void setImg(String img)
  {
    this.img = img;
  }

  public long getStamp()
  {
    return stamp;
  }

  public void setStamp(long stamp)
  {
    this.stamp = stamp;
  }

  @Override
  public String getElementName()
  {
    return ELEMENT;
  }

  @Override
  public String getNamespace()
  {
    return "jabber:client";
  }

  @Override
  public CharSequence toXML()
  {
    StringBuilder buf = new StringBuilder();
    buf.append("<").append(ELEMENT).append(">");
    // Avatar and nickname are XML-escaped, so a nickname like a<b is written as a&lt;b.
    buf.append("<").append(ELEMENT_AVATAR).append(">").append(StringUtils.escapeForXML(getAvater())).append("</")
            .append(ELEMENT_AVATAR).append(">");
    buf.append("<").append(ELEMENT_NICKNAME).append(">").append(StringUtils.escapeForXML(getNickName())).append("</")
            .append(ELEMENT_NICKNAME).append(">");

    if(getStamp() != 0){
      // The stamp is written as the string from DateFormedUtils.getNeedModelTime, not as raw
      // milliseconds, and it is not escaped.
      buf.append("<").append(ELEMENT_STAMP).append(">").append(DateFormedUtils.getNeedModelTime(getStamp())).append("</")
              .append(ELEMENT_STAMP).append(">");
    }

    // With img "" nothing is written here; a result with no stamp or image looks like
    // <ext><avatar>..</avatar><nick_name>..</nick_name></ext>.
    if(!getImg().isEmpty() || getImg().length() > 0)
      buf.append("<").append(ELEMENT_IMAGE).append(">").append(StringUtils.escapeForXML(getImg())).append("</")
              .append(ELEMENT_IMAGE).append(">");

    buf.append("</").append(ELEMENT).append(">");
    return buf.toString();
  }
}
