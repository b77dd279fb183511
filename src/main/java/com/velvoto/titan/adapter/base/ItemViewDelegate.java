/*
 * Contract for one row type: its layout, the test that matches items to it, and binding.
 */
package com.velvoto.titan.adapter.base;

public interface ItemViewDelegate<T>
{

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
