/* Stand-in for PhotoPicker (not served by any registry): the request code of the preview screen. */
package me.iwf.photopicker;

public class PhotoPreview {

    public static final int REQUEST_CODE = 666;
}
