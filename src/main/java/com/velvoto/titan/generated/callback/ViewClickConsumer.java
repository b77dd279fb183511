/*
 * Adapts a rhine binding click consumer to one shared listener. Each instance keeps a source id
 * and forwards every accepted View with that id, so one listener can tell bound views apart.
 */
package com.velvoto.titan.generated.callback;

public final class ViewClickConsumer implements com.dalnebex.rhine.binding.ViewClickConsumer{

    final Listener mListener;
    final int mSourceId;

    public ViewClickConsumer(final Listener listener, final int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void accept(final android.view.View view) { mListener._internalCallbackAccept(mSourceId , view); }

    public interface Listener {
        void _internalCallbackAccept(int sourceId, android.view.View view);
    }
}
