/* Stand-in for cn.lemon RefreshRecyclerView (not served by any registry): a callback for refresh and load-more. */
package cn.lemon.view.adapter;

public interface Action {
    void onAction();
}
