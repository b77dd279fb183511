/*
 * Adapts a rhine ViewPager consumer to one shared listener. Each accepted Integer is forwarded
 * together with the instance's source id, letting one listener serve several bindings.
 */
package com.velvoto.titan.generated.callback;

public final class ViewPagerConsumer implements com.dalnebex.rhine.binding.support.ViewPagerConsumer{

    final Listener mListener;
    final int mSourceId;

    public ViewPagerConsumer(final Listener listener, final int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void accept(final java.lang.Integer p0) { mListener._internalCallbackAccept1(mSourceId , p0); }

    public interface Listener {
        void _internalCallbackAccept1(int sourceId, java.lang.Integer p0);
    }
}
