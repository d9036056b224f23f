/*
 * Full-screen popup that lists the activities able to receive ACTION_SEND for the builder's share
 * type and sends the shared content to the one tapped. Construction inflates the layout and starts
 * initData, which resolves targets on a background thread and then, on the main thread, fills two
 * three-column grids: recently used targets on top, and all targets below with sort-rule matches
 * first. Tapping an item starts the intent, moves the item to the front of the recent list, saves
 * that list to shared preferences and tears the popup down, so one instance serves one share.
 */
package com.obmeren.base.ui.view.sharepopuwindow;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.bottomMenu.bottomShareMenu.ShareBuilder;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.ui.adapter.ShareItemAdapter;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.view.RecyclerViewLayoutManager.WrapContentGridLayoutManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SharePopuWindow2 extends PopupWindow implements View.OnClickListener, ShareItemAdapter.ShareItemClickListener {

    private TextView mTvTitle;
    private Activity mActivity;
    /**
     * All resolved targets in display order: sort-rule matches first, then the rest in resolve
     * order.
     */
    private List<ShareItemHolder> mAppList = new ArrayList<>();
    private ShareBuilder shareBuilder;
    private MaterialDialog mProgressMaterialDialog;
    /**
     * Recently used targets, newest first; may hold null entries where a saved class name had no
     * resolved activity.
     */
    private List<ShareItemHolder> mUsuallyList;
    private View mMaks;
    private TextView mTvShareTitle;
    private RecyclerView mRvTop;
    private ShareItemAdapter mTopAdapter;
    private View mVLine;
    private RecyclerView mRvContainer;
    private ShareItemAdapter mMainAdapter;
    /**
     * Recent targets placed at the index of their class name in the saved list.
     */
    private ShareItemHolder[] mUsuallyArr;

    /**
     * Uses the builder's activity when set, else the application's current activity; that activity
     * inflates the layout, hosts the popup and starts the share. The popup fills the screen and is
     * focusable, and with clipping off it may extend past the screen edges.
     */
    public SharePopuWindow2(ShareBuilder shareBuilder1) {
        shareBuilder = shareBuilder1;
        if (shareBuilder1.activity != null) {
            mActivity = shareBuilder1.activity;
        } else {
            mActivity = SDAppLication.mCurrentActivity;
        }

        View showView = LayoutInflater.from(mActivity).inflate(R.layout.popu_share, null, false);
        setContentView(showView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.anim_popu_copyormove);
        setClippingEnabled(false);
        mUsuallyList = new ArrayList<>();

        mMaks = showView.findViewById(R.id.layout_sharepopu_mask);
        mMaks.setOnClickListener(this);
        mTvShareTitle = (TextView) showView.findViewById(R.id.iv_sharepopu_title);
        mRvTop = (RecyclerView) showView.findViewById(R.id.rv_sharepopu_top);
        mRvTop.setLayoutManager(new WrapContentGridLayoutManager(mActivity, 3));
        mTopAdapter = new ShareItemAdapter(mActivity);
        mRvTop.setAdapter(mTopAdapter);
        mTopAdapter.setShareItemClickListener(this);
        mVLine = showView.findViewById(R.id.v_share_line);
        mRvContainer = (RecyclerView) showView.findViewById(R.id.rv_sharepopu_container);
        mRvContainer.setLayoutManager(new WrapContentGridLayoutManager(mActivity, 3));
        mMainAdapter = new ShareItemAdapter(mActivity);
        mMainAdapter.setShareItemClickListener(this);
        mRvContainer.setAdapter(mMainAdapter);
        initData(shareBuilder1.shareType, mActivity.getWindow().getDecorView());
    }

    /**
     * The progress dialog is shown through runOnUiThread, then initShareIntent runs on a new
     * thread; its single emission is observed on the main thread, which fills the adapters, shows
     * the top grid and divider only for a non-empty recent list, shows the popup over the decor
     * view and hides the dialog. On error only the dialog is hidden, so the popup does not appear.
     */
    private void initData(final String type, final View showView) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressMaterialDialog == null) {
                    mProgressMaterialDialog = MaterialDialogUtils.showIndeterminateProgressDialog(mActivity, "请稍等...", true).build();
                }
                if (mProgressMaterialDialog != null) {
                    mProgressMaterialDialog.show();
                }
            }
        });
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // Package queries and icon loading happen here, off the main thread.
                initShareIntent(type);
                emitter.onNext(1);
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                if (mUsuallyList != null && mUsuallyList.size() > 0) {
                    mRvTop.setVisibility(View.VISIBLE);
                    mVLine.setVisibility(View.VISIBLE);
                    mTopAdapter.setList(mUsuallyList);
                } else {
                    mRvTop.setVisibility(View.GONE);
                    mVLine.setVisibility(View.GONE);
                }
                mMainAdapter.setList(mAppList);
                mTvShareTitle.setText("选择");
                showAtLocation(showView);
                MaterialDialogUtils.hideDialog(mProgressMaterialDialog);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                MaterialDialogUtils.hideDialog(mProgressMaterialDialog);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // A tap on the mask outside the content dismisses the popup.
        if (i == R.id.layout_sharepopu_mask) {
            dismiss();
        }
    }

    /**
     * Anchors at top center with no offset; being match-parent both ways, the popup covers the
     * whole window.
     */
    public void showAtLocation(View parent) {
        if (mActivity != null && !mActivity.isFinishing()) {
            showAtLocation(parent, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Skips showing once the activity is gone or finishing, so nothing is attached to the window
     * of an activity being torn down.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (mActivity != null && !mActivity.isFinishing()) {
            super.showAtLocation(parent, gravity, x, y);
        }
    }

    /**
     * Targets the intent at the item's activity only when both its package and class names are
     * set, then fills it by the builder's share type; any other type yields null and nothing
     * starts. Must run before onDestroy, which clears mActivity and shareBuilder.
     */
    @Override
    public void shareItem(ShareItemHolder holder) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory("android.intent.category.DEFAULT");
        if (!TextUtils.isEmpty(holder.packageName) && !TextUtils.isEmpty(holder.clsName))
            intent.setComponent(new ComponentName(holder.packageName, holder.clsName));
        switch (shareBuilder.shareType) {
            case "image/*":
                intent = shareAllFile(intent, holder);
                break;
            case "text/plain":
                intent = shareTxt(intent, holder);
                break;
            case "*/*":
            case "application/pdf":
                intent = shareAllFile(intent, holder);
                break;
            default:
                intent = null;
                break;
        }
        if (intent == null) return;
        mActivity.startActivity(intent);
        // With the recent list [A, B, C]: sharing B removes it and gives [B, A, C]; sharing a new
        // D drops index 2 and gives [D, A, B]. Membership uses equals, so package and class name
        // decide.
        if (mUsuallyList.contains(holder)) {
            mUsuallyList.remove(holder);
        } else if (mUsuallyList.size() == 3) {
            mUsuallyList.remove(2);
        }
        mUsuallyList.add(0, holder);
        // Only class names are saved, as a JSON array under the builder's key, skipping null
        // slots; initShareIntent maps them back to resolved activities on the next open.
        List<String> clysList = new ArrayList<>();
        for (ShareItemHolder holder1 : mUsuallyList) {
            if (holder1 == null) continue;
            clysList.add(holder1.clsName);
        }
        String jsonArray = JSON.toJSONString(clysList);
        SharedPreferencesHelper.getInstance().put(shareBuilder.getUsuallySpKey(), jsonArray);
        dismiss();
        // Clears every reference after the dismiss, so this instance cannot be shown again.
        onDestroy();

    }

    /**
     * Non-empty text goes in EXTRA_TEXT under type text/plain; empty text falls back to share,
     * which attaches the builder's files under the share type instead.
     */
    private Intent shareTxt(Intent intent, ShareItemHolder holder) {
        if (TextUtils.isEmpty(shareBuilder.textContent)) {
            share(intent, holder);
            return intent;
        }
        intent.putExtra(Intent.EXTRA_TEXT, shareBuilder.textContent);
        intent.setType("text/plain");
        return intent;
    }

    /**
     * One URI goes as a single EXTRA_STREAM, two or more switch the action to ACTION_SEND_MULTIPLE
     * with a list of URIs, and a null or empty file list leaves the intent with no stream.
     */
    private Intent shareAllFile(Intent intent, ShareItemHolder holder) {
        intent.setAction("android.intent.action.SEND");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setType(shareBuilder.shareType);
        if (shareBuilder.fileList != null) {
            if (shareBuilder.fileList.size() == 1) {
                intent.putExtra(Intent.EXTRA_STREAM, shareBuilder.fileList.get(0));
            } else if (shareBuilder.fileList.size() > 1) {
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                ArrayList<Uri> uris = new ArrayList<Uri>(shareBuilder.fileList);
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            }
            // On KitKat and older, read access is granted per URI to the target package through
            // mActivity.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                for (Uri uri : shareBuilder.fileList) {
                    mActivity.grantUriPermission(holder.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            }
        }
        return intent;
    }

    /**
     * Applies the same file attachment as shareAllFile, changing the intent in place.
     */
    private void share(Intent intent, ShareItemHolder holder) {
        intent.setAction("android.intent.action.SEND");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setType(shareBuilder.shareType);
        if (shareBuilder.fileList != null) {
            if (shareBuilder.fileList.size() == 1) {
                intent.putExtra(Intent.EXTRA_STREAM, shareBuilder.fileList.get(0));
            } else if (shareBuilder.fileList.size() > 1) {
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                ArrayList<Uri> uris = new ArrayList<Uri>(shareBuilder.fileList);
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            }
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                for (Uri uri : shareBuilder.fileList) {
                    mActivity.grantUriPermission(holder.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            }
        }
    }

    private void initShareIntent(String type) {
        // Saved recent class names as a JSON array string; a null parse result gives a zero-length
        // recent array.
        String clsConfig = (String) SharedPreferencesHelper.getInstance().get(shareBuilder.getUsuallySpKey(), "");

        List<String> clsList = JSONObject.parseArray(clsConfig, String.class);

        mUsuallyArr = new ShareItemHolder[(clsList == null ? 0 : clsList.size())];

        mAppList.clear();
        PackageManager pm = mActivity.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        List<ResolveInfo> resInfo = mActivity.getPackageManager().queryIntentActivities(intent, 0);
        if (!resInfo.isEmpty()) {
            List<ShareItemHolder> rankList = new ArrayList<>();
            for (ResolveInfo info : resInfo) {
                String clsName = info.activityInfo.name;
                Drawable drawable = info.loadIcon(pm);
                String label = info.loadLabel(pm).toString();
                String packageName = info.activityInfo.packageName;
                ShareItemHolder holder = new ShareItemHolder(packageName, label, clsName, drawable);
                // Saved ["X", "Y"] with only Y resolving gives the array [null, Y's holder],
                // keeping the saved order.
                if (clsList != null && clsList.contains(clsName)) {
                    mUsuallyArr[clsList.indexOf(clsName)] = holder;
                }
                boolean needInsert2DefaultList = true;
                List<SortRule> sortRules = shareBuilder.getSortRuleList();
                // A match needs the same package and a label equal to either title; matches go to
                // the front of rankList, so several end up in reverse resolve order, and they are
                // kept out of the default list.
                for (SortRule rule : sortRules) {
                    if (rule.packageName.equals(packageName) && (rule.titleCn.equals(label) || rule.titleEn.equals(label))) {
                        rankList.add(0, holder);
                        needInsert2DefaultList = false;
                        break;
                    }
                }
                if (needInsert2DefaultList) {
                    mAppList.add(mAppList.size(), holder);
                }
            }
            // Reached only when something resolved; with no results mAppList stays empty and the
            // recent list keeps its earlier contents.
            mUsuallyList.clear();
            mUsuallyList.addAll(Arrays.asList(mUsuallyArr));
            // The matched block is placed ahead of every unmatched target.
            mAppList.addAll(0, rankList);
        }
    }

    /**
     * Dismisses if shown, detaches adapters and layout managers from both grids, hides the dialog
     * and drops the activity, views, builder and lists; the popup must not be shown or used
     * afterwards.
     */
    public void onDestroy() {
        if (isShowing()) dismiss();
        mActivity = null;
        mTvTitle = null;
        mTvShareTitle = null;
        if (mRvTop != null) {
            mRvTop.setAdapter(null);
            mRvTop.setLayoutManager(null);
            mRvTop = null;
        }
        if (mRvContainer != null) {
            mRvContainer.setAdapter(null);
            mRvContainer.setLayoutManager(null);
            mRvContainer = null;
        }
        mVLine = null;
        mRvContainer = null;
        mMaks = null;
        mTopAdapter = null;
        mMainAdapter = null;
        if (mProgressMaterialDialog != null) {
            MaterialDialogUtils.hideDialog(mProgressMaterialDialog);
            mProgressMaterialDialog = null;
        }
        shareBuilder = null;
        mUsuallyList = null;
        mUsuallyArr = null;
    }
}
