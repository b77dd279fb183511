/* Stand-in for AvoidOnResult (not served by any registry): starts an activity for a result through a
   headless fragment added to the given activity, and hands the result to a callback instead of the
   activity's onActivityResult. */
package io.github.anotherjack.avoidonresult;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.util.SparseArray;

/**
 * All AvoidOnResult objects made for one activity share the single fragment found under TAG, so
 * they share its request-code counter and its pending callbacks. Each callback is removed once its
 * result arrives, so it runs at most once.
 */
@SuppressWarnings("deprecation")
public class AvoidOnResult {

    private static final String TAG = "AvoidOnResult";

    public interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }

    private final ResultFragment fragment;

    public AvoidOnResult(Activity activity) {
        FragmentManager manager = activity.getFragmentManager();
        ResultFragment found = (ResultFragment) manager.findFragmentByTag(TAG);
        if (found == null) {
            found = new ResultFragment();
            manager.beginTransaction().add(found, TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        fragment = found;
    }

    public void startForResult(Intent intent, Callback callback) {
        fragment.startForResult(intent, callback);
    }

    public static class ResultFragment extends Fragment {

        private final SparseArray<Callback> callbacks = new SparseArray<>();
        private int nextRequestCode = 1;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

        void startForResult(Intent intent, Callback callback) {
            int requestCode = nextRequestCode++ & 0xffff;
            callbacks.put(requestCode, callback);
            startActivityForResult(intent, requestCode);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            Callback callback = callbacks.get(requestCode);
            callbacks.remove(requestCode);
            if (callback != null) {
                callback.onActivityResult(resultCode, data);
            }
        }
    }
}
