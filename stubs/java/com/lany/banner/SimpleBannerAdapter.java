/* Stand-in for the lany Banner library (not served by any registry): the items of a BannerView and how
   each is shown and clicked. */
package com.lany.banner;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public abstract class SimpleBannerAdapter<T> {

    private final List<T> items;

    public SimpleBannerAdapter(List<T> items) {
        this.items = items;
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public abstract void bindImage(ImageView imageView, T item);

    /** No title by default. */
    public void bindTitle(TextView titleView, T item) {
    }

    public void onItemClicked(int position, T item) {
    }
}
