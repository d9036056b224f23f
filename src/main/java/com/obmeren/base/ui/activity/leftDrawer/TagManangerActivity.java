/*
 * Lists the user's tags and how many image projects carry each one, and lets the user add tags or
 * switch the list into a delete mode. Tag names come from TagsManager and projects from
 * DaoDataOperateHelper; inidData groups projects under each known tag and hands the map to
 * TagManagerAdapter. The toolbar's right text reflects that adapter state: "finish" in delete
 * mode, "edit" otherwise, and blank when the adapter has no items. initView must run before
 * inidData, since inidData uses the RecyclerView and adapter that initView creates. On destroy the
 * activity posts "Refresh_Tag" on RxBus.
 */
package com.obmeren.base.ui.activity.leftDrawer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.ui.adapter.TagManagerAdapter;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.ui.view.ItemWithMoreLayout;
import com.obmeren.base.utils.EventClickReportUtil;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.utils.ViewNullUtils;
import com.obmeren.base.view.picker.utils.RxBus;
import com.obmeren.base.view.taggroup.db.TagsManager;
import com.obmeren.base.view.toolbar.CommonToolBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TagManangerActivity extends BaseActivity implements View.OnClickListener {

    private CommonToolBar mToolbar;
    private RecyclerView mRvTags;

    /**
     * Tag name to the projects carrying it; rebuilt by each inidData call, with one key per tag
     * from TagsManager.
     */
    private Map<String, ArrayList<ImgProjDaoEntity>> mTagMap;

    private TagManagerAdapter mAdapter;
    private ItemWithMoreLayout mVAddTag;

    /**
     * Receives the adapter's callback after a delete and updates list visibility and the toolbar
     * text.
     */
    private TagManagerAdapter.DelBackListener mDelBackListener;

    public static void startTagManangerActivity(Activity activity) {
        Intent intent = new Intent(activity, TagManangerActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tagmanager);
        initView();
        inidData();
        EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_TagManangerActivity", "expose");
    }

    /**
     * Builds mTagMap in two passes: first an empty list for every known tag, then each project is
     * appended under every tag it carries that is a key. For example, tags {a, b} and a project
     * tagged [a, c] puts that project under a only, because c is not a key. With no tags the list
     * is hidden and the method returns before the adapter or toolbar are updated.
     */
    private void inidData() {
        mTagMap = new HashMap<>();
        String[] tags = TagsManager.getInstance(this).getTags();
        if (tags == null || tags.length <= 0) {
            mRvTags.setVisibility(View.GONE);
            return;
        } else {
            mRvTags.setVisibility(View.VISIBLE);
            for (String tag : tags) {
                ArrayList<ImgProjDaoEntity> imgDaoEntities = new ArrayList<>();
                mTagMap.put(tag, imgDaoEntities);
            }
        }

        List<ImgProjDaoEntity> imgProjDaoEntities = DaoDataOperateHelper.getInstance().querryAllImgProj();
        for (ImgProjDaoEntity imgDaoEntity : imgProjDaoEntities) {
            // Null projects and projects without a tag list are skipped, so they count under no
            // tag.
            if (imgDaoEntity == null || imgDaoEntity.getTagList() == null) {
                continue;
            }
            for (String tag : imgDaoEntity.getTagList()) {
                // A project that lists the same tag twice is added to that tag's list twice.
                if (mTagMap.containsKey(tag)) {
                    mTagMap.get(tag).add(imgDaoEntity);
                }
            }
        }
        mAdapter.setTagMap(mTagMap);
        checkOperateable();
    }

    /**
     * Sets the toolbar's right text from the adapter's item count and mode: with no items it is
     * blank, so there is no edit or finish control to show.
     */
    private void checkOperateable() {
        if (mAdapter.getItemCount() > 0) {
            if (mAdapter.isDelMode()) {
                mToolbar.setRightMoreText(getString(R.string.finish));
            } else {
                mToolbar.setRightMoreText(getString(R.string.edit));
            }
        } else {
            mToolbar.setRightMoreText("");
        }
    }

    private void initView() {
        ImmersionBar.with(this).transparentStatusBar()
                .statusBarView(R.id.statusView)
                .statusBarDarkFont(true)
                .init();
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setCommonToolBarListener(new CommonToolBar.CommonToolBarListener() {
            @Override
            public void commonToolBarClick(int where) {
                switch (where) {
                    // Pressing the right text toggles delete mode; the click is reported only when
                    // delete mode is being left.
                    case CommonToolBar.TEXTBTN:
                        mAdapter.toggleDelMode();
                        if (mAdapter.isDelMode()) {
                            mToolbar.setRightMoreText(getString(R.string.finish));
                        } else {
                            mToolbar.setRightMoreText(getString(R.string.edit));
                            EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_TagManangerActivity", "edit");
                        }
                        break;
                    case CommonToolBar.BACK:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
        mVAddTag = findViewById(R.id.iwml_tagmanager_addtag);
        mVAddTag.setOnClickListener(this);
        mRvTags = findViewById(R.id.rv_tagmanager_tags);
        initRv();
    }

    /**
     * Sets up the adapter and its delete callback. The listener is created once and reused if this
     * runs again, and it is attached before the adapter is set on the RecyclerView.
     */
    private void initRv() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvTags.setLayoutManager(layoutManager);
        mAdapter = new TagManagerAdapter(this);
        if (mDelBackListener == null) {
            mDelBackListener = new TagManagerAdapter.DelBackListener() {
                @Override
                public void delBack(ArrayList<String> delTags) {
                    // An empty list from the adapter hides the RecyclerView and turns delete mode
                    // off. checkOperateable then sets the final toolbar text from the item count.
                    if (delTags.size() <= 0) {
                        mRvTags.setVisibility(View.GONE);
                        mToolbar.setRightMoreText(getString(R.string.edit));
                        mAdapter.hideDel();
                    } else {
                        mRvTags.setVisibility(View.VISIBLE);
                        EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_TagManangerActivity", "delect");
                    }
                    checkOperateable();
                }
            };
        }

        mAdapter.setDelBackListener(mDelBackListener);
        mRvTags.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iwml_tagmanager_addtag) {
            EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_TagManangerActivity", "add_tag");
            // The dialog's input callback does nothing; the text is read from the input field when
            // the positive button is pressed.
            MaterialDialogUtils.showInputDialog(this, getString(R.string.str_tagManangerActivity_addNewTag),
                    getString(R.string.str_tagManangerActivity_newTag))
                    .input("输入新的标签", "", new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(MaterialDialog dialog, CharSequence input) {

                        }
                    }).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    String tag = dialog.getInputEditText().getText().toString();
                    if (TextUtils.isEmpty(tag)) {
                        ToastUtils.showNormal(getString(R.string.tag_cannot_empty));
                        return;
                    }
                    // A new tag is stored in TagsManager and through DaoDataOperateHelper before
                    // being added to the adapter. The list is made visible again because inidData
                    // hides it when there are no tags. The dialog is dismissed only on this
                    // branch; a duplicate shows a toast instead.
                    if (!mAdapter.hasExist(tag)) {
                        TagsManager.getInstance(TagManangerActivity.this).addTag(tag);
                        DaoDataOperateHelper.getInstance().addTag(tag);
                        mAdapter.addTag(tag);
                        if (mRvTags.getVisibility() != View.VISIBLE) {
                            mRvTags.setVisibility(View.VISIBLE);
                        }
                        dialog.dismiss();
                    } else {
                        ToastUtils.showNormal(getString(R.string.str_tagManangerActivity_repeatTag));
                    }
                    checkOperateable();
                }
            }).show();
        }
    }

    @Override
    public void onBackPressed() {
        // While delete mode is on, back leaves delete mode instead of closing the screen.
        if (mAdapter.isDelMode()) {
            mAdapter.hideDel();
            mToolbar.setTitle(getString(R.string.edit));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The adapter's listener is detached before the references are dropped, so the callback no
        // longer points at this activity.
        ViewNullUtils.nullView(mToolbar);
        ViewNullUtils.nullView(mVAddTag);
        if (mAdapter != null) {
            mAdapter.setDelBackListener(null);
            mAdapter = null;
        }
        mDelBackListener = null;
        // Posted on every destroy, whether or not any tags changed.
        RxBus.singleton().post("Refresh_Tag");

        super.onDestroy();
    }
}
