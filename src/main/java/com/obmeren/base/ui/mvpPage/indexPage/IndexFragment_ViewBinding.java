/*
 * Butter Knife binding for the index fragment. The constructor finds each view by id in the given
 * source view and casts each one that has a field to that field's type. Clicks on eleven views go
 * to the fragment's single btnClick method through debouncing listeners. Every clickable view is
 * kept in this object so that unbind can detach its listener, and unbind also nulls the fragment's
 * fields.
 */
package com.obmeren.base.ui.mvpPage.indexPage;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmeren.base.R;
import com.obmeren.base.ui.view.OperateItemView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class IndexFragment_ViewBinding implements Unbinder
{
    /**
     * Set by the constructor and cleared by unbind; null means the binding has already been
     * released.
     */
    private IndexFragment target;

    /**
     * Clickable views held so that unbind can remove their listeners. Four of them (close select,
     * copy/move, delete, more menu) have no field in the fragment, so these references are the
     * only handles to them.
     */
    private View avatarView;
    private View nicknameView;
    private View searchView;
    private View moreView;
    private View takePhotoView;
    private View renameView;
    private View mergeView;
    private View closeSelectView;
    private View copyMoveView;
    private View delView;
    private View moreMenuView;

    /**
     * source must be the root of the fragment's layout. Every lookup here is required, so a
     * missing id throws with the description string.
     */
    public IndexFragment_ViewBinding(final IndexFragment target, View source) {
        this.target = target;

        target.statusView = Utils.findRequiredView(source, R.id.statusView, "field 'statusView'");
        View view;
        // The description names both the field and the method, so the error for a missing view
        // reports both uses.
        view = Utils.findRequiredView(source, R.id.iv_toobal_open_user_avatar, "field 'ivAvatar' and method 'btnClick'");
        // castView checks the view's type and fails with the field name if it is not a
        // CircleImageView.
        target.ivAvatar = Utils.castView(view, R.id.iv_toobal_open_user_avatar, "field 'ivAvatar'", CircleImageView.class);
        avatarView = view;
        // The debouncing listener drops a click that comes before the main looper re-enables
        // clicks, so a quick double tap reaches btnClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Each click passes the clicked view, which is the only thing that tells the
                // buttons apart inside the one btnClick method.
                target.btnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_toobal_open_user_nickname, "field 'tvNickname' and method 'btnClick'");
        target.tvNickname = Utils.castView(view, R.id.iv_toobal_open_user_nickname, "field 'tvNickname'", TextView.class);
        nicknameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        // Views with no click handler are found and cast in a single step and are not kept in this
        // object.
        target.ivViptag = Utils.findRequiredViewAsType(source, R.id.iv_toobal_open_user_viptag, "field 'ivViptag'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_toobal_open_search, "field 'ivSearch' and method 'btnClick'");
        target.ivSearch = Utils.castView(view, R.id.iv_toobal_open_search, "field 'ivSearch'", ImageView.class);
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_toobal_open_more, "field 'ivMore' and method 'btnClick'");
        target.ivMore = Utils.castView(view, R.id.iv_toobal_open_more, "field 'ivMore'", ImageView.class);
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        target.srvList = Utils.findRequiredViewAsType(source, R.id.srvList, "field 'srvList'", SwipeRecyclerView.class);
        // The two operate layouts and statusView are bound as plain View.
        target.operateBottomLayout = Utils.findRequiredView(source, R.id.operateBottomLayout, "field 'operateBottomLayout'");
        target.operateTopLayout = Utils.findRequiredView(source, R.id.operateTopLayout, "field 'operateTopLayout'");
        view = Utils.findRequiredView(source, R.id.ib_mainact_takephoto, "field 'takePhotoIb' and method 'btnClick'");
        target.takePhotoIb = Utils.castView(view, R.id.ib_mainact_takephoto, "field 'takePhotoIb'", ImageButton.class);
        takePhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        target.operateTopLayoutSelectCountTipsTv = Utils.findRequiredViewAsType(source, R.id.tv_index_selectCountTips, "field 'operateTopLayoutSelectCountTipsTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_mainact_select_bottomMenu_rename, "field 'projRenameOtv' and method 'btnClick'");
        target.projRenameOtv = Utils.castView(view, R.id.layout_mainact_select_bottomMenu_rename, "field 'projRenameOtv'", OperateItemView.class);
        renameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_mainact_select_bottomMenu_merge, "field 'projMergeOtv' and method 'btnClick'");
        target.projMergeOtv = Utils.castView(view, R.id.layout_mainact_select_bottomMenu_merge, "field 'projMergeOtv'", OperateItemView.class);
        mergeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        // Bound only for its click; the fragment has no field for this view.
        view = Utils.findRequiredView(source, R.id.iv_index_closeSelect, "method 'btnClick'");
        closeSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_mainact_select_bottomMenu_copymove, "method 'btnClick'");
        copyMoveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_mainact_select_bottomMenu_del, "method 'btnClick'");
        delView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_mainact_select_bottomMenu_more, "method 'btnClick'");
        moreMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        IndexFragment target = this.target;
        // The target is cleared before the fields, so any repeat call to unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to views in this layout.
        target.statusView = null;
        target.ivAvatar = null;
        target.tvNickname = null;
        target.ivViptag = null;
        target.ivSearch = null;
        target.ivMore = null;
        target.srvList = null;
        target.operateBottomLayout = null;
        target.operateTopLayout = null;
        target.takePhotoIb = null;
        target.operateTopLayoutSelectCountTipsTv = null;
        target.projRenameOtv = null;
        target.projMergeOtv = null;

        // Each listener is removed before its reference is dropped. The anonymous listeners
        // capture the fragment, so removing them stops the views from holding it.
        avatarView.setOnClickListener(null);
        avatarView = null;
        nicknameView.setOnClickListener(null);
        nicknameView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        moreView.setOnClickListener(null);
        moreView = null;
        takePhotoView.setOnClickListener(null);
        takePhotoView = null;
        renameView.setOnClickListener(null);
        renameView = null;
        mergeView.setOnClickListener(null);
        mergeView = null;
        closeSelectView.setOnClickListener(null);
        closeSelectView = null;
        copyMoveView.setOnClickListener(null);
        copyMoveView = null;
        delView.setOnClickListener(null);
        delView = null;
        moreMenuView.setOnClickListener(null);
        moreMenuView = null;
    }
}
