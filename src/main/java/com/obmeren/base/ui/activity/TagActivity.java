/*
 * Shows a screen where the user picks tags: every stored tag appears as a toggleable chip in a
 * flex layout, and the chosen ones also appear in an editable TagGroup where new names can be
 * typed. Two lists carry the shared state: mAllTagShowList holds every chip view in the order
 * written back to storage, and mAllTagSelectList holds the chosen names. Chip clicks, the group's
 * append and delete callbacks and delete mode all keep these two lists in step. Callers pass a
 * String[] of preselected names under TAG_SELECTED and get back an ArrayList under the same key
 * when the toolbar text button confirms. Both toolbar exits and the system back key save the chip
 * names through TagsManager.
 */
package com.obmeren.base.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.helper.activitylauncher.ActivityLauncher;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.ui.view.TagShowView;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.utils.ViewNullUtils;
import com.obmeren.base.view.taggroup.TagGroup;
import com.obmeren.base.view.taggroup.db.TagsManager;
import com.obmeren.base.view.toolbar.CommonToolBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 标签页面
 */

public class TagActivity extends BaseActivity implements View.OnClickListener{
    public static final String TAG = "TagActivity";
    /**
     * Result code set when the toolbar text button confirms; the launchForResult callback ignores
     * it and checks only for returned data.
     */
    public static final int Result_Code_Tag = 1000;
    /**
     * 接收页面传入所选标签集合
     */
    public static final String TAG_SELECTED = "selectTag";
    private CommonToolBar mToolBar;
    /**
     * 布局容器
     */
    private FlexboxLayout mTagLayout;
    private FrameLayout mTagLayoutBg;
    private Rect mRect = null;
    /**
     * 自动调用软键盘管理类
     */
    private InputMethodManager mInputMethodManager;
    /**
     * 添加标签
     */
    private TagGroup mAddTagGroup;
    /**
     * 所有标签控件集合
     */
    private ArrayList<TagShowView> mAllTagShowList;
    /**
     * 所有选择标签集合
     */
    private ArrayList<String> mAllTagSelectList;
    /**
     * 标签长按事件监听
     */
    private ShowTagLongClickListener mShowTagLongClickListener = new ShowTagLongClickListener();
    /**
     * 标签点击事件监听
     */
    private TagShowView.TagViewClickListsner mTagViewClickListsner = new TagShowView.TagViewClickListsner() {

        @Override
        public void click(TagShowView view, boolean isDelMode, String str) {

            // Blank or whitespace-only names are ignored, and every later step uses the trimmed
            // name.
            if (TextUtils.isEmpty(str.trim())){
                return;
            }

            if (!isDelMode) {

                // Outside delete mode a click toggles the tag: an already chosen name is removed
                // from the input group, its chip is unselected and its entry is dropped from the
                // chosen list.
                if (hasSelect(str.trim())) {
                    mAddTagGroup.deleteTag(str.trim());
                    cancleTagView(str.trim());
                    return;
                }
                mAddTagGroup.addTag(str.trim());
                view.setSelect(true);
                mAllTagSelectList.add(str.trim());
            } else {
                // In delete mode the click removes the tag itself, not just its selection.
                delTag(view, str.trim());
            }
        }
    };
    /**
     * 系统后台数据库管理
     */
    private TagsManager mTagsManager;
    private Handler mHandler = new Handler();
    /**
     * 记录用户输入的标签
     */
    private String mInputTag;


    /**
     * Plain entry point: the result arrives in the caller's onActivityResult under the requestCode
     * given here.
     */
    public static void startTagActivityForResult(Activity activity, int requestCode, String[] selectTag){
        Intent intent = new Intent(activity, TagActivity.class);
        intent.putExtra(TAG_SELECTED, selectTag);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Callback entry point: the callback fires only when the result carries data whose
     * TAG_SELECTED extra is a list, so leaving by the back arrow, which sets no result intent,
     * reports nothing.
     */
    public static void launchForResult(Activity activity, String[] selectTag, final SelectTagResultBack selectTagResultBack){
        Intent intent = new Intent(activity, TagActivity.class);
        intent.putExtra(TAG_SELECTED, selectTag);
        ActivityLauncher.init(activity).startActivityForResult(intent, new ActivityLauncher.Callback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (null == data){
                    return;
                }
                // The returned extra is an ArrayList under the same key that carried the input
                // String[].
                ArrayList<String> tagList = (ArrayList<String>) data.getSerializableExtra(TAG_SELECTED);
                if (null != tagList && null != selectTagResultBack){
                    selectTagResultBack.selectTagResultBack(tagList);
                }

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarView(R.id.statusView)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        // Both lists must exist before initTag, which fills them.
        mAllTagShowList = new ArrayList<>();
        mAllTagSelectList = new ArrayList<>();
        initTopView();
        initTag();
    }

    private void initTopView() {
        mToolBar = (CommonToolBar) findViewById(R.id.toolbar);
        mToolBar.setCommonToolBarListener(new CommonToolBar.CommonToolBarListener() {
            @Override
            public void commonToolBarClick(int type) {
                switch (type) {
                    //左侧
                    case CommonToolBar.BACK:
                        saveTags();
                        finish();
                        break;
                    //右侧第一个按钮
                    case CommonToolBar.TEXTBTN:
                        // The last child of the input group is read, and its text, if not blank,
                        // is added to the choices.
                        final int childIndex = mAddTagGroup.getChildCount() - 1;
                        TagGroup.TagView tagView = (TagGroup.TagView) mAddTagGroup.getChildAt(childIndex);
                        mInputTag = tagView.getText().toString();
                        if (!TextUtils.isEmpty(mInputTag) && !TextUtils.isEmpty(mInputTag.trim())){
                            // If that text is already chosen the button does nothing and the
                            // screen stays open.
                            if (hasSelect(mInputTag)) {
                                return;
                            }
                            mAllTagSelectList.add(mInputTag);
                        }

                        Intent intent = new Intent();
                        // removeDuplicate drops blanks and repeats; for example ['a','b','a',' ']
                        // becomes a list holding 'a' and 'b', in HashSet order rather than
                        // selection order.
                        intent.putExtra(TAG_SELECTED, removeDuplicate());
                        setResult(Result_Code_Tag, intent);
                        // mInputTag is set by now, so saveTags also stores the typed text as a
                        // tag.
                        saveTags();
                        finish();
                        break;
                }
            }
        });
    }

    /**
     * Returns the chosen names without blanks or duplicates; a null list gives a new empty list,
     * and an empty one is returned as is.
     */
    private ArrayList<String> removeDuplicate(){
        if (null == mAllTagSelectList){
            return new ArrayList<>();
        }
        if (mAllTagSelectList.size() <= 0){
            return mAllTagSelectList;
        }
        Set<String> strings = new HashSet<>();
        for (int i = 0; i < mAllTagSelectList.size(); i++){
            if (!TextUtils.isEmpty(mAllTagSelectList.get(i).trim())){
                strings.add(mAllTagSelectList.get(i));
            }
        }
        return new ArrayList<>(strings);
    }

    private void initTag() {
        mTagLayoutBg = (FrameLayout) findViewById(R.id.fl_tagact_container_bg);
        mTagLayoutBg.setOnClickListener(this);
        mTagLayout = (FlexboxLayout) findViewById(R.id.fl_tagact_container);

        mTagsManager = TagsManager.getInstance(getApplicationContext());
        String[] allTag = mTagsManager.getTags();
        TagShowView tagView;
        // Each stored tag becomes an unselected chip inserted at index 0, so stored ['a','b','c']
        // show as c, b, a, while mAllTagShowList keeps a, b, c, the order saveTags writes back.
        for (String str : allTag) {
            tagView = createTagShowView(str, false);
            // createTagShowView can hand back an already shown view for a repeated name, so that
            // view is detached first because a view cannot be added to a second parent.
            if (tagView.getParent() != null) {
                ((ViewGroup) tagView.getParent()).removeView(tagView);
            }
            mTagLayout.addView(tagView, 0);
            mAllTagShowList.add(tagView);
        }

        // Preselected names go into the input group, mark any matching chip selected and seed the
        // chosen list; a name with no stored chip appears only in the group and the list.
        String[] tags = getIntent().getStringArrayExtra(TAG_SELECTED);
        mAddTagGroup = (TagGroup) findViewById(R.id.tg_tagact_add);
        if (tags != null) {
            mAddTagGroup.setTags(tags);
            for (String str : tags) {
                selectTagView(str);
                mAllTagSelectList.add(str);
            }
        }

        mAddTagGroup.setOnTagChangeListener(new TagGroup.OnTagChangeListener() {

            @Override
            public void onAppend(TagGroup tagGroup, TagGroup.TagView tagView, String str) {
                // Appended names that are blank are refused with a toast and not recorded.
                if (TextUtils.isEmpty(str.trim())) {
                    ToastUtils.showNormal("标签不能为空～");
                    return;
                }
                // A name already chosen is rejected, and its just-appended view is removed from
                // the group.
                if (hasSelect(str)) {
                    tagGroup.removeView(tagView);
                    ToastUtils.showNormal(getString(R.string.tagactivity_haved));
                    return;
                }
                // Creates a selected chip, or selects the existing one for this name; only a view
                // without a parent is added to the layout, and only a view not yet listed is added
                // to the list.
                TagShowView tv = createTagShowView(str.trim(), true);

                if (tv.getParent() == null) {
                    mTagLayout.addView(tv, 0);
                }

                if (!mAllTagShowList.contains(tv)) {
                    mAllTagShowList.add(tv);
                }
                mAllTagSelectList.add(str.trim());
            }

            @Override
            public void onDelete(TagGroup tagGroup, String str) {
                // For each chip matching the removed name, it is unselected and one equal entry is
                // removed from the chosen list; remove(null) removes nothing unless the list holds
                // a null.
                for (TagShowView tagView : mAllTagShowList) {
                    if (tagView.getContent().equals(str)) {
                        tagView.setSelect(false);
                        String selectDel = null;
                        for (String st : mAllTagSelectList) {
                            if (st.equals(str)) {
                                selectDel = st;
                                break;
                            }
                        }
                        mAllTagSelectList.remove(selectDel);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Tapping the background ends delete mode for every chip.
        if (view.getId() == R.id.fl_tagact_container_bg) {
            for (TagShowView tagView : mAllTagShowList) {
                tagView.delMode(false);
            }
        }
    }

    /**
     * 创建一个标签
     * 若所有标签控件中已存在该内容，则选中并返回已有控件
     *
     * @param str 传入新创建的标签内容
     * @return 标签控件
     */
    private TagShowView createTagShowView(String str, boolean b) {

        // On the reuse path an existing chip is selected whatever b says, so no second chip is
        // made for one name.
        TagShowView tv = hasShow(str);
        if (tv != null) {
            tv.setSelect(true);
            return tv;
        }

        tv = new TagShowView(this);
        tv.setContext(str);
        FlexboxLayout.LayoutParams layoutParam = new FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT);
        // The margin is in pixels, not dp.
        layoutParam.rightMargin = 10;
        tv.setLayoutParams(layoutParam);
        // b sets the initial selection: false for stored tags and true for typed ones.
        tv.setSelect(b);
        tv.setTagViewClickListsner(mTagViewClickListsner);
        tv.setTagViewLongClickListsner(mShowTagLongClickListener);
        return tv;
    }

    /**
     * 点击返回时保存标签
     */
    @Override
    public void onBackPressed() {
        // Saves before the default back handling finishes the activity.
        saveTags();
        super.onBackPressed();
    }

    /**
     * 删除标签，数据库删除在独立线程中进行
     */
    private void delTag(final TagShowView tv, final String str) {
        // The name is removed from the input group, the chosen list, the chip list and the layout;
        // saveTags then writes the remaining chip names, and the database delete runs on a
        // separate thread so the UI thread does not wait on it.
        mAddTagGroup.deleteTag(str);

        if (mAllTagSelectList.contains(str)) {
            mAllTagSelectList.remove(str);
        }
        mAllTagShowList.remove(tv);
        mTagLayout.removeView(tv);
        saveTags();
        new Thread(new Runnable() {
            @Override
            public void run() {
                DaoDataOperateHelper.getInstance().delTag(str);
            }
        }).start();
    }

    /**
     * 保存标签
     * 添加新输入的标签
     */
    private void saveTags() {

        // A null mInputTag is treated as empty so the trim() calls below do not throw.
        if (null == mInputTag) {
            mInputTag = "";
        }

        // Until the right toolbar button has set mInputTag there is no pending input, so only the
        // shown tags are stored.
        int i = mAllTagShowList.size();
        String[] s;

        // Example: three chips and mInputTag ' x ' give an array of four, with the chip names at 0
        // to 2 and 'x' at 3; blank input gives an array of three.
        if (!TextUtils.isEmpty(mInputTag.trim())){
            s = new String[mAllTagShowList.size() + 1];
            s[mAllTagShowList.size()] = mInputTag.trim();
        }else{
            s = new String[mAllTagShowList.size()];
        }

        for (int j = 0; j < i; j++){
            s[j] = mAllTagShowList.get(j).getContent();
        }

        // The whole array is handed to TagsManager in one call.
        mTagsManager.updateTags(s);
    }

    /**
     * 判断所有标签集合里面是否存在某个标签
     */
    private boolean haveCunzai(String str) {
        // Scans the whole list without stopping early and reports whether any chip's content
        // equals str exactly.
        boolean b = false;
        for (TagShowView tagView : mAllTagShowList) {
            if (tagView.getContent().equals(str)) {
                b = true;
            }
        }
        return b;
    }

    /**
     * 判断所有列表里面是否有这个标签
     *
     * @return 有则返回该标签控件 没有为null
     */
    private TagShowView hasShow(String str) {
        // Returns the first chip whose content equals str; matching is exact, case-sensitive and
        // untrimmed.
        for (TagShowView tagView : mAllTagShowList) {
            if (tagView.getContent().equals(str)) {
                return tagView;
            }
        }
        return null;
    }

    /**
     * 通过名字判断是否是已经添加的标签
     *
     * @param str 标签的内容
     * @return 是否存在
     */
    private boolean hasSelect(String str) {

        // Blank names never count as chosen.
        if (TextUtils.isEmpty(str.trim())){
            return false;
        }

        // Each chosen name is compared exactly, without trimming.
        for (String st : mAllTagSelectList) {
            if (st.equals(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 选择标签
     * 指定某个标签控件为选择
     *
     * @param str 标签内容
     */
    private void selectTagView(String str) {
        // Only the first matching chip is selected; a name with no chip changes nothing.
        for (TagShowView tagView : mAllTagShowList) {
            if (tagView.getContent().equals(str)) {
                tagView.setSelect(true);
                break;
            }
        }
    }

    /**
     * 该标签取消选择
     *
     * @param str 标签内容
     */
    private void cancleTagView(String str) {
        // Unselects the first matching chip, then removes the first equal entry from the chosen
        // list; remove(null) removes nothing unless the list holds a null.
        for (TagShowView tagView : mAllTagShowList) {
            if (tagView.getContent().equals(str)) {
                tagView.setSelect(false);
                break;
            }
        }

        String tmpSelect = null;
        for (String selectStr : mAllTagSelectList) {
            if (selectStr.equals(str)) {
                tmpSelect = selectStr;
                break;
            }
        }
        mAllTagSelectList.remove(tmpSelect);
    }

    /**
     * 标签长按监听
     * 长按后所有标签进入删除模式
     */
    class ShowTagLongClickListener implements TagShowView.TagViewLongClickListsner {

        @Override
        public void longClick(TagShowView view, boolean isSelect, String str) {

            // Any long press puts every chip into delete mode, so the next chip click deletes that
            // tag until a background tap ends the mode.
            for (TagShowView tagView : mAllTagShowList) {
                tagView.delMode(true);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs each time the screen pauses, including just before it finishes.
        DaoDataOperateHelper.getInstance().refresfTagData();
    }

    /**
     * 标签回调接口
     *
     */
    public interface SelectTagResultBack{

        /**
         * 标签回调
         * @param selectedTags 所选标签
         */
        void selectTagResultBack(List<String> selectedTags);

    }

    @Override
    protected void onDestroy() {
        // Clears the activity's references to listeners, lists, the tag manager and views before
        // the base class teardown.
        mShowTagLongClickListener = null;
        mTagViewClickListsner = null;
        mAllTagShowList = null;
        mAllTagSelectList = null;
        mTagsManager = null;
        ViewNullUtils.nullView(mAddTagGroup);
        ViewNullUtils.nullView(mTagLayout);
        mInputMethodManager = null;
        mHandler = null;
        ViewNullUtils.nullView(mTagLayoutBg);
        super.onDestroy();
    }

}
