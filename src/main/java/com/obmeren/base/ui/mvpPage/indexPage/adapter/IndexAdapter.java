/*
 * Feeds a RecyclerView from one flat list, mList, that mixes folder entities, image-project
 * entities and divider markers. getItemViewType picks the row kind from each element's class.
 * mList is rebuilt from mFloderList and mImgProjList with folders first, so project insert
 * positions are computed as the folder count. Clicks from both holder types return through their
 * listener interfaces and are forwarded to IndexItemListner together with the element's index in
 * mList. Membership in mSelectList drives isSelectMode: the first selected project turns it on and
 * removing the last turns it off, and the save, tag and delete methods act on that selection.
 */
package com.obmeren.base.ui.mvpPage.indexPage.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.FloderDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.TimeUtils;
import com.obmeren.base.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class IndexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements FloderViewHolder.FloderViewHolderClickListener, ProjViewHolder.ProjViewHolderClickListener {
    /**
     * These values are what getItemViewType returns and what onCreateViewHolder switches on.
     */
    public static final int PROJ = 0;
    public static final int FLODER = 1;
    public static final int LINE = 2;

    /**
     * Raw list of FloderDaoEntity, ImgProjDaoEntity and TypeItemDecoration elements; after setList
     * the order is folders, gray divider, projects, transparent spacer.
     */
    private List mList = new ArrayList();
    private List<FloderDaoEntity> mFloderList = new ArrayList<>();
    private List<ImgProjDaoEntity> mImgProjList = new ArrayList<>();
    /**
     * Selected projects; onBindViewHolder uses contains on this list to mark rows as checked.
     */
    private List<ImgProjDaoEntity> mSelectList = new ArrayList<>();

    private LayoutInflater mLayoutInflater = null;
    private boolean isSelectMode = false;

    public void setItemCountChangeListener(ItemCountChangeListener mItemCountChangeListener) {
        this.mItemCountChangeListener = mItemCountChangeListener;
    }

    private ItemCountChangeListener mItemCountChangeListener = null;

    public void setIndexItemListner(IndexItemListner mIndexItemListner) {
        this.mIndexItemListner = mIndexItemListner;
    }

    private IndexItemListner mIndexItemListner = null;

    public class LineViewHolder extends RecyclerView.ViewHolder {
        public LineViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Both arguments must be non-null, because addAll runs on them before any check.
     */
    public void setList(List<FloderDaoEntity> newFloderList, List<ImgProjDaoEntity> newImgProjList) {
        mFloderList.clear();
        mFloderList.addAll(newFloderList);

        mImgProjList.clear();
        mImgProjList.addAll(newImgProjList);

        mList.clear();
        mList.addAll(mFloderList);


        // For example, 2 folders and 3 projects give F, F, a 1px gray line, P, P, P and a 200px
        // spacer, 7 rows in all; an empty list adds no marker.
        if ((newFloderList != null && newFloderList.size() > 0)) {
            addTypeItemDecoration(ContextCompat.getColor(SDAppLication.getAppContext(), R.color.lineGrayColor), 1);
        }

        mList.addAll(mImgProjList);
        if((mImgProjList != null && mImgProjList.size() > 0)){
            addTypeItemDecoration(ContextCompat.getColor(SDAppLication.getAppContext(), R.color.transparent), 200);
        }

        notifyDataSetChanged();
    }

    public void addTypeItemDecoration(int color, int height) {
        this.mList.add(new TypeItemDecoration(color, height));
    }

    /**
     * A list element rather than a RecyclerView decoration: it is drawn as a plain row of the
     * given color int and height in pixels.
     */
    public class TypeItemDecoration {
        public int color;
        public int height;

        public TypeItemDecoration(int color, int height) {
            this.color = color;
            this.height = height;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflater is created once, from the first parent's context, and reused afterwards.
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        RecyclerView.ViewHolder mViewHolder = null;
        switch (viewType) {
            case PROJ: {
                mViewHolder = new ProjViewHolder(mLayoutInflater.inflate(R.layout.item_index_proj,
                        parent, false), this);
            }
            break;
            case FLODER: {
                mViewHolder = new FloderViewHolder(mLayoutInflater.inflate(R.layout.item_index_floder,
                        parent, false), this);
            }
            break;
            case LINE: {
                // Line rows are a bare View; their size and color are applied in onBindViewHolder.
                mViewHolder = new LineViewHolder(new View(parent.getContext()));
            }
            break;
            default: {
                mViewHolder = super.createViewHolder(parent, viewType);
            }
            break;
        }
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Object item = mList.get(position);
        // Holder and element type are both checked, so a mismatched pair leaves the holder
        // untouched. Folder rows drop their bottom line only at index mFloderList.size()-1; with 3
        // folders that is index 2, right before the gray divider.
        if (holder instanceof FloderViewHolder && item instanceof FloderDaoEntity) {
            ((FloderViewHolder) holder).bindData(!isSelectMode, (FloderDaoEntity) item, position != (mFloderList.size() - 1));
        } else if (holder instanceof ProjViewHolder && item instanceof ImgProjDaoEntity) {
            // Project rows hide the line at index mList.size()-2, which after setList is the last
            // project before the spacer; with 2 folders and 3 projects, size 7 gives index 5.
            ImgProjDaoEntity imgProjDaoEntity = (ImgProjDaoEntity) item;
            ((ProjViewHolder) holder).bindData(imgProjDaoEntity, isSelectMode, mSelectList.contains(imgProjDaoEntity), position != (mList.size() - 2));
        } else if (holder instanceof LineViewHolder && item instanceof TypeItemDecoration) {
            TypeItemDecoration decoration = (TypeItemDecoration) item;
            LineViewHolder lineViewHolder = (LineViewHolder) holder;

            // New layout params on every bind, because a recycled line holder may have shown a 1px
            // line before and now needs 200px, or the reverse.
            lineViewHolder.itemView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    decoration.height
            ));
            lineViewHolder.itemView.setBackgroundColor(decoration.color);
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object item = mList.get(position);
        if (item instanceof ImgProjDaoEntity) {
            return PROJ;
        } else if (item instanceof FloderDaoEntity) {
            return FLODER;
        } else if (item instanceof TypeItemDecoration) {
            return LINE;
        }
        return super.getItemViewType(position);
    }

    /**
     * Starts at -1 so the very first count, even 0, is reported.
     */
    private int lastCount = -1;

    @Override
    public int getItemCount() {
        // The listener fires from inside getItemCount, which RecyclerView calls often, and only
        // when the size differs from the previous call.
        int count = mList != null ? mList.size() : 0;
        if (count != lastCount) {
            lastCount = count;
            if (mItemCountChangeListener != null) {
                mItemCountChangeListener.itemCountChanged(count);
            }
        }

        return count;
    }

    @Override
    public void itemFloderClick(FloderDaoEntity entity) {
        if (mIndexItemListner != null) {
            // indexOf gives -1 when the entity is no longer in mList.
            mIndexItemListner.itemFloderClick(mList.indexOf(entity), entity);
        }
    }

    @Override
    public void itemFloderSelect(FloderDaoEntity entity) {
        if (mIndexItemListner != null) {
            mIndexItemListner.itemFloderSelect(mList.indexOf(entity), entity);
        }
    }

    @Override
    public void itemProjClick(ImgProjDaoEntity entity) {
        if (mIndexItemListner != null) {
            mIndexItemListner.projClick(mList.indexOf(entity), entity);
        }
    }

    @Override
    public void itemLongClick(View view, ImgProjDaoEntity entity, boolean isSelectMode) {
        // Long clicks pass on only when the holder reports that it is not in select mode.
        if (mIndexItemListner != null && isSelectMode == false) {
            mIndexItemListner.projLongClick(mList.indexOf(entity), view, entity);
        }
    }

    @Override
    public void itemProjSelect(boolean isAdd, ImgProjDaoEntity entity) {//在选择模式下，当item被选择了或取消选择了

        // The first addition turns on select mode and redraws every row so all projects show their
        // selection state; later additions only update the count.
        if(isAdd){
            mSelectList.add(entity);
            if(mSelectList.size() == 1){
                isSelectMode = true;
                if(mIndexItemListner != null){
                    mIndexItemListner.selectModeChanged(true);
                }

                notifyDataSetChanged();
            }
        }else{
            // When the last item is removed, select mode ends and every row is redrawn.
            mSelectList.remove(entity);
            if(mSelectList.size() == 0){
                isSelectMode = false;
                mSelectList.clear();
                if(mIndexItemListner != null){
                    mIndexItemListner.selectModeChanged(false);
                }
                notifyDataSetChanged();
            }
        }

        // Runs on every toggle, after any mode change, and passes the live selection list rather
        // than a copy.
        if(mIndexItemListner != null){
            mIndexItemListner.selectCountChanged(mSelectList,isAdd,mList.indexOf(entity),entity);
        }
    }

    public boolean isSelectMode() {
        return isSelectMode;
    }

    /**
     * 设置选择模式
     */
    public void setSelectMode(boolean selectMode) {
        // An unchanged mode returns at once, with no listener call and no redraw.
        if(this.isSelectMode == selectMode){
            return;
        }

        this.isSelectMode = selectMode;

        if(isSelectMode == false){//取消选择模式则清空选择集
            mSelectList.clear();
        }

        if(mIndexItemListner != null){
            mIndexItemListner.selectModeChanged(isSelectMode);
        }

        notifyDataSetChanged();
    }

    /**
     * 请求改变指向ImgProjDaoEntity的界面上的Item
     */
    public void notifyImgProjChanged(ImgProjDaoEntity entity) {
        int index = mList.indexOf(entity);
        notifyItemChanged(index);
    }

    public void addImgProjEntity(ImgProjDaoEntity entity) {
        // The new project goes to the front of mImgProjList and to mList index mFloderList.size();
        // with 2 folders that is index 2.
        mImgProjList.add(0, entity);
        mList.add(mFloderList.size(), entity);
        notifyItemInserted(mFloderList.size());
    }

    /**
     * The rebuild uses only the two entity lists, so TypeItemDecoration rows are not carried over.
     */
    public void removeImgProjEntity(List<ImgProjDaoEntity> delList) {
        mImgProjList.removeAll(delList);
        mList.clear();
        mList.addAll(0, mFloderList);
        mList.addAll(mImgProjList);
        notifyDataSetChanged();
    }

    public void addSelectMergeTo(ImgProjDaoEntity toEntity) {
        mImgProjList.add(0, toEntity);
        mList.add(mFloderList.size(), toEntity);

        // toEntity is placed first and the selected projects are removed after it, so it stays
        // unless it is itself selected.
        mImgProjList.removeAll(mSelectList);
        mList.clear();
        mList.addAll(0, mFloderList);
        mList.addAll(mImgProjList);

        // This also clears mSelectList and notifies the listener; the call below redraws again.
        setSelectMode(false);

        notifyDataSetChanged();
    }

    public void delFloder(int index) {
        // Uses the index for both lists, which holds because folders occupy the front of mList.
        if (index < mFloderList.size()) {
            mFloderList.remove(index);
            mList.remove(index);
            notifyItemRemoved(index);
        }
    }

    public void delSelectItem() {
        //目前仅针对ImgProjDaoEntity而言
        mImgProjList.removeAll(mSelectList);
        mList.clear();
        mList.addAll(mFloderList);
        mList.addAll(mImgProjList);

        setSelectMode(false);
    }

    public void delSelectItem(ImgProjDaoEntity entity) {
        int index = mList.indexOf(entity);
        // An entity that is not found triggers a full refresh instead of a removal.
        if (index < 0) {
            notifyDataSetChanged();
        } else {
            // mList, mImgProjList and mSelectList all drop the entity.
            mList.remove(index);
            mImgProjList.remove(entity);
            mSelectList.remove(entity);
            notifyItemRemoved(index);
        }
    }


    public void addNewFloder(FloderDaoEntity floderDaoEntity) {
        // For the first folder a gray divider goes in at index 0, and the folder is then put in
        // front of it, giving folder, divider.
        if (mFloderList.size() == 0) {
            mList.add(0, new TypeItemDecoration(ContextCompat.getColor(SDAppLication.getAppContext(), R.color.lineGrayColor), 1));
            notifyItemInserted(0);
        }

        mFloderList.add(0, floderDaoEntity);
        mList.add(0, floderDaoEntity);
        notifyItemInserted(0);
    }

    public void addNewImgProj(ImgProjDaoEntity imgProjDaoEntity) {
        // The same placement as addImgProjEntity: the front of the project list, at index
        // mFloderList.size().
        mImgProjList.add(0, imgProjDaoEntity);
        mList.add(mFloderList.size(), imgProjDaoEntity);
        notifyItemInserted(mFloderList.size());
    }

    public interface ItemCountChangeListener {
        void itemCountChanged(int itemCount);
    }

    public interface DaoDataOperateFinishBack {
        void finish();
    }

    public void saveBmp2Gallery(DaoDataOperateFinishBack finishListener) {
        // With nothing selected, a toast is shown and finish is called synchronously, so
        // finishListener must be non-null on this path.
        if (mSelectList.size() <= 0) {
            ToastUtils.showNormal(SDAppLication.getAppContext().getString(R.string.str_basemainlist_noSelected));
            finishListener.finish();
            return;
        }

        // Image records are looked up on the calling thread, and a separate list is built so that
        // clearing the selection below does not affect the worker.
        final ArrayList<ImgDaoEntity> saveList = new ArrayList<>();
        for (ImgProjDaoEntity projDaoEntity : mSelectList) {
            for (Long imgId : projDaoEntity.getImgList()) {
                ImgDaoEntity entity = DaoDataOperateHelper.getInstance().querryImgByID(imgId);
                saveList.add(entity);
            }
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                for (ImgDaoEntity entity : saveList) {
                    // A non-empty name is used as the gallery name; otherwise the name is a string
                    // built from the creation timestamp.
                    if(!TextUtils.isEmpty(entity.getName())){
                        FileUtils.saveImageToGallery(SDAppLication.getAppContext(),
                                FileUtils.getBitmapFromPath(entity.getUsefulImg()),entity.getName());
                    }else{
                        FileUtils.saveImageToGallery(SDAppLication.getAppContext(),
                                FileUtils.getBitmapFromPath(entity.getUsefulImg()), TimeUtils.stampToStr_Second_toShare(entity.getCreateDate()));
                    }
                }
                // On this path finish is called from the worker thread, after every image has been
                // saved.
                if (finishListener != null) {
                    finishListener.finish();
                }
                saveList.clear();
            }
        }).start();

       // Select mode ends immediately, without waiting for the saves to finish.
       setSelectMode(false);
    }

    public List<ImgProjDaoEntity> getSelectList() {
        return mSelectList;
    }

    public void tagChangeToSelectItem(List<ImgProjDaoEntity> selectList, List<String> originNameList, List<String> saveNameList) {
        // Adds saveNameList to the tag list of each entity; the entities are changed in place.
        for (ImgProjDaoEntity entity : selectList) {

            if (entity.getTagList() != null) {
                List<String> temp = new ArrayList<>();
                temp.addAll(entity.getTagList());

                temp.addAll(saveNameList);

                entity.getTagList().clear();
                // Copying through a HashSet drops duplicate tags, and the list then takes the
                // set's iteration order rather than its previous order.
                entity.getTagList().addAll(new HashSet<>(temp));//为自动去重
            } else {
                entity.getTagList().addAll(new HashSet<>(saveNameList));//为自动去重
            }
        }
        notifyDataSetChanged();
    }

    public void clearTags(List<ImgProjDaoEntity> selectList) {
        for (ImgProjDaoEntity entity : selectList) {
            // Entities without a tag list are skipped; the others keep an empty list.
            if (entity.getTagList() != null) {
                entity.getTagList().clear();
            }
        }
        notifyDataSetChanged();
    }
}
