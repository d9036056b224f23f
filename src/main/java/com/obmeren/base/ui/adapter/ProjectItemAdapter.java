/*
 * Binds a list of image entities to a grid of thumbnail cards and keeps a selection set over them.
 * Callers pass the list in through setList and switch select mode with setSelectMode. They then
 * act on the selection: delete it through the database helper on a worker thread, save it to the
 * gallery on a plain thread, or run batch OCR through MultImgOcrHelper, whose progress callbacks
 * drive the loading popup. Click and long-click handlers find their entity through a position tag
 * set in onBindViewHolder, then forward to the registered listeners. Drag moves swap entries in
 * mList, and the final order goes out through ItemDragLiatener. mList and mSelectList are shared
 * by all these paths, and onDestroy sets both to null, so the adapter cannot be used after it.
 */
package com.obmeren.base.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.controller.GKConfigController;
import com.obmeren.base.helper.MultImgOcrHelper;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.FloderDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.builder.ImgDaoBuilder;
import com.obmeren.base.utils.FileSizeUtil;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.TimeUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.utils.Utils;
import com.obmeren.base.utils.ViewAnimationUtils;
import com.obmeren.base.view.CircleNumTextView;
import com.obmeren.base.view.drag.OnDragVHListener;
import com.obmeren.base.view.drag.OnItemMoveListener;
import com.obmeren.base.view.loadPopupWindow.LoadPopupWindowImpl;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The adapter is its own click listener for every bound view, the OCR progress callback, and the
 * target of drag moves and drag-end events.
 */
public class ProjectItemAdapter extends RecyclerView.Adapter<ProjectItemAdapter.ViewHolder> implements View.OnClickListener, MultImgOcrHelper.MultOcrProgressBack, OnItemMoveListener, OnDragVHListener {
    private Activity mActivity;
    /**
     * Entities in display order; position tags and listener indexes point into this list, and drag
     * moves reorder it in place.
     */
    private List<ImgDaoEntity> mList;
    private ItemClickListener mItemClickListener;
    private ItemLongClickListener mItemLongClickListener;
    private Select0Listener mSelect0Listener;
    private boolean isSelectMode = false;
    /**
     * Selected entities in the order they were picked, matched by contains and indexOf. An empty
     * list means nothing is selected, which getSelectListEntity and saveBmp2Gallery treat as every
     * entity.
     */
    private List<ImgDaoEntity> mSelectList;
    private LayoutInflater mLayoutInflater;
    /**
     * Card width in pixels; card height is derived as width * 233 / 158 in the ViewHolder.
     */
    private int mWidth = 0;
    /**
     * Width Glide decodes thumbnails at; the height uses the same 158:233 ratio as the card.
     */
    private int mMiniImgWidth = Utils.dip2px(100);
    private int mPadding = 0;
    private Handler mHandler = new Handler();
    private MultImgOcrHelper mMultImgOcrHelper;
    /**
     * Cached result of the finished check; once true, isAllFinish and isSelectAllFinish return it
     * without rescanning until setList recomputes it.
     */
    private boolean isAllFinish = false;
    private LoadPopupWindowImpl mLoadPopupWindowImpl;
    private boolean mShowDetails;
    /**
     * When set, a long press on a card starts a drag on that card's holder.
     */
    private ItemTouchHelper mItemTouchHelper;
    private ItemDragLiatener dragLiatener;

    public void setmItemTouchHelper(ItemTouchHelper mItemTouchHelper) {
        this.mItemTouchHelper = mItemTouchHelper;
    }

    public void setDragLiatener(ItemDragLiatener dragLiatener) {
        this.dragLiatener = dragLiatener;
    }

    /**
     * Scans mList and returns false at the first unfinished entity. A true result is stored in the
     * field and returned on later calls without a rescan.
     */
    public boolean isAllFinish() {
        if (isAllFinish) {
            return isAllFinish;
        }
        for (int i = 0; i < mList.size(); i++) {
            if (!mList.get(i).getIsFinished()) {
                isAllFinish = false;
                return isAllFinish;
            }
        }
        isAllFinish = true;
        return isAllFinish;
    }

    /**
     * Same check over getSelectListEntity(), which is the selection, or all of mList when nothing
     * is selected. A cached true from either method short-circuits this one, but a true found here
     * is not stored.
     */
    public boolean isSelectAllFinish() {
        if (isAllFinish) {
            return isAllFinish;
        }
        ArrayList<ImgDaoEntity> arrayList = getSelectListEntity();
        for (int i = 0; i < arrayList.size(); i++) {
            if (!arrayList.get(i).getIsFinished()) {
                isAllFinish = false;
                return false;
            }
        }
        return true;
    }

    /**
     * The list is kept by reference and changed in place. If null entries are dropped, the
     * project's stored image id list is rewritten to the ids that remain. Example: [a, null, b]
     * gives imgIdList [idA, idB], which is written back to the project.
     */
    public void setList(long projId, List<ImgDaoEntity> list) {
        // The database repair only runs for a non-empty list and a non-negative project id.
        if (list != null && list.size() > 0 && projId >= 0) {
            List<Long> imgIdList = new ArrayList<>();
            boolean isRemovedItem = false;
            Iterator<ImgDaoEntity> iterator = list.iterator();
            while (iterator.hasNext()) {
                ImgDaoEntity item = iterator.next();
                if (item == null) {
                    iterator.remove();
                    isRemovedItem = true;
                } else {
                    imgIdList.add(item.getId());
                }
            }
            if (isRemovedItem) {
                // Reached when every entry was null. The project is deleted, a toast is shown and
                // the hosting activity is finished, and the return skips the rest.
                if (list == null || list.size() <= 0) {
                    ImgProjDaoEntity imgProjDaoEntity = DaoDataOperateHelper.getInstance().querryImgProjByID(projId);
                    DaoDataOperateHelper.getInstance().delImgProj(imgProjDaoEntity);
                    ToastUtils.showNormal(mActivity.getString(R.string.invalidDocument));
                    mActivity.finish();
                    return;
                } else {
                    ImgProjDaoEntity imgProjDaoEntity = DaoDataOperateHelper.getInstance().querryImgProjByID(projId);
                    imgProjDaoEntity.setImgList(imgIdList);
                    DaoDataOperateHelper.getInstance().updateImgProj(imgProjDaoEntity);
                }
            }
        }

        // Starts as true and turns false at the first unfinished entity, so a null or empty list
        // counts as all finished.
        isAllFinish = true;
        mList = list;
        ArrayList<Integer> indexNullList = new ArrayList<>();
        for (int i = 0; mList != null && i < mList.size(); i++) {
            if (mList.get(i) == null) {
                indexNullList.add(i);
            } else if (!mList.get(i).getIsFinished()) {
                isAllFinish = false;
            }
        }
        // Null entries can only remain here when the first sweep was skipped, which happens when
        // projId was negative.
        for (Integer nullIndex : indexNullList) {
            mList.remove(nullIndex.intValue());
        }

        notifyDataSetChanged();
    }

    /**
     * For each unfinished entity, builds an ImgDaoBuilder keyed by the entity's position as a
     * string and calls toCompleteImgDaoEntity; finished entities are skipped. It neither rebinds
     * the views nor resets the cached finished flag.
     */
    public void checkFinish() {
        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                ImgDaoEntity imgDaoEntity = mList.get(i);
                if (!imgDaoEntity.getIsFinished()) {
                    ImgDaoBuilder imgDaoBuilder = new ImgDaoBuilder(imgDaoEntity, String.valueOf(i));
                    imgDaoBuilder.toCompleteImgDaoEntity();
                }
            }
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(ItemLongClickListener itemLongClickListener) {
        mItemLongClickListener = itemLongClickListener;
    }

    public void setSelect0Listener(Select0Listener select0Listener) {
        mSelect0Listener = select0Listener;
    }

    private MaterialDialog mDelingMaterialDialog;

    /**
     * The dialog is built once and then reused on later calls. It cannot be cancelled by the user;
     * it is hidden only in the result or error consumer.
     */
    public void delSelect(DelFinishBack delFinishBack) {
        if (mDelingMaterialDialog == null) {
            mDelingMaterialDialog = MaterialDialogUtils.showIndeterminateProgressDialog(mActivity, SDAppLication.getAppContext().getString(R.string.project_del_deling), true)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .autoDismiss(false)
                    .build();
        }
        if (mDelingMaterialDialog != null) {
            mDelingMaterialDialog.show();
        }
        // Deletion runs on a new thread. The UI toast, dialog hide, listener calls, list and
        // selection changes and notifyDataSetChanged happen in the consumers on the main thread.
        final List<ImgDaoEntity> removedList = new ArrayList<>();
        // removedList is filled on the worker thread and read by the consumers on the main thread
        // only after the emission, so each entity deleted so far is in it.
        Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                // Each selected entity is deleted and taken off its parent project's image list.
                // When that leaves the project empty, the project is removed from its folder and
                // deleted as well.
                for (ImgDaoEntity imgDaoEntity : mSelectList) {
                    if (imgDaoEntity == null) {
                        continue;
                    }
                    ImgProjDaoEntity imgProjDaoEntity = DaoDataOperateHelper.getInstance().querryImgProjByID(imgDaoEntity.getParentProjId());
                    DaoDataOperateHelper.getInstance().delImg(imgDaoEntity, true);
                    // Only entities whose project was found go into removedList, so an image
                    // without a project is deleted from the database but stays in mList.
                    if (imgProjDaoEntity != null) {
                        imgProjDaoEntity.removeImgFromList(imgDaoEntity);
                        removedList.add(imgDaoEntity);
                        if (imgProjDaoEntity.getImgList().size() <= 0) {
                            FloderDaoEntity floderDaoEntity = DaoDataOperateHelper.getInstance().querryFloderByID(imgProjDaoEntity.getParentFloderId());
                            floderDaoEntity.removeProjFromList(imgProjDaoEntity);
                            DaoDataOperateHelper.getInstance().updateFloder(floderDaoEntity);
                            DaoDataOperateHelper.getInstance().delImgProj(imgProjDaoEntity);
                        }
                        DaoDataOperateHelper.getInstance().updateImgProj(imgProjDaoEntity);
                    }
                }
                // A single emission marks the end of the loop; only the success consumer reacts to
                // it.
                e.onNext(1);
            }
        });
        Consumer<Integer> consumer = new Consumer<Integer>() {
            @Override
            public void accept(Integer s) throws Exception {
                if (mList != null) {
                    mList.removeAll(removedList);
                }
                // The selection is emptied before the select_0 callback, so it sees zero selected
                // items.
                mSelectList.clear();
                ToastUtils.showNormal("删除成功");
                MaterialDialogUtils.hideDialog(mDelingMaterialDialog);
                if (mSelect0Listener != null) {
                    mSelect0Listener.select_0();
                }
                notifyDataSetChanged();
                if (delFinishBack != null) {
                    delFinishBack.finish();
                }
            }
        };
        observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On failure, only the entities deleted before the error leave mList and the
                // selection. The rest stay selected, and no toast, select_0 or delFinishBack call
                // happens.
                if (mList != null) {
                    mList.removeAll(removedList);
                }
                mSelectList.removeAll(removedList);
                MaterialDialogUtils.hideDialog(mDelingMaterialDialog);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns the live selection list itself, so changes the caller makes change the adapter's
     * selection.
     */
    public List<ImgDaoEntity> getSelectListIndex() {
        return mSelectList;
    }

    /**
     * Returns a new list: the selection, or a copy of all of mList when nothing is selected.
     */
    public ArrayList<ImgDaoEntity> getSelectListEntity() {
        ArrayList<ImgDaoEntity> arrayList = new ArrayList<>();
        if (mSelectList.size() <= 0) {
            arrayList.addAll(mList);
        } else {
            for (ImgDaoEntity imgDaoEntity : mSelectList) {
                arrayList.add(imgDaoEntity);
            }
        }
        return arrayList;
    }

    public List<ImgDaoEntity> getRealSelectListEntity() {
        return mSelectList;
    }


    /**
     * Needs scanAllOCREntityFromNet to have run first, because the OCR helper is only created
     * there.
     */
    public void cancleScanALLOCR() {
        mMultImgOcrHelper.cancleOcr();
        mLoadPopupWindowImpl.dismiss();
    }

    /**
     * Takes the selection (or all entities when it is empty) in select mode, otherwise all of
     * mList, and keeps those not yet OCRed. Select mode is left first, which clears the selection.
     * The helper is created once and reused, with this adapter receiving its progress. Example: 5
     * entities, 2 already OCRed, not in select mode: the helper gets 3, and the popup says 3 in
     * total.
     */
    public void scanAllOCREntityFromNet() {
        List<ImgDaoEntity> totalList = new ArrayList<>();
        ArrayList<ImgDaoEntity> arrayList = new ArrayList<>();
        if (isSelectMode) {
            totalList.addAll(getSelectListEntity());
        } else {
            totalList.addAll(mList);
        }
        for (int i = 0; i < totalList.size(); i++) {
            if (!totalList.get(i).hasOcred()) {
                arrayList.add(totalList.get(i));
            }
        }
        setSelectMode(false);
        if (mMultImgOcrHelper == null) {
            mMultImgOcrHelper = new MultImgOcrHelper(mActivity);
            mMultImgOcrHelper.setMultOcrProgressBack(ProjectItemAdapter.this);
        }
        mMultImgOcrHelper.setList(arrayList);
        mMultImgOcrHelper.startOcr();
    }

    /**
     * Called on the saving thread, not the main thread.
     */
    public interface SaveFinishBack {
        public void finish();
    }

    /**
     * An empty selection is first filled with all of mList. A copy is then handed to the thread,
     * so later changes to the selection do not affect what gets saved. select_0 fires right away,
     * before any file is saved. After saving, finish is called and the shared selection is
     * cleared, both on the worker thread.
     */
    public void saveBmp2Gallery(SaveFinishBack saveFinishBack) {
        if (mSelectList.size() <= 0) {
            mSelectList.addAll(mList);
        }
        final ArrayList<ImgDaoEntity> tranSelectList = new ArrayList<>();
        tranSelectList.addAll(mSelectList);
        if (mSelect0Listener != null) {
            mSelect0Listener.select_0();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (ImgDaoEntity imgDaoEntity : tranSelectList) {
                    FileUtils.saveToAblum(mActivity, imgDaoEntity);
                }
                if (saveFinishBack != null) {
                    saveFinishBack.finish();
                }
                getSelectList().clear();
            }
        }).start();

    }

    public List<ImgDaoEntity> getList() {
        return mList;
    }

    /**
     * Leaving select mode also clears the selection and fires select_0; every call rebinds all
     * cards so the check marks and borders update.
     */
    public void setSelectMode(boolean is) {
        isSelectMode = is;
        if (!isSelectMode) {
            clearSelectList();
        }
        notifyDataSetChanged();
    }

    public boolean isSelectMode() {
        return isSelectMode;
    }

    /**
     * Clears and notifies the listener but does not rebind; clearSelectAll does both.
     */
    public void clearSelectList() {
        getSelectList().clear();
        if (mSelect0Listener != null) {
            mSelect0Listener.select_0();
        }
    }

    /**
     * width sets the card size for every holder, and padding adds height to the item root. The
     * popup is shown during batch OCR. The details flag is read from the config only here, so a
     * config change takes effect only with a new adapter.
     */
    public ProjectItemAdapter(final Activity activity, final int width, int padding, LoadPopupWindowImpl loadPopupWindowImpl) {
        mActivity = activity;
        mWidth = width;
        mLoadPopupWindowImpl = loadPopupWindowImpl;
        mPadding = padding;
        mSelectList = new ArrayList<>();
        mLayoutInflater = LayoutInflater.from(mActivity);
        mShowDetails = GKConfigController.getInstance().getConfig().getIsShowDetailed() == 1 ? true : false;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = mLayoutInflater.inflate(R.layout.item_projectitem, parent, false);
        ViewHolder viewHolder = new ViewHolder(rootView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A null entity leaves the holder exactly as it was last bound.
        final ImgDaoEntity imgDaoEntity = mList.get(position);
        if (imgDaoEntity == null) {
            return;
        }
        if (imgDaoEntity.getIsFinished()) {
            holder.layout_loading.setVisibility(View.GONE);
        } else {
            holder.layout_loading.setVisibility(View.VISIBLE);
        }
        // The signature joins the update date with the path, so an edited image gets a new cache
        // key even when its path is unchanged. The decode size, for example, is 300 by 300 / 158 *
        // 233 = 442 pixels when 100 dp is 300 px.
        String imgPath = imgDaoEntity.getUsefulImg();
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.img_holer_ver)
                .error(R.mipmap.img_holer_ver)
                .override(mMiniImgWidth, (int) (mMiniImgWidth * 1.0f / 158.0f * 233.0f))
                .signature(new ObjectKey(imgDaoEntity.getUpdateDate() + imgPath))
                .centerCrop();
        Glide.with(mActivity)
                .load(imgPath)
                .apply(options)
                .into(holder.iv_image);
        // Card-type OCR results show the card badge, other OCR results the plain badge, and
        // entities not yet OCRed show neither.
        if (imgDaoEntity.hasOcred()) {
            if (imgDaoEntity.isCard()) {
                holder.iv_cardOcr.setVisibility(View.VISIBLE);
                holder.iv_ocr.setVisibility(View.GONE);
            } else {
                holder.iv_cardOcr.setVisibility(View.GONE);
                holder.iv_ocr.setVisibility(View.VISIBLE);
            }
        } else {
            holder.iv_ocr.setVisibility(View.GONE);
            holder.iv_cardOcr.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(imgDaoEntity.getRemake())) {
            holder.iv_remake.setVisibility(View.GONE);
        } else {
            holder.iv_remake.setVisibility(View.VISIBLE);
            // The remark icon carries its text view as its plain tag, so onClick can fade that
            // view without the holder.
            holder.iv_remake.setTag(holder.tv_remake);
            holder.tv_remake.setText(imgDaoEntity.getRemake());
        }
        // Numbers the cards from 1 with two digits for the first nine: position 0 shows "01", 8
        // shows "09" and 9 shows "10".
        holder.tv_title.setText(position < 9 ? "0" + (position + 1) : (position + 1) + "");
        // In select mode each card shows a check icon: selected entities get the filled icon and a
        // green border, others the empty icon and the plain border.
        if (isSelectMode) {
            holder.cntv_select.getVisibility();
            int indx = mSelectList.indexOf(imgDaoEntity);

            if (holder.ivIsSeclect.getVisibility() != View.VISIBLE) {
                holder.ivIsSeclect.setVisibility(View.VISIBLE);
            }
            if (indx < 0) {
                holder.ivIsSeclect.setImageResource(R.mipmap.ic_project_unselect);
                holder.ivBgLayout.setBackgroundResource(R.drawable.shape_bord_line);
            } else {
                if (mSelectList.contains(imgDaoEntity)) {
                    holder.ivIsSeclect.setImageResource(R.mipmap.ic_project_select);
                    holder.ivBgLayout.setBackgroundResource(R.drawable.shape_bord_line_green);
                }
            }

        } else {
            if (holder.cntv_select.getVisibility() != View.GONE) {
                holder.cntv_select.setVisibility(View.GONE);
            }
            if (holder.ivIsSeclect.getVisibility() != View.GONE) {
                holder.ivIsSeclect.setVisibility(View.GONE);
            }
            holder.ivBgLayout.setBackgroundResource(R.drawable.shape_bord_line);
        }
        // The position stored under project_item_entity is read back by onClick and the long-click
        // handler to find the entity in mList. It stays correct only while each list change is
        // followed by a rebind, as every mutating method here does.
        holder.layout_main.setTag(R.id.project_item_entity, Integer.valueOf(position));
        holder.layout_main.setOnClickListener(this);
        holder.tv_remake.setTag(R.id.project_item_entity, Integer.valueOf(position));
        holder.iv_remake.setOnClickListener(this);
        holder.tv_remake.setOnClickListener(this);
        holder.iv_cardOcr.setTag(R.id.project_item_entity, Integer.valueOf(position));
        holder.iv_cardOcr.setOnClickListener(this);
        holder.iv_ocr.setTag(R.id.project_item_entity, Integer.valueOf(position));
        holder.iv_ocr.setOnClickListener(this);
        // Starts a drag before anything else, then applies the same toggle as onClick in select
        // mode but without a rebind. It passes the view stored under the project_item_select_view
        // tag to itemLongClick. Returning true consumes the event so no click follows.
        holder.layout_main.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mItemTouchHelper != null) {
                    mItemTouchHelper.startDrag(holder);
                }
                if (view.getId() == R.id.layout_project) {
                    Integer indx = (Integer) view.getTag(R.id.project_item_entity);
                    ImgDaoEntity imgDaoEntity = mList.get(indx);
                    if (isSelectMode) {
                        if (mSelectList.contains(imgDaoEntity)) {//删除
                            mSelectList.remove(imgDaoEntity);
                            CircleNumTextView circleNumTextView = (CircleNumTextView) view.getTag(R.id.project_item_select_view);
                            Log.e("RRRRRR", "onLongClick isSelectMode contains");
                            if (mItemLongClickListener != null) {
                                mItemLongClickListener.itemLongClick(circleNumTextView, indx, mSelectList);
                            }
                        } else {//添加
                            if (!mSelectList.contains(imgDaoEntity)) {
                                mSelectList.add(imgDaoEntity);
                            }
                            CircleNumTextView circleNumTextView = (CircleNumTextView) view.getTag(R.id.project_item_select_view);
                            Log.e("RRRRRR", "onLongClick isSelectMode");
                            if (mItemLongClickListener != null) {
                                mItemLongClickListener.itemLongClick(circleNumTextView, indx, mSelectList);
                            }
                        }
                    } else {
                        Log.e("RRRRRR", "onLongClick ");
                        CircleNumTextView circleNumTextView = (CircleNumTextView) view.getTag(R.id.project_item_select_view);
                        if (mItemLongClickListener != null) {
                            mItemLongClickListener.itemLongClick(circleNumTextView, indx, mSelectList);
                        }
                    }
                }
                return true;
            }
        });
        // Creation time and file size are worked out on every bind, from the stored timestamp and
        // the image path.
        if (mShowDetails) {
            holder.layout_detail.setVisibility(View.VISIBLE);
            holder.tv_createTime.setText(TimeUtils.stampToStr_yMdHm(imgDaoEntity.getCreateDate()));
            String fileSize = FileSizeUtil.getAutoFileOrFilesSize(imgDaoEntity.getUsefulImg());
            holder.tv_fileSize.setText(fileSize);
        } else {
            holder.layout_detail.setVisibility(View.GONE);
        }

    }


    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public void onClick(View view) {
        // The same listener instance serves the card, the remark icon, the remark text and both
        // OCR badges, so the view id picks the branch.
        int id = view.getId();
        if (id == R.id.layout_project) {
            Integer indx = (Integer) view.getTag(R.id.project_item_entity);
            // A tagged position outside mList is ignored instead of indexed.
            if (indx < 0 || indx >= mList.size()) {
                return;
            }
            ImgDaoEntity imgDaoEntity = mList.get(indx);
            // In select mode a click toggles membership and rebinds all cards; in both modes the
            // listener is told with toRemakeActivity false.
            if (isSelectMode) {
                if (mSelectList.contains(imgDaoEntity)) {//删除
                    mSelectList.remove(imgDaoEntity);
                    notifyDataSetChanged();
                    if (mItemClickListener != null) {
                        mItemClickListener.itemClick(view, indx, mSelectList, false);
                    }
                } else {//添加
                    if (!mSelectList.contains(imgDaoEntity)) {
                        mSelectList.add(imgDaoEntity);
                    }
                    notifyDataSetChanged();
                    if (mItemClickListener != null) {
                        mItemClickListener.itemClick(view, indx, mSelectList, false);
                    }
                }
            } else {
                if (mItemClickListener != null) {
                    mItemClickListener.itemClick(view, indx, mSelectList, false);
                }
            }
        } else if (id == R.id.iv_project_remake) {
            if (isSelectMode) {
                return;
            }
            // Fade-in makes the view visible when it starts and fade-out hides it when it ends, so
            // it stays shown for the whole animation.
            mViewRemake = (View) view.getTag();
            if (mViewRemake.getVisibility() == View.GONE) {
                ViewAnimationUtils.alpha(mViewRemake, 100, 0.0f, 1.0f, new ViewAnimationUtils.SimpleAnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        mViewRemake.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                ViewAnimationUtils.alpha(mViewRemake, 100, 1.0f, 0.0f, new ViewAnimationUtils.SimpleAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mViewRemake.setVisibility(View.GONE);
                    }
                });
            }
        } else if (id == R.id.tv_project_remake) {
            if (isSelectMode) {
                return;
            }
            // Unlike the card, a tap on the remark text reports toRemakeActivity true.
            Integer indx = (Integer) view.getTag(R.id.project_item_entity);
            if (mItemClickListener != null) {
                mItemClickListener.itemClick(view, indx, mSelectList, true);
            }
        } else if (id == R.id.iv_project_ocr || R.id.iv_project_iscardocr == id) {
            if (isSelectMode) {
                return;
            }
            // Both OCR badges hand the entity itself to showOcr; like the remark controls they do
            // nothing in select mode.
            Integer indx = (Integer) view.getTag(R.id.project_item_entity);
            if (mItemClickListener != null) {
                mItemClickListener.showOcr(view, indx, mList.get(indx));
            }
        }
    }

    private View mViewRemake;
    private Map<View, AnimatorSet> mAnimatorSetMap;

    /**
     * Called from a long press with the live selection list after any toggle.
     */
    public interface ItemLongClickListener {
        public void itemLongClick(CircleNumTextView circleNumTextView, int index, List<ImgDaoEntity> selectList);
    }

    /**
     * toRemakeActivity is true only for a tap on the remark text; showOcr is used only by the two
     * OCR badges.
     */
    public interface ItemClickListener {
        public void itemClick(View view, int index, List<ImgDaoEntity> selectList, boolean toRemakeActivity);

        public void showOcr(View view, int index, ImgDaoEntity entity);
    }

    /**
     * Compares sizes only, so it is also true for an empty mList.
     */
    public boolean isSelectAll() {
        return mSelectList.size() >= mList.size();
    }

    /**
     * Replaces the selection with a copy of mList in its current order; select_0 is not fired.
     */
    public void setSelectAll() {
        List<ImgDaoEntity> doList = new ArrayList<>();
        doList.addAll(mList);
        getSelectList().clear();
        mSelectList.addAll(doList);
        notifyDataSetChanged();
    }

    public void clearSelectAll() {
        getSelectList().clear();
        if (mSelect0Listener != null) {
            mSelect0Listener.select_0();
        }
        notifyDataSetChanged();
    }


    /**
     * Sizes are set once per holder from the adapter's width and padding: for mWidth 316 and
     * mPadding 20 the card is 316 by 466 and the root 486 high.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_ocr;
        ImageView iv_cardOcr;
        ImageView iv_image;
        ImageView iv_remake;
        TextView tv_title;
        TextView tv_remake;
        CircleNumTextView cntv_select;
        View layout_loading;
        View mViewRoot;
        ViewGroup layout_main;
        View layout_detail;
        TextView tv_fileSize;
        TextView tv_createTime;
        ImageView ivIsSeclect;
        RelativeLayout ivBgLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            mViewRoot = itemView.findViewById(R.id.layout_root);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_project_img);
            cntv_select = (CircleNumTextView) itemView.findViewById(R.id.cntv_project_select);
            iv_ocr = (ImageView) itemView.findViewById(R.id.iv_project_ocr);
            iv_cardOcr = (ImageView) itemView.findViewById(R.id.iv_project_iscardocr);
            iv_remake = (ImageView) itemView.findViewById(R.id.iv_project_remake);
            tv_remake = (TextView) itemView.findViewById(R.id.tv_project_remake);
            tv_title = (TextView) itemView.findViewById(R.id.tv_project_title);
            layout_loading = itemView.findViewById(R.id.layout_loading);
            layout_main = (ViewGroup) itemView.findViewById(R.id.layout_project);
            layout_detail = itemView.findViewById(R.id.layout_project_detail);
            tv_fileSize = (TextView) itemView.findViewById(R.id.tv_project_fileSize);
            tv_createTime = (TextView) itemView.findViewById(R.id.tv_project_createTime);
            ivBgLayout = itemView.findViewById(R.id.iv_project_img_layout);
            ivIsSeclect = itemView.findViewById(R.id.iv_project_isslect);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mWidth, (int) (mWidth * 1.0f / 158.0f * 233.0f));
            layout_main.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams layoutParamsRoot = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (mWidth * 1.0f / 158.0f * 233.0f) + mPadding);
            mViewRoot.setLayoutParams(layoutParamsRoot);
        }

    }

    /**
     * Fired when the selection is emptied by clearSelectList, clearSelectAll or a successful
     * delSelect, and at the start of saveBmp2Gallery.
     */
    public interface Select0Listener {
        public void select_0();
    }

    /**
     * After onDestroy this returns a new empty list, so clear() calls made through it change
     * nothing.
     */
    private synchronized List<ImgDaoEntity> getSelectList() {
        if (mSelectList != null) {
            return mSelectList;
        } else {
            return new ArrayList<ImgDaoEntity>();
        }
    }


    /**
     * Drops the references and stops the OCR helper. With mList and mSelectList null, binding or
     * any selection method would fail afterwards.
     */
    public synchronized void onDestroy() {
        mActivity = null;
        mList = null;
        mItemClickListener = null;
        mItemLongClickListener = null;
        mSelect0Listener = null;
        mSelectList = null;
        mLayoutInflater = null;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mMultImgOcrHelper != null) {
            mMultImgOcrHelper.onDestory();
            mMultImgOcrHelper = null;
        }
    }

    /**
     * Toggles the entity at indx without a rebind, leaving the view update to the caller; outside
     * select mode it does nothing.
     */
    public void selectIndex(int indx, CircleNumTextView circleNumTextView) {
        ImgDaoEntity imgDaoEntity = mList.get(indx);
        if (isSelectMode) {
            if (mSelectList.contains(imgDaoEntity)) {//删除
                mSelectList.remove(imgDaoEntity);
                if (mItemClickListener != null) {
                    mItemClickListener.itemClick(circleNumTextView, indx, mSelectList, false);
                }
            } else {//添加
                if (!mSelectList.contains(imgDaoEntity)) {
                    mSelectList.add(imgDaoEntity);
                }
                if (mItemClickListener != null) {
                    mItemClickListener.itemClick(circleNumTextView, indx, mSelectList, false);
                }
            }
        }
    }

    @Override
    public void multOcrStart() {
        mLoadPopupWindowImpl.show();
        // The count is the number of entities handed to the helper, i.e. those not yet OCRed.
        mLoadPopupWindowImpl.setProgressTitle("开始识别，共 " + mMultImgOcrHelper.getList().size() + " 张");
        mLoadPopupWindowImpl.showAd();
    }

    @Override
    public void multOcrIndexStart(int i, int i1, int i2, int i3) {
        // i is zero-based, so the first of three images shows "第 1 张，共 3 张".
        mLoadPopupWindowImpl.setProgressTitle("第 " + (i + 1) + " 张，共 " + mMultImgOcrHelper.getList().size() + " 张");
    }

    @Override
    public void multOcrIndexFinish(int i, int i1, int i2, int i3, boolean b) {
    }

    /**
     * Dismisses the popup, toasts the success and failure counts and rebinds so the new OCR badges
     * appear.
     */
    @Override
    public void multOcrFinish(int successCount, int failCount) {
        mLoadPopupWindowImpl.setProgressTitle("识别完成");
        mLoadPopupWindowImpl.dismiss();
        ToastUtils.showNormal("识别完成，" + successCount + "张识别成功，" + failCount + "张识别失败");
        notifyDataSetChanged();
    }

    @Override
    public void onItemFinish() {
        // Passes the live mList in its dragged order.
        Log.e("RRRRRR", "onItemFinish");
        if (dragLiatener != null) {
            dragLiatener.itemFinishDrag(mList);
        }
    }

    @Override
    public void onItemSelected() {

    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // toPosition is clamped to the last index only when fromPosition is within the list, and a
        // negative fromPosition stops the move.
        Log.e("RRRRRR", "fromPosition=" + fromPosition + "   toPosition=" + toPosition);
        //只需要更改ArrayList集合的位置就可以完成Item点位交换
        if (mList != null && mList.size() > 0) {
            if (mList.size() > fromPosition) {
                if (toPosition >= mList.size()) {
                    toPosition = mList.size() - 1;
                }
                if (fromPosition < 0) {
                    return;
                }
            }
        }
        Collections.swap(mList, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        // Titles depend on position, so every card from the lower of the two positions is rebound.
        // Moving 4 to 2 rebinds from 2, which shows "03" again for the moved entity.
        if (fromPosition > toPosition) {
            notifyItemRangeChanged(toPosition, mList.size());
        } else {
            notifyItemRangeChanged(fromPosition, mList.size());
        }
    }

    /**
     * Receives the adapter's live list after a drag ends.
     */
    public interface ItemDragLiatener {
        void itemFinishDrag(List<ImgDaoEntity> mList);
    }

    /**
     * Called on the main thread after a successful delete only.
     */
    public interface DelFinishBack {
        public void finish();
    }
}
