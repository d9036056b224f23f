/*
 * Lists image entries held in a recycler bin, each with a thumbnail, a title, its last update time
 * and a countdown to its permanent removal, and lets the user pick entries by tapping them. The
 * adapter owns two lists: mList, set from outside, and mSelectList, which the holders fill and
 * empty as rows are toggled. Each toggle posts a 1 or 0 on RxBus telling whether anything is
 * selected. Deleting the selection or clearing everything runs RecyclerHelper on a new thread.
 * Afterwards, on the main thread, it updates both lists, refreshes the rows and the listener, and
 * posts a ScanLocalImgUseSpaceEntity on EventBus.
 */
package com.obmeren.base.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.helper.RecyclerHelper;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.model.EventBusEntity.ScanLocalImgUseSpaceEntity;
import com.obmeren.base.model.RxHolder.RxRecyclerListSelectHolder;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.TimeUtils;
import com.obmeren.base.utils.Utils;
import com.obmeren.base.view.picker.utils.RxBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the click listener for every row root; the tapped row's Holder is found through the
 * view's tag.
 */
public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.Holder> implements View.OnClickListener {

    /**
     * Thumbnail size in pixels, 36 by 48 dp, passed to Glide's override so images are decoded at
     * row size.
     */
    private final int mPosterHeight;
    private final int mPosterWidth;
    private LayoutInflater mLayoutInflater;
    private List<ImgDaoEntity> mList;
    /**
     * Told after every change made through notifyDataChanged, so the host can react to the list
     * changing.
     */
    private NotifyDataChangedListener notifyDataChangedListener;
    /**
     * Fixed when the adapter is built; every countdown is measured from this instant, not from
     * when a row is bound.
     */
    private long nowTime;
    /**
     * Created on the first deletion that shows loading, and reused afterwards.
     */
    private MaterialDialog mMaterialDialog;

    public void setList(List<ImgDaoEntity> list) {
        this.mList = list;
        notifyDataChanged();
    }

    /**
     * List changes meant to reach the host should go through here rather than notifyDataSetChanged
     * alone, or the listener misses them.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
        if (notifyDataChangedListener!=null){
            notifyDataChangedListener.dataChanged();
        }
    }

    /**
     * Holds the selected entities across rebinding; contains and remove use the entities' equals,
     * and bindData restores each row's check mark from it.
     */
    private List<ImgDaoEntity> mSelectList = new ArrayList<>();

    /**
     * Returns the live list, not a copy; changes made through it show only after
     * notifyDataChanged.
     */
    public List<ImgDaoEntity> getList() {
        return mList;
    }

    public List<ImgDaoEntity> getSelectList() {
        return mSelectList;
    }

    public RecyclerAdapter(NotifyDataChangedListener notifyDataChangedListener) {
        this.notifyDataChangedListener = notifyDataChangedListener;
        mPosterHeight = Utils.dip2px(36);
        mPosterWidth = Utils.dip2px(48);
        nowTime = System.currentTimeMillis();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        return new Holder(mLayoutInflater.inflate(R.layout.item_recycler, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Only reached when mList is non-null, since getItemCount reports 0 for a null list.
        holder.bindData(position, mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_recycler_rootview) {
            Object obj = v.getTag();
            if (obj instanceof Holder) {
                Holder holder = (Holder) obj;
                // Flips the holder's own flag, which also updates mSelectList and posts the
                // selection state.
                holder.setSelect(!holder.isSelect);
            }
        }
    }


    public class Holder extends RecyclerView.ViewHolder {
        View mLayoutMain;
        ImageView ivPoster;
        TextView tvTitle;
        TextView tvDate;
        TextView tvDeadline;
        View vSelect;
        ImgDaoEntity mImgDaoEntity;
        int position;
        /**
         * Mirrors whether mImgDaoEntity is in mSelectList; changed only through setSelect.
         */
        boolean isSelect;
        public Holder(View itemView) {
            super(itemView);
            mLayoutMain = itemView.findViewById(R.id.layout_recycler_rootview);
            // The holder is stored as the root's tag so the shared onClick can tell which row was
            // tapped.
            mLayoutMain.setTag(this);
            mLayoutMain.setOnClickListener(RecyclerAdapter.this);
            ivPoster= (ImageView) itemView.findViewById(R.id.iv_recycler_Poster);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_recycler_title);
            tvDate = (TextView) itemView.findViewById(R.id.tv_recycler_data);
            tvDeadline = (TextView) itemView.findViewById(R.id.tv_recycler_deadline);
            vSelect=itemView.findViewById(R.id.tv_recycler_select);
        }

        public void bindData(int position, ImgDaoEntity imgDaoEntity) {
            this.position = position;
            mImgDaoEntity = imgDaoEntity;

            // Glide decodes to the fixed thumbnail size and center-crops, showing the same
            // placeholder while loading and on failure.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.img_holer_hor)
                    .error(R.mipmap.img_holer_hor)
                    .override(mPosterWidth, mPosterHeight)
                    .centerCrop();
            Glide.with(ivPoster.getContext()).load(mImgDaoEntity.getResultPath()).apply(requestOptions).into(ivPoster);

            if (!TextUtils.isEmpty(mImgDaoEntity.getName())) {
                tvTitle.setText(mImgDaoEntity.getName());
            } else {
                // Unnamed entries show their one-based position padded to two digits: position 0
                // shows 01, position 9 shows 10. The number follows the row position, so it shifts
                // when rows above are removed.
                if (this.position + 1 <10) {
                    tvTitle.setText("0" + (this.position + 1));
                } else {
                    tvTitle.setText("" + (this.position + 1));
                }
            }
            tvDate.setText(TimeUtils.stampToStr_yMdHms(mImgDaoEntity.getUpdateDate()));
            // Time left until the entry is purged from the recycler, and the purge date itself
            long need = mImgDaoEntity.getDelDate() +RecyclerHelper.getSaveDay() - nowTime;
            long target = mImgDaoEntity.getDelDate()+RecyclerHelper.getSaveDay();
            // With more than five days (432,000,000 ms) left, the purge date is shown. For
            // example, an entry deleted 25 days before nowTime with a 30-day save period has
            // exactly 5 days left, so it falls to the day count below.
            if (need > 5 * 24 * 60 * 60 * 1000) {
                tvDeadline.setText("将于：" + TimeUtils.stampToStr_yMd(target) + " 删除");
                tvDeadline.setTextColor(ContextCompat.getColor(tvDeadline.getContext(), R.color.cropLineColor));
            } else {
                // Whole days left, truncated: 4.7 days gives 4, shown as a day count, and 2.3 days
                // gives the two-day text. Any other value, including 3, 1, 0 or a negative count
                // for an overdue entry, takes the red imminent text.
                int day = (int) (need / (24 * 60 * 60 * 1000));
                if (day > 3) {
                    tvDeadline.setText("将在" + day + "天后删除");
                    tvDeadline.setTextColor(ContextCompat.getColor(tvDeadline.getContext(), R.color.selectTextColor));
                } else if (day == 2) {
                    tvDeadline.setText("将在2天后删除");
                    tvDeadline.setTextColor(ContextCompat.getColor(tvDeadline.getContext(), R.color.vipTextColor));
                } else{
                    tvDeadline.setText("即将删除");
                    tvDeadline.setTextColor(ContextCompat.getColor(tvDeadline.getContext(), R.color.useRed));
                }
            }
            // Re-derives the check state for the recycled view from mSelectList; because this goes
            // through setSelect, every bind also posts a selection event.
            setSelect(mSelectList.contains(imgDaoEntity));
        }

        public ImgDaoEntity getImgDaoEntity() {
            return mImgDaoEntity;
        }

        /**
         * Keeps the flag, mSelectList and the check icon in step; the contains check keeps the
         * list free of duplicates.
         */
        public void setSelect(boolean select) {
            isSelect = select;
            if (isSelect) {
                if (!mSelectList.contains(mImgDaoEntity)) {
                    mSelectList.add(mImgDaoEntity);
                }
                vSelect.setBackgroundResource(R.mipmap.select_ok);
            } else {
                mSelectList.remove(mImgDaoEntity);
                vSelect.setBackgroundResource(R.mipmap.select_big);
            }
            // Posts 1 when at least one entry is selected and 0 when none are, after every change,
            // so subscribers always get the current state.
            if (mSelectList != null && mSelectList.size() > 0) {
                RxBus.singleton().post(new RxRecyclerListSelectHolder(1));
            } else {
                RxBus.singleton().post(new RxRecyclerListSelectHolder(0));
            }
        }

    }

    /**
     * The database and file deletion runs on a new thread, working on a copy of the selection.
     * mList and mSelectList are changed on the main thread in the consumer, just before the views
     * are notified. The dialog is shown before the work starts and hidden after the views are
     * notified.
     */
    public void delSelectFromRecycler(boolean showLoading,boolean isDelFile) {
        if (showLoading) {
            showDelMaterialDialog();
        }
        // Copied before the work starts, so taps that change mSelectList while the thread runs do
        // not alter what is deleted or later removed from mList.
        final List<ImgDaoEntity> delList = new ArrayList<>(getSelectList());
        Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // isDelFile is passed through to RecyclerHelper; the single onNext is what
                // triggers the consumer.
                RecyclerHelper.delAllFromRecycler(isDelFile,delList);
                emitter.onNext(1);
            }
        });
        Consumer<Integer> consumer = new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                // Removes the copied selection, so it does not depend on mSelectList being intact.
                mList.removeAll(delList);
                mSelectList.clear();
                notifyDataChanged();
                // Asks listeners to rescan local image storage use now that entries are gone.
                EventBus.getDefault().post(new ScanLocalImgUseSpaceEntity());
                if (showLoading) {
                    dismissDelMaterialDialog();
                }
            }
        };
        // The work runs on a fresh thread; the consumer runs on the main thread, where mList and
        // the views may be touched.
        observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }

    /**
     * Empties the whole recycler through RecyclerHelper. As with deletion, the lists are emptied
     * on the main thread just before the views are notified.
     */
    public void clear(boolean showLoading,boolean isDelFile) {
        if (showLoading) {
            showDelMaterialDialog();
        }
        // Same pattern as delSelectFromRecycler, but RecyclerHelper.clear empties the whole
        // recycler instead of a given list.
        Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                RecyclerHelper.clear(isDelFile);
                emitter.onNext(1);
            }
        });
        Consumer<Integer> consumer = new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                mList.clear();
                mSelectList.clear();
                notifyDataChanged();
                EventBus.getDefault().post(new ScanLocalImgUseSpaceEntity());
                if (showLoading) {
                    dismissDelMaterialDialog();
                }
            }
        };
        observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }

    private void dismissDelMaterialDialog() {
        // Hides the dialog but keeps it in mMaterialDialog for the next showDelMaterialDialog.
        MaterialDialogUtils.hideDialog(mMaterialDialog);
    }

    private void showDelMaterialDialog() {
        // Built once against the activity current at that moment, with a spinner, and it cannot be
        // cancelled by touch or back. Later calls reshow this same dialog.
        if (mMaterialDialog == null) {
            mMaterialDialog = MaterialDialogUtils.showIndeterminateProgressDialog(SDAppLication.mCurrentActivity, SDAppLication.getAppContext().getString(R.string.project_del_deling), true)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .autoDismiss(false)
                    .show();
        } else {
            mMaterialDialog.show();
        }
    }

    /**
     * Called after every notifyDataChanged, including those from setList, deletion and clearing.
     */
    public interface NotifyDataChangedListener {

        void dataChanged();
    }
}
