/*
 * Rebuilds a MyExtensionElement by pulling parser events until the closing ext tag. The text of
 * each avatar, nick_name or image start tag is copied in through the setters. Every other tag,
 * including stamp, is stepped over without being stored.
 */
package com.velvoto.titan.im;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Element;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MyExtensionElementProvider extends ExtensionElementProvider
{

  @Override
  public Element parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException {
    MyExtensionElement myExtensionElement = new MyExtensionElement();


    boolean done = false;
    int eventType;
    String name;

    while (!done) {
      eventType = parser.next();
      // getName is null for text events, but name is only compared inside the START_TAG and
      // END_TAG branches.
      name = parser.getName();
      if (eventType == XmlPullParser.START_TAG) {
        if (name.equals(MyExtensionElement.ELEMENT_AVATAR)) {//利用setter方法，设置xml里面得到的值
          // nextText consumes through the matching end tag, so the loop never sees the avatar end
          // tag.
          myExtensionElement.setAvater(parser.nextText());
        }
        if (name.equals(MyExtensionElement.ELEMENT_NICKNAME)) {//利用setter方法，设置xml里面得到的值
          myExtensionElement.setNickName(parser.nextText());
        }
        if (name.equals(MyExtensionElement.ELEMENT_IMAGE)) {//利用setter方法，设置xml里面得到的值
          myExtensionElement.setImg(parser.nextText());
        }
      } else if (eventType == XmlPullParser.END_TAG) {
        // Only the end tag named ext stops the loop, so nested end tags such as stamp are passed
        // over.
        if (name.equals(MyExtensionElement.ELEMENT)) {
          done = true;
        }
      }
    }
    return myExtensionElement;
  }
}
