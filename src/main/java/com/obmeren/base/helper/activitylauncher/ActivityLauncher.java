package com.obmeren.base.helper.activitylauncher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Starts an activity for a result and hands the result to a callback instead of the caller's
 * onActivityResult. A headless fragment added to the activity receives the result. The activity
 * must be a FragmentActivity.
 */
public class ActivityLauncher {

    public interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }

    private static final String TAG = "ActivityLauncher";

    private final RouterFragment mRouterFragment;

    private ActivityLauncher(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        RouterFragment fragment = (RouterFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RouterFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        mRouterFragment = fragment;
    }

    public static ActivityLauncher init(Activity activity) {
        return new ActivityLauncher((FragmentActivity) activity);
    }

    public void startActivityForResult(Intent intent, Callback callback) {
        mRouterFragment.startForResult(intent, callback);
    }

    /**
     * Keeps one callback per request code until its result arrives. The fragment is retained, so
     * the callbacks outlive the activity being recreated, e.g. rotated.
     */
    public static class RouterFragment extends Fragment {
        private final SparseArray<Callback> mCallbacks = new SparseArray<>();
        private int mNextRequestCode = 1;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

        void startForResult(Intent intent, Callback callback) {
            int requestCode = mNextRequestCode++;
            mCallbacks.put(requestCode, callback);
            startActivityForResult(intent, requestCode);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            Callback callback = mCallbacks.get(requestCode);
            mCallbacks.remove(requestCode);
            if (callback != null) {
                callback.onActivityResult(resultCode, data);
            }
        }
    }
}
