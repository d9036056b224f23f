/*
 * Drives a grid of page thumbnails for one document project, binding each ImgDaoEntity to a tile
 * with loading, OCR, remark and selection indicators. Two lists are shared by every method: mList
 * holds the pages in display order, and mSelectList holds the chosen pages in the order they were
 * picked. Select mode changes what a tile tap does: outside it, taps open the page; inside it,
 * taps toggle selection. Delete, save-to-gallery and multi-page OCR work off the main thread and
 * report back through callbacks and a rebind; save and OCR fall back to every page when nothing is
 * selected. setList must run before binding, drag moves reorder mList in place, and onDestroy
 * drops all state.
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

public class ImgBrowItemAdapter extends RecyclerView.Adapter<ImgBrowItemAdapter.ViewHolder> implements View.OnClickListener, MultImgOcrHelper.MultOcrProgressBack , OnItemMoveListener, OnDragVHListener {

    /**
     * Host callbacks: each one is null-checked before use and cleared in onDestroy.
     */
    private ItemClickListener mItemClickListener;
    private ItemLongClickListener mItemLongClickListener;
    private Select0Listener mSelect0Listener;
    /**
     * When true, a tile tap toggles that page in mSelectList and shows the check mark, while the
     * remark and OCR icons ignore taps.
     */
    private boolean isSelectMode = false;
    private Activity mActivity;
    /**
     * Holds the caller's list itself, not a copy, so setList's null stripping and drag swaps also
     * change the caller's list. It is null before setList and after onDestroy.
     */
    private List<ImgDaoEntity> mList;
    /**
     * Tile width in pixels from the caller; ViewHolder derives the tile height from it at a
     * 158:233 ratio.
     */
    private int mWidth = 0;
    /**
     * Decode width for Glide thumbnails: 100dp in pixels, with the height following the same
     * 158:233 ratio.
     */
    private int mMiniImgWidth = Utils.dip2px(100);
    /**
     * Extra pixels added under each tile's root height, giving the gap between rows.
     */
    private int mPadding = 0;
    /**
     * Membership is tested with contains/indexOf, so it relies on ImgDaoEntity equality. The order
     * of entries is the order in which pages were picked.
     */
    private List<ImgDaoEntity> mSelectList;
    private LayoutInflater mLayoutInflater;
    private Handler mHandler = new Handler();
    private Map<View, AnimatorSet> mAnimatorSetMap;
    private LoadPopupWindowImpl mLoadPopupWindowImpl;
    /**
     * Cached result of the finished check. Once it is true, isAllFinish and isSelectAllFinish
     * return true without rescanning; setList recomputes it.
     */
    private boolean isAllFinish = false;
    /**
     * Read once in the constructor; when set, each tile also shows its creation time and file
     * size.
     */
    private boolean mShowDetails;
    /**
     * Built on the first delSelect and reused by every later delete.
     */
    private MaterialDialog mDelingMaterialDialog;
    /**
     * Created on the first scanAllOCREntityFromNet; cancleScanALLOCR and the progress callbacks
     * rely on it existing.
     */
    private MultImgOcrHelper mMultImgOcrHelper;

    public void setmItemTouchHelper(ItemTouchHelper mItemTouchHelper) {
        this.mItemTouchHelper = mItemTouchHelper;
    }

    private ItemTouchHelper mItemTouchHelper;


    /**
     * Receives the whole reordered mList when a drag ends.
     */
    private ItemDragLiatener dragLiatener;

    public void setDragLiatener(ItemDragLiatener dragLiatener) {
        this.dragLiatener = dragLiatener;
    }

    /**
     * The config flag is copied here, so a later change to the detail setting does not reach an
     * adapter that already exists.
     */
    public ImgBrowItemAdapter(Activity act, int width, int padding, LoadPopupWindowImpl popupWindowImpl) {
        this.mActivity = act;
        this.mWidth = width;
        this.mLoadPopupWindowImpl = popupWindowImpl;
        this.mPadding = padding;
        this.mSelectList = new ArrayList<>();
        this.mLayoutInflater = LayoutInflater.from(this.mActivity);
        this.mShowDetails = GKConfigController.getInstance().getConfig().getIsShowDetailed() == 1;
    }

    /**
     * Stops at the first page that is not finished. For example, with three pages of which the
     * second is unfinished, it returns false after two checks. mList must already be set.
     */
    public boolean isAllFinish() {
        if (isAllFinish) return true;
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
     * Checks the selected pages, or every page when nothing is selected (via getSelectListEntity).
     * Only a false result is written to the cache here.
     */
    public boolean isSelectAllFinish() {
        if (isAllFinish) return true;
        ArrayList<ImgDaoEntity> selectList = getSelectListEntity();
        for (int i = 0; i < selectList.size(); i++) {
            if (!selectList.get(i).getIsFinished()) {
                isAllFinish = false;
                return isAllFinish;
            }
        }
        return true;
    }

    /**
     * When the list is non-empty and the project ID is non-negative, null pages are removed from
     * the list in place. If any were removed, the project's stored page-ID list is rewritten from
     * the pages that remain. The finished flag is then recomputed and the grid rebound.
     */
    public void setList(long projectId, List<ImgDaoEntity> list) {
        // With a negative project ID or an empty list, storage is not touched; the null sweep
        // further down still runs.
        if (list != null && list.size() > 0 && projectId >= 0) {
            List<Long> longList = new ArrayList<>();
            boolean isdel = false;
            Iterator<ImgDaoEntity> iterator = list.iterator();
            while (iterator.hasNext()) {
                ImgDaoEntity dto = iterator.next();
                if (dto == null) {
                    iterator.remove();
                    isdel = true;
                } else {
                    longList.add(dto.getId());
                }
            }
            if (isdel) {
                // Reached when every page was null. The project is deleted, the user is told and
                // the activity closes, and the early return skips binding.
                if (list == null || list.size() <= 0) {
                    DaoDataOperateHelper.getInstance().delImgProj(DaoDataOperateHelper.getInstance().querryImgProjByID(projectId));
                    ToastUtils.showNormal(mActivity.getString(R.string.invalidDocument));
                    mActivity.finish();
                    return;
                }
                // The IDs are collected in list order while iterating, so the stored project order
                // matches the displayed order.
                ImgProjDaoEntity projDao = DaoDataOperateHelper.getInstance().querryImgProjByID(projectId);
                projDao.setImgList(longList);
                DaoDataOperateHelper.getInstance().updateImgProj(projDao);
            }
        }
        // Starts true and flips to false at the first unfinished page; an empty list leaves it
        // true.
        isAllFinish = true;
        mList = list;
        // A second null sweep, which is the only one that runs when the storage block above was
        // skipped.
        ArrayList<Integer> removeList = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i) == null) {
                //删除销毁的图
                removeList.add(i);
            } else {
                if (!mList.get(i).getIsFinished()) {
                    isAllFinish = false;
                }
            }
        }
        for (Integer integer : removeList) {
            mList.remove(integer.intValue());
        }
        notifyDataSetChanged();
    }

    /**
     * For each page that is not finished, an ImgDaoBuilder is made with the page and its position
     * as a string (for example "0" for the first page) and asked to complete it. Finished pages
     * are skipped.
     */
    public void checkFinish() {
        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                ImgDaoEntity dto = mList.get(i);
                if (!dto.getIsFinished()) {
                    ImgDaoBuilder imgDaoBuilder = new ImgDaoBuilder(dto, String.valueOf(i));
                    imgDaoBuilder.toCompleteImgDaoEntity();
                }
            }
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(ItemLongClickListener itemLongClickListener) {
        this.mItemLongClickListener = itemLongClickListener;
    }

    public void setSelect0Listener(Select0Listener select0Listener) {
        this.mSelect0Listener = select0Listener;
    }

    /**
     * Every tile inflates the same layout; sizing is applied in the ViewHolder constructor.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_projectitem, parent, false));
    }

    /**
     * Deletes every selected page from storage on a new thread, then reports back on the main
     * thread. The progress dialog is built once and reused; it cannot be cancelled or dismissed by
     * touch, so it stays up until the success or error callback hides it.
     */
    public void delSelect(final DelFinishBack finishBack) {
        if (mDelingMaterialDialog == null) {
            mDelingMaterialDialog = MaterialDialogUtils.showIndeterminateProgressDialog(mActivity,
                    SDAppLication.getAppContext().getString(R.string.project_del_deling), true)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .autoDismiss(false)
                    .build();
        }
        if (mDelingMaterialDialog != null) {
            mDelingMaterialDialog.show();
        }
        // Collects only the pages whose project record was found. Both result handlers remove
        // exactly these pages from mList.
        final List<ImgDaoEntity> removedList = new ArrayList<>();
        Observable
                .create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                        // Only storage is changed on this worker thread; mList and mSelectList
                        // are updated afterwards on the main thread, followed by
                        // notifyDataSetChanged.
                        for (ImgDaoEntity mSelectDto : mSelectList) {
                            if (mSelectDto == null) continue;
                            // The project is looked up before the page is deleted, so its page
                            // list can still be edited afterwards.
                            ImgProjDaoEntity imgProjDaoEntity = DaoDataOperateHelper.getInstance().querryImgProjByID(mSelectDto.getParentProjId());
                            DaoDataOperateHelper.getInstance().delImg(mSelectDto, true);
                            if (imgProjDaoEntity != null) {
                                imgProjDaoEntity.removeImgFromList(mSelectDto);
                                removedList.add(mSelectDto);
                                // Once the project's last page is removed, the project is detached
                                // from its parent folder, the folder is saved, and the project
                                // record is deleted.
                                if (imgProjDaoEntity.getImgList().size() <= 0) {
                                    FloderDaoEntity imgFloderDaoEntity = DaoDataOperateHelper.getInstance().querryFloderByID(imgProjDaoEntity.getParentFloderId());
                                    imgFloderDaoEntity.removeProjFromList(imgProjDaoEntity);
                                    DaoDataOperateHelper.getInstance().updateFloder(imgFloderDaoEntity);
                                    DaoDataOperateHelper.getInstance().delImgProj(imgProjDaoEntity);
                                }
                                DaoDataOperateHelper.getInstance().updateImgProj(imgProjDaoEntity);
                            }
                        }
                        // emitter.onNext is the only signal sent; an exception in the loop
                        // reaches the error consumer, which hides the dialog.
                        emitter.onNext(1);
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // Success clears the whole selection, including any selected pages whose
                        // project was not found and that stay in mList.
                        mList.removeAll(removedList);
                        mSelectList.clear();
                        ToastUtils.showNormal("删除成功");
                        MaterialDialogUtils.hideDialog(mDelingMaterialDialog);
                        // Tells the host that the selection is now empty.
                        if (mSelect0Listener != null) mSelect0Listener.select_0();
                        ImgBrowItemAdapter.this.notifyDataSetChanged();
                        if (finishBack != null) {
                            finishBack.finish();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On error, only the pages already handled leave mList and the selection;
                        // the rest stay selected.
                        mList.removeAll(removedList);
                        mSelectList.removeAll(removedList);
                        MaterialDialogUtils.hideDialog(mDelingMaterialDialog);
                        ImgBrowItemAdapter.this.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Returns the live selection list, not a copy, so changes made by the caller affect the
     * adapter.
     */
    public List<ImgDaoEntity> getSelectListIndex() {
        return mSelectList;
    }

    /**
     * Returns a new list: the selection in pick order, or every page when nothing is selected.
     */
    public ArrayList<ImgDaoEntity> getSelectListEntity() {
        ArrayList<ImgDaoEntity> imgDaoEntities = new ArrayList<>();
        if (mSelectList.size() <= 0) {
            imgDaoEntities.addAll(mList);
        } else {
            for (ImgDaoEntity imgDaoEntity : mSelectList) {
                imgDaoEntities.add(imgDaoEntity);
            }
        }
        return imgDaoEntities;
    }

    /**
     * Returns the live selection with no fall back to every page, unlike getSelectListEntity.
     */
    public List<ImgDaoEntity> getRealSelectListEntity() {
        return mSelectList;
    }

    /**
     * Needs scanAllOCREntityFromNet to have run, since the helper is created there.
     */
    public void cancleScanALLOCR() {
        mMultImgOcrHelper.cancleOcr();
        mLoadPopupWindowImpl.dismiss();
    }

    /**
     * In select mode this takes the selection, or every page if none is picked; otherwise it takes
     * every page. Pages that already have OCR results are dropped. For example, with five pages of
     * which two have results, the helper receives three and the start title reports 3.
     */
    public void scanAllOCREntityFromNet() {
        ArrayList<ImgDaoEntity> imgDaoEntities = new ArrayList<>();
        ArrayList<ImgDaoEntity> imgListEntity = new ArrayList<>();
        if (isSelectMode) {
            imgDaoEntities.addAll(getSelectListEntity());
        } else {
            imgDaoEntities.addAll(mList);

        }
        for (int i = 0; i < imgDaoEntities.size(); i++) {
            ImgDaoEntity imgDaoEntity = imgDaoEntities.get(i);
            if (imgDaoEntity.hasOcred()) continue;
            imgListEntity.add(imgDaoEntities.get(i));
        }
        //ocr
        setSelectMode(false);
        // One helper serves every run, with this adapter registered as its progress callback.
        if (mMultImgOcrHelper == null) {
            mMultImgOcrHelper = new MultImgOcrHelper(mActivity);
            mMultImgOcrHelper.setMultOcrProgressBack(this);
        }
        mMultImgOcrHelper.setList(imgListEntity);
        mMultImgOcrHelper.startOcr();
    }

    public interface SaveFinishBack {
        void finish();
    }

    public interface DelFinishBack {
        void finish();
    }

    /**
     * An empty selection is first filled with every page, so saving with nothing selected saves
     * the whole project. The worker iterates a snapshot, so later changes to the selection do not
     * affect it. finishBack and the final clear run on that worker thread, not on the main thread.
     */
    public void saveBmp2Gallery(SaveFinishBack finishBack) {
        if (mSelectList.size() <= 0) {
            mSelectList.addAll(mList);
        }
        final ArrayList<ImgDaoEntity> tranSelectList = new ArrayList<>();
        tranSelectList.addAll(mSelectList);
        if (mSelect0Listener != null) mSelect0Listener.select_0();
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (ImgDaoEntity imgDaoEntity : tranSelectList) {
                    FileUtils.saveToAblum(mActivity, imgDaoEntity);
                }
                if (finishBack != null) {
                    finishBack.finish();
                }
                getSelectList().clear();
            }
        }).start();
    }

    public List<ImgDaoEntity> getList() {
        return this.mList;
    }

    /**
     * Leaving select mode also empties the selection; either way every tile is rebound so the
     * check marks show or hide.
     */
    public void setSelectMode(boolean selectMode) {
        this.isSelectMode = selectMode;
        if (!isSelectMode) {
            clearSelectList();
        }
        this.notifyDataSetChanged();
    }

    public boolean isSelectMode() {
        return isSelectMode;
    }

    /**
     * Does not rebind; clearSelectAll adds the rebind.
     */
    public void clearSelectList() {
        getSelectList().clear();
        if (mSelect0Listener != null) mSelect0Listener.select_0();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A null entry returns early and leaves the recycled view showing whatever it last held.
        final ImgDaoEntity imgDaoEntity = mList.get(position);
        if (imgDaoEntity == null) return;
        if (imgDaoEntity.getIsFinished()) {
            //加载完毕 显示按钮
            holder.layout_loading.setVisibility(View.GONE);
        } else {
            //加载中
            holder.layout_loading.setVisibility(View.VISIBLE);
        }
        // The signature joins the update date and the path, so an edited page saved at the same
        // path still reloads instead of coming from the cache.
        String imgPath1 = imgDaoEntity.getUsefulImg();
        // The height is width / 158 * 233, so a 300px decode width gives 300 / 158 * 233 ≈ 442.4,
        // truncated to 442px.
        RequestOptions myOptions1 = new RequestOptions()
                .placeholder(R.mipmap.img_holer_ver)
                .error(R.mipmap.img_holer_ver)
                .override(mMiniImgWidth, (int) (mMiniImgWidth * 1.f / 158 * 233))
                .signature(new ObjectKey(imgDaoEntity.getUpdateDate() + imgPath1))
                .centerCrop();
        Glide.with(mActivity)
                .load(imgPath1)
                .apply(myOptions1)
                .into(holder.iv_image);

        // Already-OCR'd pages show either the card icon or the text icon, never both; other pages
        // hide both.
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
        // The remark icon carries the remark text view as its tag so the click handler can fade
        // it. When a remark exists, the text's own visibility is left as the icon last set it.
        if (TextUtils.isEmpty(imgDaoEntity.getRemake())) {
            holder.iv_remake.setVisibility(View.GONE);
            holder.tv_remake.setVisibility(View.GONE);
        } else {
            holder.iv_remake.setVisibility(View.VISIBLE);
            holder.iv_remake.setTag(holder.tv_remake);
            holder.tv_remake.setText(imgDaoEntity.getRemake());
        }
        // Positions are shown 1-based, padded to two digits below 10: position 0 shows 01, 9 shows
        // 10, 99 shows 100.
        holder.tv_title.setText(position + 1 < 10 ? "0" + (position + 1) + "" : (position + 1) + "");
        if (isSelectMode) {
            // Only the sign of the index matters: negative means unselected.
            int number = mSelectList.indexOf(imgDaoEntity);
            if (holder.ivIsSeclect.getVisibility() != View.VISIBLE) {
                holder.ivIsSeclect.setVisibility(View.VISIBLE);

            }
            if (number < 0) {
                holder.ivIsSeclect.setImageResource(R.mipmap.ic_project_unselect);
                holder.ivBgLayout.setBackgroundResource(R.drawable.shape_bord_line);
            } else {
                if (mSelectList.contains(imgDaoEntity)) {
                    holder.ivIsSeclect.setImageResource(R.mipmap.ic_project_select);
                    holder.ivBgLayout.setBackgroundResource(R.drawable.shape_bord_line_green);
                }
            }
        } else {
            // Outside select mode both selection markers are hidden and the border resets. Inside
            // it, cntv_select's visibility is not touched here.
            if (holder.cntv_select.getVisibility() != View.GONE) {
                holder.cntv_select.setVisibility(View.GONE);
            }
            if (holder.ivIsSeclect.getVisibility() != View.GONE) {
                holder.ivIsSeclect.setVisibility(View.GONE);
            }
            holder.ivBgLayout.setBackgroundResource(R.drawable.shape_bord_line);
        }
        // The position stored at bind time is what onClick and onLongClick read. onItemMove's
        // range notify rebinds the moved tiles so these tags match again.
        holder.layout_main.setTag(R.id.project_item_entity, position);
        holder.layout_main.setOnClickListener(this);
        holder.tv_remake.setTag(R.id.project_item_entity, position);
        holder.iv_remake.setOnClickListener(this);
        holder.tv_remake.setOnClickListener(this);

        holder.iv_cardOcr.setTag(R.id.project_item_entity, position);
        holder.iv_cardOcr.setOnClickListener(this);
        holder.iv_ocr.setTag(R.id.project_item_entity, position);
        holder.iv_ocr.setOnClickListener(this);
        // Always consumes the long press. In select mode it toggles the page in the selection
        // without rebinding; in both modes it hands the view stored under the select-view tag, the
        // position and the live selection to the listener.
        holder.layout_main.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (v.getId() == R.id.layout_project) {
                    Integer pos = (Integer) v.getTag(R.id.project_item_entity);
                    ImgDaoEntity projectItemDto = mList.get(pos);
                    if (isSelectMode) {
                        if (mSelectList.contains(projectItemDto)) {
                            mSelectList.remove(projectItemDto);
                            CircleNumTextView cna = (CircleNumTextView) v.getTag(R.id.project_item_select_view);
                            Log.e("RRRRRR", "onLongClick isSelectMode contains");
                            if (mItemLongClickListener != null)
                                mItemLongClickListener.itemLongClick(cna, pos, mSelectList);
                        } else {
                            if (!mSelectList.contains(projectItemDto)) mSelectList.add(projectItemDto);
                            CircleNumTextView cna = (CircleNumTextView) v.getTag(R.id.project_item_select_view);
                            Log.e("RRRRRR", "onLongClick isSelectMode");
                            if (mItemLongClickListener != null)
                                mItemLongClickListener.itemLongClick(cna, pos, mSelectList);
                        }
                    } else {
                        Log.e("RRRRRR", "onLongClick ");
                        CircleNumTextView cna = (CircleNumTextView) v.getTag(R.id.project_item_select_view);
                        if (mItemLongClickListener != null)
                            mItemLongClickListener.itemLongClick(cna, pos, mSelectList);
                    }
                }
                return true;
            }
        });

        // The time comes from the page's creation stamp, and the size is that of its current image
        // file.
        if (mShowDetails) {
            holder.layout_detail.setVisibility(View.VISIBLE);
            holder.tv_createTime.setText(TimeUtils.stampToStr_yMdHm(imgDaoEntity.getCreateDate()));
            holder.tv_fileSize.setText(FileSizeUtil.getAutoFileOrFilesSize(imgDaoEntity.getUsefulImg()));
        } else {
            holder.layout_detail.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 before setList and after onDestroy, when mList is null.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view ID: the tile body, the remark icon, the remark text, or either
        // OCR icon.
        int id = v.getId();
        if (id == R.id.layout_project) {
            Integer pos = (Integer) v.getTag(R.id.project_item_entity);
            // Guards against a stale position tag pointing past the end, for example after a
            // delete shrank the list.
            if (pos < 0 || pos >= mList.size()) return;
            ImgDaoEntity projectItemDto = mList.get(pos);

            if (isSelectMode) {
                if (mSelectList.contains(projectItemDto)) {
                    mSelectList.remove(projectItemDto);
                    // Rebinds before notifying the listener, so the check marks are already
                    // updated when the listener reads the selection.
                    this.notifyDataSetChanged();
                    if (mItemClickListener != null)
                        mItemClickListener.itemClick(v, pos, mSelectList, false);
                } else {
                    if (!mSelectList.contains(projectItemDto)) mSelectList.add(projectItemDto);
                    this.notifyDataSetChanged();
                    if (mItemClickListener != null)
                        mItemClickListener.itemClick(v, pos, mSelectList, false);
                }
            } else {
                if (mItemClickListener != null)
                    mItemClickListener.itemClick(v, pos, mSelectList, false);
            }
        } else if (id == R.id.iv_project_remake) {
            if (isSelectMode) return;
            // The animation listeners read this field when they fire, not a local copy, so it must
            // still point at the remark view then.
            mViewRemake = (View) v.getTag();
            if (mViewRemake.getVisibility() == View.GONE) {
                // A 100ms fade. The view becomes visible at the start of a fade-in and is hidden
                // only at the end of a fade-out, so it never disappears mid-fade.
                ViewAnimationUtils.alpha(mViewRemake, 100, 0.f, 1.f, new ViewAnimationUtils.SimpleAnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        mViewRemake.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                ViewAnimationUtils.alpha(mViewRemake, 100, 1.f, 0.f, new ViewAnimationUtils.SimpleAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mViewRemake.setVisibility(View.GONE);
                    }
                });
            }
        } else if (id == R.id.tv_project_remake) {
            if (isSelectMode) return;
            Integer pos = (Integer) v.getTag(R.id.project_item_entity);
            // The remark text reports with the remake flag set to true, unlike a tile tap.
            if (mItemClickListener != null)
                mItemClickListener.itemClick(v, pos, mSelectList, true);
        } else if (id == R.id.iv_project_ocr || R.id.iv_project_iscardocr == id) {
            if (isSelectMode) return;
            Integer pos = (Integer) v.getTag(R.id.project_item_entity);
            if (mItemClickListener != null)
                mItemClickListener.showOcr(v, pos, mList.get(pos));
        }
    }

    private View mViewRemake;

    public boolean isSelectAll() {
        // Compares sizes only. For example, 4 selected of 4 pages is true, and an empty list with
        // an empty selection is also true.
        return mSelectList.size() >= mList.size();
    }

    public void setSelectAll() {
        // Copies the pages first, then replaces the selection, so the selection ends up in display
        // order.
        List<ImgDaoEntity> copyTmp = new ArrayList<>();
        copyTmp.addAll(mList);
        getSelectList().clear();
        mSelectList.addAll(copyTmp);
        this.notifyDataSetChanged();
    }

    public void clearSelectAll() {
        clearSelectList();
        this.notifyDataSetChanged();
    }

    /**
     * Shares the adapter's monitor with onDestroy. After mSelectList is nulled it returns a new
     * empty list, so clear calls on it change nothing.
     */
    synchronized private List<ImgDaoEntity> getSelectList() {
        if (mSelectList != null) {
            return mSelectList;
        } else {
            return new ArrayList<>();
        }
    }


    /**
     * Applies the same toggle as a tile tap but does not rebind, and does nothing outside select
     * mode.
     */
    public void selectIndex(int index, CircleNumTextView view) {
        ImgDaoEntity projectItemDto = mList.get(index);
        if (isSelectMode) {
            if (mSelectList.contains(projectItemDto)) {
                mSelectList.remove(projectItemDto);
                if (mItemClickListener != null)
                    mItemClickListener.itemClick(view, index, mSelectList, false);
            } else {
                if (!mSelectList.contains(projectItemDto)) mSelectList.add(projectItemDto);
                if (mItemClickListener != null)
                    mItemClickListener.itemClick(view, index, mSelectList, false);
            }
        }
    }


    @Override
    public void multOcrStart() {
        mLoadPopupWindowImpl.show();
        mLoadPopupWindowImpl.setProgressTitle("开始识别，共 " + mMultImgOcrHelper.getList().size() + " 张");
        mLoadPopupWindowImpl.showAd();
    }

    @Override
    public void multOcrIndexStart(int index, int indexStatus, int total, int curTotal) {
        // The index is 0-based and shown 1-based: index 2 of 5 reads as the 3rd of 5.
        mLoadPopupWindowImpl.setProgressTitle("第 " + (index + 1) + " 张，共 " + mMultImgOcrHelper.getList().size() + " 张");
    }

    @Override
    public void multOcrIndexFinish(int index, int indexStatus, int total, int curTotal, boolean isSuccess) {
    }

    @Override
    public void multOcrFinish(int successCount, int failCount) {
        // Closes the popup, reports the success and failure counts, and rebinds so the new OCR
        // badges appear.
        mLoadPopupWindowImpl.setProgressTitle("识别完成");
        mLoadPopupWindowImpl.dismiss();
        ToastUtils.showNormal("识别完成，" + successCount + "张识别成功，" + failCount + "张识别失败");
        ImgBrowItemAdapter.this.notifyDataSetChanged();
    }
    /**
     * Nulls the list, selection, inflater, activity and listeners, clears queued handler messages,
     * and shuts down the OCR helper. Later calls that read mList or mSelectList directly would
     * fail.
     */
    public synchronized void onDestroy() {
        this.mActivity = null;
        this.mList = null;
        this.mItemClickListener = null;
        this.mItemLongClickListener = null;
        this.mSelect0Listener = null;
        this.mSelectList = null;
        this.mLayoutInflater = null;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            this.mHandler = null;
        }
        if (mMultImgOcrHelper != null) {
            mMultImgOcrHelper.onDestory();
            this.mMultImgOcrHelper = null;
        }

    }


    /**
     * Sizes each tile once at creation. The tile is mWidth wide and mWidth / 158 * 233 tall, and
     * the root spans the parent's width and is that height plus mPadding. For example, mWidth 316
     * gives a 466px tile.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View mViewRoot;
        ImageView iv_image;
        CircleNumTextView cntv_select;
        ImageView iv_ocr;
        ImageView iv_cardOcr;
        ImageView iv_remake;
        TextView tv_remake;
        TextView tv_title;
        View layout_loading;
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
            ivIsSeclect = (ImageView) itemView.findViewById(R.id.iv_project_isslect);
            ivBgLayout = (RelativeLayout) itemView.findViewById(R.id.iv_project_img_layout);
            FrameLayout.LayoutParams folderLayoutParams = new FrameLayout.LayoutParams(mWidth, (int) (mWidth * 1.f / 158 * 233));
            layout_main.setLayoutParams(folderLayoutParams);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (mWidth * 1.f / 158 * 233) + mPadding);
            mViewRoot.setLayoutParams(layoutParams);
        }
    }

    /**
     * Host hooks for taps. itemClick receives the live selection and a flag that is true only for
     * the remark text; showOcr receives the page whose OCR icon was tapped.
     */
    public interface ItemClickListener {
        void itemClick(View v, int position, List<ImgDaoEntity> selectList, boolean remake);

        void showOcr(View v, int position, ImgDaoEntity entity);

    }

    /**
     * Receives the view stored under the select-view tag, the position and the live selection on
     * every long press.
     */
    public interface ItemLongClickListener {
        void itemLongClick(CircleNumTextView v, int position, List<ImgDaoEntity> selectList);
    }

    /**
     * Fired when the selection is emptied: by clearSelectList, before a gallery save, and after a
     * successful delete.
     */
    public interface Select0Listener {
        void select_0();
    }


    /**
     * Receives the live page list after a drag, already in its new order.
     */
    public interface ItemDragLiatener {
        void itemFinishDrag(List<ImgDaoEntity> list);
    }

    @Override
    public void onItemSelected() {
    }

    @Override
    public void onItemFinish() {
        //拖拽完成的回调
        Log.e("RRRRRR", "onItemFinish");
        if (dragLiatener != null) {
            // Passes mList itself; the adapter does not store the new order anywhere.
            dragLiatener.itemFinishDrag(mList);
        }
    }


    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Clamps toPosition to the last index when the list is non-empty and fromPosition is
        // within it, and returns on a negative fromPosition. It then swaps the two entries and
        // rebinds from the lower index onward so the numbers and position tags follow. Swapping
        // exchanges only those two entries: [A,B,C] moved from 0 to 2 becomes [C,B,A].
        Log.e("RRRRRR", "fromPosition=" + fromPosition + "   toPosition=" + toPosition);
        //交换位置，
        if (mList != null && mList.size() > 0 && mList.size() > fromPosition) {
            if (toPosition >= mList.size()) {
                toPosition = mList.size() - 1;
            }
            if (fromPosition < 0) {
                return;
            }
        }
        //交换数据位置
        Collections.swap(mList, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        //刷新位置交换
        if (fromPosition > toPosition) {
            // The range starts at the lower of the two positions so every shifted tile gets its
            // number and position tag refreshed.
            notifyItemRangeChanged(toPosition, mList.size());
        } else {
            notifyItemRangeChanged(fromPosition, mList.size());

        }
    }


}
