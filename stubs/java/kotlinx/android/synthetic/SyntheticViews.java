/*
 * Stand-in for the view lookup of the Kotlin Android Extensions plugin (kotlinx.android.synthetic),
 * which no longer exists: the per-layout files beside this one find their views through it. Like
 * the plugin's properties, a lookup gives null (a platform type in Kotlin) when the view is absent.
 */
package kotlinx.android.synthetic;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

public final class SyntheticViews {

    private SyntheticViews() {
    }

    public static <T extends View> T find(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** Looks in the fragment's view; null while the fragment has none. */
    public static <T extends View> T find(Fragment fragment, int id) {
        View root = fragment.getView();
        return root == null ? null : root.<T>findViewById(id);
    }

    public static <T extends View> T find(View view, int id) {
        return view.findViewById(id);
    }
}
