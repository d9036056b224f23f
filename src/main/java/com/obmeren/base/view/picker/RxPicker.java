/*
 * Builds a PickerConfig through chained setters and publishes it in the RxPickerManager singleton
 * for RxPickerActivity to read. start launches that activity from a retained headless
 * ResultFragment, which turns the activity result into emissions on a PublishSubject. Calls must
 * be in order: configure, start, then subscribe to the returned Observable before the picker
 * returns, because a PublishSubject does not replay. init sets the shared image loader on the same
 * singleton.
 */
package com.obmeren.base.view.picker;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.obmeren.base.view.picker.bean.ImageItem;
import com.obmeren.base.view.picker.ui.RxPickerActivity;
import com.obmeren.base.view.picker.ui.fragment.PickerFragment;
import com.obmeren.base.view.picker.utils.PickerConfig;
import com.obmeren.base.view.picker.utils.RxPickerManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * 功能：相册选图入口，RxPicker.of()...start(activity) 打开RxPickerActivity，选中的图片由返回的Observable发出
 */
public class RxPicker {

    private static final String TAG = "RxPicker_result";
    private static final int REQUEST_CODE = 0x0510;

    /**
     * Each RxPicker owns a fresh config, so one picker's settings never carry over to the next.
     */
    private final PickerConfig config = new PickerConfig();

    public static void init(GlideImageLoader imageLoader) {
        RxPickerManager.getInstance().setImageLoader(imageLoader);
    }

    public static RxPicker of() {
        return new RxPicker();
    }

    public RxPicker single(boolean single) {
        config.setSingle(single);
        return this;
    }

    public RxPicker camera(boolean showCamera) {
        config.setShowCamera(showCamera);
        return this;
    }

    public RxPicker showCardSelect(boolean showCardSelect) {
        config.setShowCardSelect(showCardSelect);
        return this;
    }

    public RxPicker limit(int minValue, int maxValue) {
        config.setLimit(minValue, maxValue);
        return this;
    }

    public RxPicker setSelectedImages(List<ImageItem> selectedImages) {
        config.setSelectedImages(selectedImages);
        return this;
    }

    /**
     * The picker is started from a headless fragment of the activity, which receives the result
     * and emits the picked images once. Cancelling completes without emitting.
     */
    public Observable<List<ImageItem>> start(Activity activity) {
        // The config is handed over through the singleton, not through the Intent, so it must be
        // set before the activity starts.
        RxPickerManager.getInstance().setConfig(config);
        // The cast requires a FragmentActivity; any other Activity throws ClassCastException.
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        ResultFragment fragment = (ResultFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new ResultFragment();
            // The commit is synchronous so the fragment is attached before startActivityForResult
            // below, and state loss is allowed so it also works after onSaveInstanceState.
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        // Each start replaces the fragment's subject, so only the latest call receives the result.
        fragment.subject = PublishSubject.create();
        fragment.startActivityForResult(new Intent(activity, RxPickerActivity.class), REQUEST_CODE);
        return fragment.subject;
    }

    public static class ResultFragment extends Fragment {

        private PublishSubject<List<ImageItem>> subject;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Results for other request codes, or that arrive after the subject was cleared, are
            // ignored.
            if (requestCode != REQUEST_CODE || subject == null) {
                return;
            }
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The extra is written by PickerFragment under MEDIA_RESULT; a missing extra or a
                // cancel completes without emitting.
                List<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(PickerFragment.MEDIA_RESULT);
                if (images != null) {
                    subject.onNext(images);
                }
            }
            subject.onComplete();
            // Cleared so that a repeated result cannot emit on a completed subject.
            subject = null;
        }
    }
}
