/*
 * Shows a list of image projects as rows, each with a poster, title, joined tags, image count,
 * update time, lock badge and a selection indicator. It also handles selecting, reordering,
 * re-tagging, deleting and exporting those projects. setList drops null or image-less projects and
 * writes the folder's id list back when any were dropped. It keeps the given list as the source
 * order (mSrcList) and binds a separate display list (mList) that sort and drags reorder. Clicks
 * reach onClick and onLongClick through tags that onBindViewHolder stores on each row's views.
 * mSelectList is shared by binding, click handling and the bulk tag, delete and save operations,
 * and each change to it is reported through SelectListener.
 */
package com.obmeren.base.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.obmeren.base.R;
import com.obmeren.base.controller.GKConfigController;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.FloderDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.GlideCircleBorderTransform;
import com.obmeren.base.utils.TimeUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * 文件类别即探索界面的cell的adapter
 * 完成对数据的
 * 数据的上下移动，删除
 * 对cell的点击，长点击
 */
public class MainItemAdapter extends RecyclerView.Adapter<MainItemAdapter.MainItemViewHolder>
        implements View.OnClickListener,View.OnLongClickListener{
    public static final String TAG = "MainItemAdapter";

    private Context mContext;


    /**
     * Message codes read by mHandler: SHOW makes the View passed in msg.obj VISIBLE and HIDE sets
     * it to GONE.
     */
    public final static int MSG_SHOW_SELECTVIEW = 1000;
    public final static int MSG_HIDE_SELECTVIEW = 1001;

    /**
     * Membership is checked with List.contains, so entity equals decides whether a row counts as
     * selected. Entries may outlive their rows until reloadSelectSet prunes them, and
     * toggleSelectMode(false) empties the list.
     */
    private List<ImgProjDaoEntity> mSelectList = new ArrayList<>();//选中的set


    private LinearLayoutManager mLayoutManager;
    /**
     * Rows are bound and counted from this list. sort reorders it, while mSrcList keeps the order
     * used to restore SORT_DRY.
     */
    private List<ImgProjDaoEntity> mList;//当前待显示的list
    /**
     * setList stores the caller's list reference here, so setList's filtering and
     * addToList/removeFromList change the caller's list as well.
     */
    private List<ImgProjDaoEntity> mSrcList;//原始的list
    private int  mCornerValue = Utils.dip2px(3);
    private int mImgWidth;
    private int mImgPadding;
    private boolean isLongClick = false;
    /**
     * Changed only by toggleSelectMode. It controls the indicator size in bind, whether a row
     * click selects or opens, and whether long clicks do anything.
     */
    private boolean isSelectMode = false;



    /**
     * Created lazily and shared by every row that uses it. The last row gets 90dp height plus a
     * 100dp bottom margin, and all other rows get 90dp with no margin.
     */
    private ViewGroup.MarginLayoutParams mMarginLayoutParams90;
    private ViewGroup.MarginLayoutParams mMarginLayoutParams0;


    /**
     * saveBmp2Gallery calls finish() from its worker thread, not from the main thread.
     */
    public interface DaoDataOperateFinishBack{
        void finish();
    }
    //handler用于显示或隐藏指定的view
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);

            final View view = (View)msg.obj;
            switch (msg.what){
                case MSG_SHOW_SELECTVIEW:
                    view.setVisibility(View.VISIBLE);
                    break;
                case MSG_HIDE_SELECTVIEW:
                    view.setVisibility(View.GONE);
                    break;
            }
        }
    };


    /**************************************内部类begin********************************************/

    /**
     * 时间比较器
     */
    SortCreateTime mSortCreateTime = new SortCreateTime();
    SortUpdateTime mSortUpdateTime = new SortUpdateTime();


    /**
    * 文件cell的viewholder
    * */
    public class MainItemViewHolder extends RecyclerView.ViewHolder{
        ViewGroup rootView;
        ImageView ivPoster;
        TextView data;//时间
        TextView contentNum;//文件内容数量
        TextView title;//文件title
        TextView tags;//文件tags
        TextView searchKey;//用于搜索，显示匹配到的内容(文件，OCR等)
        View lockView;
        View selectLayout;//用于点击的布局
        View selectView;//选择按钮
        boolean isHeader = false;
        ImgProjDaoEntity imgProjDaoEntity;
        boolean isShowSelect = false;

        public MainItemViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.layout_main_item_rootview);
            ivPoster = itemView.findViewById(R.id.iv_main_itemPoster);
            data = itemView.findViewById(R.id.tv_main_itemData);
            contentNum = itemView.findViewById(R.id.tv_main_itemContentNum);
            title = itemView.findViewById(R.id.tv_main_itemTitle);
            tags = itemView.findViewById(R.id.tv_main_itemTags);
            searchKey = itemView.findViewById(R.id.tv_main_searchKey);
            lockView = itemView.findViewById(R.id.layout_main_lock);
            selectLayout = itemView.findViewById(R.id.layout_main_select);
            selectView = itemView.findViewById(R.id.tv_main_select);
        }

        public boolean isHeader() {
            return isHeader;
        }

        public ImgProjDaoEntity getImgProjDaoEntity() {
            return imgProjDaoEntity;
        }

        public void setImgProjDaoEntity(ImgProjDaoEntity imgProjDaoEntity) {
            this.imgProjDaoEntity = imgProjDaoEntity;
        }

        public ViewGroup getRootView() {
            return rootView;
        }

        public ImageView getPoster() {
            return ivPoster;
        }

        public TextView getTitle() {
            return title;
        }

        public TextView getData() {
            return data;
        }

        public TextView getContentNum() {
            return contentNum;
        }

        public TextView getTags() {
            return tags;
        }

        public View getSelectLayout() {
            return selectLayout;
        }

        public View getSelectView() {
            return selectView;
        }

        public boolean isShowSelect() {
            return isShowSelect;
        }
    }

    /**
     * The size listener is called on every call to this method, and RecyclerView calls it often,
     * so the listener can fire many times for the same size. After onDestroy sets mList to null,
     * the count is 0.
     */
    @Override
    public int getItemCount() {
        int totalItemCount = (mList != null) ? mList.size() : 0;
        if (mDataSizeListener != null) {
            mDataSizeListener.size(totalItemCount);
        }
        return totalItemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the list view type; VIEWTYPE_GRID is not returned here.
        return VIEWTYPE_LIST;

    }

    public interface DataSizeListener{
        void size(int size);
    }

    private SelectModeChangeListener mSelectModeChangeListener;
    public interface SelectModeChangeListener{
        void selectMode(boolean isSelect);
    }
    /**************************************内部类end********************************************/



    /**************************************接口begin********************************************/


    public interface ItemClickListener{
        void itemClick(View view , ImgProjDaoEntity imgProjDaoEntity);
    }

    public interface ItemLongClickListener{
        void itemLongClick(ImgProjDaoEntity imgProjDaoEntity , View view);
    }

    /**
     * isSelectAll is true when the selected count equals the displayed count. imgProjDaoEntity is
     * null for bulk changes such as clear or select-all. isCancel is true when an item was removed
     * from the selection or the selection was cleared.
     */
    public interface SelectListener{
        void select(boolean isSelectAll , List<ImgProjDaoEntity> selectList ,List srcList, ImgProjDaoEntity imgProjDaoEntity , boolean isCancel);
    }
    /**************************************接口end********************************************/



    /**************************************接口begin********************************************/

    private ItemClickListener mItemClickListener;
    private ItemLongClickListener mItemLongClickListener;
    private SelectListener mSelectListener;
    private DataSizeListener mDataSizeListener;
    /**************************************接口end********************************************/



    @Override
    public MainItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the adapter's own context and attachToRoot false, so RecyclerView attaches
        // the row itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_movecopy, parent, false);
        return new MainItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MainItemViewHolder holder, int position) {
        // Out-of-range positions leave the recycled holder showing whatever it last displayed.
        if(position >=mList.size() || position<0){
            return;
        }
        // The extra bottom margin on the last row appears to keep it clear of whatever overlays
        // the bottom of the list.
        if (position == mList.size()-1) {
            if (mMarginLayoutParams90 == null) {
                mMarginLayoutParams90 = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(90));
                mMarginLayoutParams90.bottomMargin = Utils.dip2px(100);
            }
            holder.rootView.setLayoutParams(mMarginLayoutParams90);
        } else {
            if (mMarginLayoutParams0 == null) {
                mMarginLayoutParams0 = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(90));
                mMarginLayoutParams0.bottomMargin=Utils.dip2px(0);
            }
            holder.rootView.setLayoutParams(mMarginLayoutParams0);
        }



        // A null entity returns after the layout params are set, so that row keeps its previous
        // content.
        ImgProjDaoEntity imgProjDaoEntity = mList.get(position);
        if(imgProjDaoEntity==null){
            return;
        }
        // Tags are joined with " | ", so ["a","b","c"] becomes "a | b | c" and a single tag is
        // shown as it is. A null or empty tag list leaves the text empty, and the tags view is
        // then hidden.
        StringBuilder finalTags = new StringBuilder("");
        if (imgProjDaoEntity != null) {
            List<String> tags = imgProjDaoEntity.getTagList();
            if (tags != null) {
                if (tags.size() == 1) {
                    finalTags.append(tags.get(0));
                } else {
                    for (int i = 0; i < tags.size(); i++) {
                        finalTags.append(tags.get(i));
                        if (i < tags.size() - 1) {
                            finalTags.append(" | ");
                        }
                    }
                }
            }
        }

        holder.tags.setVisibility(View.VISIBLE);
        //标签显示
        if (TextUtils.isEmpty(finalTags)) {
            holder.tags.setVisibility(View.GONE);
        } else {
            holder.tags.setText(finalTags);
            holder.tags.setVisibility(View.VISIBLE);
        }

        //OCR内容显示
        holder.searchKey.setVisibility(View.GONE);

        // In JusetSelect mode the select layout keeps whatever visibility the recycled view
        // already had.
        switch (mOperableMode){
            case OperableMode_CanOpera:
                holder.selectLayout.setVisibility(View.VISIBLE);
                break;
            case OperableMode_CannotOperae:
                holder.selectLayout.setVisibility(View.GONE);
                break;
            case OperableMode_JusetSelect:
                break;
            default:
                break;
        }

        //标题显示
        if( imgProjDaoEntity != null) {
            holder.title.setText(imgProjDaoEntity.getTitle());
        }

        //封面显示
        String filePath = "";
        if (imgProjDaoEntity != null) {
            filePath = imgProjDaoEntity.getPoster();
        }
        // The placeholder and error images are the same. The image is resized to 48x36dp and given
        // a 0.5dp border. The signature is keyed on the update date, so Glide reloads the cached
        // poster once the project's update date changes.
        RequestOptions requestOptions_hor = new RequestOptions()
                .placeholder(R.mipmap.img_holer_hor)
                .error(R.mipmap.img_holer_hor)
                .override(mPosterWidth, mPosterHeight)
                .transform(new GlideCircleBorderTransform(Utils.dip2px(0.5f),R.color.share_line_bg))
                .signature(new ObjectKey(imgProjDaoEntity.getUpdateDate()))
                .centerCrop();

        Glide.with(mContext)
                .load(filePath)
                .apply(requestOptions_hor)
                .into(holder.ivPoster);

        //更新页面数内容显示
        if (imgProjDaoEntity.getImgList() == null) {
            holder.contentNum.setText("0");
        } else {
            holder.contentNum.setText("" + imgProjDaoEntity.getImgList().size());
        }
        // Without mutate(), setting alpha 102 (102/255, which is 40%) could also change other
        // views that share the same drawable state.
        holder.contentNum.getBackground().mutate().setAlpha(102);

        //更新更新时间显示
        holder.data.setText(TimeUtils.stampToStr_yMdHms(imgProjDaoEntity.getUpdateDate()));

        //设置id
        holder.rootView.setTag(imgProjDaoEntity);
        holder.rootView.setTag(R.id.imagepage_position_tag, new Integer(position));
        holder.rootView.setTag(R.id.mainitemadapter_position_tag, holder);

        // The select layout carries the same entity and holder tags as the root, so selectView(v)
        // works whichever of the two views was clicked.
        holder.selectLayout.setOnClickListener(this);
        holder.selectLayout.setTag(imgProjDaoEntity);
        holder.selectLayout.setTag(R.id.mainitemadapter_position_tag, holder);


        holder.rootView.setOnClickListener(this);
        holder.rootView.setOnLongClickListener(this);

        // In select mode the indicator is 21dp and shows select_ok or select_big depending on
        // membership. Outside select mode it shrinks to 9dp and shows select_no.
        if(isSelectMode){//编辑模式下
           RelativeLayout.LayoutParams layoutParams =  (RelativeLayout.LayoutParams)holder.selectView.getLayoutParams();
           if(layoutParams == null){
               layoutParams = new RelativeLayout.LayoutParams(mSize21dp, mSize21dp);
           }else{
               layoutParams.height = mSize21dp;
               layoutParams.width = mSize21dp;
           }
           holder.selectView.setLayoutParams(layoutParams);

            if(mSelectList.contains(imgProjDaoEntity)){
                holder.selectView.setBackgroundResource(R.mipmap.select_ok);
            }else {
                holder.selectView.setBackgroundResource(R.mipmap.select_big);
            }
        }else{//非编辑模式下
            RelativeLayout.LayoutParams layoutParams =  (RelativeLayout.LayoutParams)holder.selectView.getLayoutParams();
            if(layoutParams == null){
                layoutParams = new RelativeLayout.LayoutParams(mSize9dp, mSize9dp);
            }else{
                layoutParams.height = mSize9dp;
                layoutParams.width = mSize9dp;
            }
            holder.selectView.setLayoutParams(layoutParams);
            holder.selectView.setBackgroundResource(R.mipmap.select_no);
        }

        if(imgProjDaoEntity.getLock()) {
            holder.lockView.setVisibility(View.VISIBLE);
        }else {
            holder.lockView.setVisibility(View.GONE);
        }

        holder.setImgProjDaoEntity(imgProjDaoEntity);
    }



    /**************************************public begin********************************************/
    /**
     * 构造函数
     * @param context
     * @param layoutManager
     */
    public MainItemAdapter(Context context,int itemWidth,int imgPadding, LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        mContext = context;
        mSize21dp = Utils.dip2px(21);
        mSize9dp = Utils.dip2px(9);

        mImgWidth = itemWidth;
        mImgPadding = imgPadding;
    }

    /**
     * 重构左侧tag后，将已经删除的文件从外部选中list移除
     */
    public void reloadSelectSet(){
        Iterator<ImgProjDaoEntity> iterator = mSelectList.iterator();
        while (iterator.hasNext()){
            ImgProjDaoEntity tempImg = iterator.next();
            if(!mList.contains(tempImg)){
                iterator.remove();
            }
        }
    }

    /**
     * 获取选中的数据集
     * @return
     */
    public List<ImgProjDaoEntity> getSelectSet(){
        return mSelectList;
    }

    /**
     * 获取显示的数据集
     * @return
     */
    public List<ImgProjDaoEntity> getShowList(){
        if(mList==null){
            mList = new ArrayList<>();
        }
        return mList;
    }

	public List<ImgProjDaoEntity> getSrcList(){
        if(mSrcList==null){
            mSrcList = new ArrayList<>();
        }
        return mSrcList;
	}
    /**
     * 设置数据
     * @param list
     */
    public void setList(List<ImgProjDaoEntity> list,FloderDaoEntity floder){//更新数据
        if(list!=null&&list.size()>0){
            boolean needupdate = false;
            Iterator<ImgProjDaoEntity> iterator = list.iterator();
            List<Long> newProjIds = new ArrayList<>();
            while (iterator.hasNext()){
                ImgProjDaoEntity imgProjDaoEntity = iterator.next();
                if(imgProjDaoEntity==null){
                    iterator.remove();
                    needupdate = true;
                    continue;
                }

                if(imgProjDaoEntity.getImgList()==null||imgProjDaoEntity.getImgList().size()<=0){
                    iterator.remove();
                    needupdate = true;
                }else{
                    newProjIds.add(imgProjDaoEntity.getId());
                }
            }
            if(needupdate&&floder!=null){//进行更新
                floder.setImgProjList(newProjIds);
                //更新floder
                DaoDataOperateHelper.getInstance().updateFloder(floder);
            }
        }
        mFloderDaoEntity = floder;
        mSrcList = list;
        if (mList == null) {
            mList = new ArrayList<>();
        }else{
            mList.clear();
        }
        if(mSrcList!=null){
            mList.addAll(mSrcList);
        }
        notifyData();
    }

    private int mHeight = Utils.dip2px(94);
    private int mPosterHeight = Utils.dip2px(36);
    private int mPosterWidth = Utils.dip2px(48);
    /**
     * The folder from the last setList call. onItemMove uses it to persist drag order.
     */
    private FloderDaoEntity mFloderDaoEntity;
    /**
     * 该方法拖拽时候的数据更新
     * @param fromPosition
     * @param toPosition
     * @return
     */
    public boolean onItemMove(int fromPosition, int toPosition,int headerCount) {
        ImgProjDaoEntity fromEntity = mList.get(fromPosition - headerCount);
        ImgProjDaoEntity toEntity = mList.get(toPosition - headerCount);
        Collections.swap(mList,fromPosition - headerCount,toPosition - headerCount);

        if(mSrcList!=null) {
            int srcFrom = mSrcList.indexOf(fromEntity);
            int srcTo = mSrcList.indexOf(toEntity);
            if(srcFrom>=0&&srcTo>=0) {
                Collections.swap(mSrcList, srcFrom, srcTo);
            }
        }

        if(mFloderDaoEntity!=null&&fromEntity!=null&&toEntity!=null) {
            // The folder's project id list swaps the ids of the two moved projects, wherever they
            // sit in it. The new order is persisted on every move step.
            int idFrom = mFloderDaoEntity.getImgProjList().indexOf(fromEntity.getId());
            int idTo = mFloderDaoEntity.getImgProjList().indexOf(toEntity.getId());
            if(idFrom>=0&&idTo>=0) {
                Collections.swap(mFloderDaoEntity.getImgProjList(), idFrom, idTo);
            }
            //更新floder
            DaoDataOperateHelper.getInstance().updateFloder(mFloderDaoEntity);
        }

        // Uses the raw adapter positions, not the header-adjusted ones, because RecyclerView
        // counts the header rows.
        notifyItemMoved(fromPosition, toPosition);
        return false;
    }

    //移除某个节点
    public boolean onItemRemove(RecyclerView.ViewHolder viewHolder, int position,int headerCount) {
        int removeIndex = position - headerCount;
        mList.remove(removeIndex);

        notifyItemRemoved(viewHolder.getAdapterPosition());//获取当前postion。
        return false;
    }

    //移除某个节点
    public boolean onItemRemove(RecyclerView.ViewHolder viewHolder, ImgProjDaoEntity imgProjDaoEntity,int itemPos) {
        int removeIndex = mList.indexOf(imgProjDaoEntity);
        mList.remove(removeIndex);
        notifyItemRemoved(viewHolder.getAdapterPosition());//获取当前postion。
        return false;
    }

    /**
     * Compares m2 with m1, so sorting puts the newest creation date first. If either entity is
     * null, the pair is treated as equal.
     */
    class SortCreateTime implements Comparator<ImgProjDaoEntity> {
        /**
         *
         *  返回一个基本类型的整型，
         *  返回负数表示：m1 小于m2
         *  返回0 表示：m1和m2相等
         *  返回正数表示：m1大于m2
         */
        @Override
        public int compare(ImgProjDaoEntity m1, ImgProjDaoEntity m2) {
                //按照创建时间排序
           return (m2==null||m1==null) ? 0:m2.getCreateDate().compareTo(m1.getCreateDate());
        }
    }

    /**
     * Also newest first, but by update date. A null entity on either side compares as equal.
     */
    class SortUpdateTime implements Comparator<ImgProjDaoEntity> {

        /**
         *
         *  返回一个基本类型的整型，
         *  返回负数表示：m1 小于m2
         *  返回0 表示：m1和m2相等
         *  返回正数表示：m1大于m2
         */
        @Override
        public int compare(ImgProjDaoEntity m1, ImgProjDaoEntity m2) {
            //按照修改时间排序
            return (m2==null||m1==null) ? 0:m2.getUpdateDate().compareTo(m1.getUpdateDate());
        }
    }


    /**
     * 状态改变需要通知外部，同时刷新页面
     * selectMode
     */
    public void toggleSelectMode(boolean enable){
        if(isSelectMode==enable){
            return;
        }
        isSelectMode = enable;

        //通知外部
        if(mSelectModeChangeListener!=null){
            mSelectModeChangeListener.selectMode(isSelectMode);
        }

        if(!isSelectMode){//退出select模式时清空选中项
            mSelectList.clear();
            if(mSelectListener!=null){
                mSelectListener.select(false , mSelectList,mList, null,true);
            }
        }
        notifyData();
    }

    /**
     * With two or fewer rows nothing is reordered, but the rows are still refreshed. SORT_DRY
     * rebuilds the display list from mSrcList, which holds the custom drag order. Any other
     * sortType leaves the order unchanged.
     */
    public void sort(int sortType){
        if(mList!=null&&mList.size()>2){
            switch (sortType){
                case GKConfigController.SORT_UPDATEDATETIME://更新时间
                    Collections.sort(mList, mSortUpdateTime);
                    break;
                case GKConfigController.SORT_CREATETIME://创建时间
                    Collections.sort(mList, mSortCreateTime);
                    break;
                case GKConfigController.SORT_DRY://自定义
                    mList.clear();
                    mList.addAll(mSrcList);
                    break;
            }
        }
        notifyData();
    }

    public void setEmptyListener(DataSizeListener dataSizeListener){
        this.mDataSizeListener = dataSizeListener;
    }

    public boolean isSelectMode() {
        return isSelectMode;
    }

    /**
     * Operable modes: CanOpera shows the select control, CannotOperae hides it and ignores clicks,
     * and JusetSelect leaves the control's visibility unchanged.
     */
    public static final int OperableMode_CanOpera =1;
    public static final int OperableMode_CannotOperae = 2;
    public static final int OperableMode_JusetSelect = 3;
    private  int mOperableMode = OperableMode_CanOpera;
    /**
     * Refreshes the rows only when the mode actually changes.
     */
    public void setOperable(int operableMode){
        if(mOperableMode==operableMode){
            return;
        }
        mOperableMode = operableMode;
        notifyData();
    }
/**************************************public end********************************************/

    public int getSearchItemCount(){
        return mList==null?0:mList.size();
    }

    /**
     * Inserts the entity at the top of both lists without notifying RecyclerView, so the caller
     * must refresh. Both lists must already exist.
     */
    public void addToList(ImgProjDaoEntity imgProjDaoEntity){
        mList.add(0,imgProjDaoEntity);
        mSrcList.add(0,imgProjDaoEntity);
    }

    public void removeFromList(ImgProjDaoEntity imgProjDaoEntity){
        mList.remove(imgProjDaoEntity);
        mSrcList.remove(imgProjDaoEntity);
    }



    /**************************************public begin********************************************/


    public void setSelectListener(SelectListener selectListener){
        mSelectListener = selectListener;
    }

    public void setSelectModeChangeListener(SelectModeChangeListener selectModeChangeListener){
        mSelectModeChangeListener = selectModeChangeListener;
    }


    /**
     * 将当前选中的cell的tag变为指定tag
     * @param delTabgStr
     * @param addTagStr
     */
    public void tagChangeToSelectItem(List<String> delTabgStr , List<String> addTagStr){
        for (ImgProjDaoEntity projDaoEntity:mSelectList){
            if(delTabgStr != null) {
                projDaoEntity.getTagList().removeAll(delTabgStr);
            }
            if(addTagStr!=null){
                projDaoEntity.getTagList().addAll(new HashSet<String>(addTagStr));
            }
            DaoDataOperateHelper.getInstance().updateImgProj(projDaoEntity);//更新img
        }
        notifyDataSetChanged();
    }

    /**
     * 删除选中项中的指定tag
     * @param tagList
     */
    public void delTagToSelectItem(ArrayList<String> tagList){
        for (ImgProjDaoEntity projDaoEntity:mSelectList){
            for(int i=0;i<tagList.size();i++){
                if(projDaoEntity.getTagList().contains(tagList.get(i))){
                    projDaoEntity.getTagList().remove(tagList.get(i));
                }
            }
            DaoDataOperateHelper.getInstance().updateImgProj(projDaoEntity);//更新img
        }
        notifyDataSetChanged();
    }

    /**
     * 删除选中项目
     */
    public void delSelectItem(){
        for (ImgProjDaoEntity projDaoEntity:mSelectList){
            DaoDataOperateHelper.getInstance().delImgProj(projDaoEntity);//删除img
            DaoDataOperateHelper.getInstance().reviewTag(true, projDaoEntity);//同步具体的projDao更新的tag
        }
        mList.removeAll(mSelectList);
        if(mSrcList!=null) {
            mSrcList.removeAll(mSelectList);
        }
        clearSelectSet();
        notifyDataSetChanged();
    }

    /**
     * 文件保存到本地
     */
    public void saveBmp2Gallery(final DaoDataOperateFinishBack saveFinishBack){
        if(mSelectList.size()<=0){
            ToastUtils.showNormal(mContext.getString(R.string.str_basemainlist_noSelected));
            return;
        }
        final ArrayList<ImgDaoEntity> saveList = new ArrayList<>();
        for (ImgProjDaoEntity projDaoEntity:mSelectList){
            for (Long imgid:projDaoEntity.getImgList()){
                saveList.add(DaoDataOperateHelper.getInstance().querryImgByID(imgid));
            }
        }
        Thread saveThread = new Thread(new Runnable() {
            @Override
            public void run() {
                for(ImgDaoEntity img:saveList){
                    if(!TextUtils.isEmpty(img.getName())) {
                        FileUtils.saveImageToGallery(mContext, FileUtils.getBitmapFromPath(img.getUsefulImg()), (img.getName()));
                    } else {
                        FileUtils.saveImageToGallery(mContext, FileUtils.getBitmapFromPath(img.getUsefulImg()), (TimeUtils.stampToStr_yMdHms2(img.getCreateDate())));
                    }
                }
                if(saveFinishBack!=null){
                    saveFinishBack.finish();
                }
                saveList.clear();
            }
        });
        saveThread.start();
        clearSelect();
    }

    /**
     * 添加点击回调
     * @param clickListener
     */
    public void setItemClickListener(ItemClickListener clickListener) {
        mItemClickListener = clickListener;
    }

   public void setItemLongClickListener(ItemLongClickListener clickLongListener){
        this.mItemLongClickListener = clickLongListener;
   }

    public static final float WHrate = 1.44f;
    @Override
    public void onClick(View v) {
        if(mOperableMode==OperableMode_CannotOperae){//不可操作
            return;
        }
        if(v.getId() == R.id.layout_main_item_rootview){//点击了某个cell
            //处理
            if(isSelectMode){//编辑模式处理
                selectView(v);
            }else{
                if (v.getTag() == null) {
                    return;
                }
                ImgProjDaoEntity imgProjDaoEntity = (ImgProjDaoEntity)v.getTag();
                if(mItemClickListener !=null){
                    mItemClickListener.itemClick(v , imgProjDaoEntity);
                }
            }
        }else if(v.getId() == R.id.layout_main_select){//非编辑状态下，点击了选择按钮
            toggleSelectMode(true);
            selectView(v);
        }

    }



    /**
     * 根据点击的bin项去选择对应的对应的item
     * @param v
     */
    private void selectView(View v){
        if(!isSelectMode){//不处于编辑状态禁止选择图片的效果
            return;
        }
        ImgProjDaoEntity imgProjDaoEntity = (ImgProjDaoEntity) v.getTag();
        MainItemViewHolder holder = (MainItemViewHolder) v.getTag(R.id.mainitemadapter_position_tag);
        View selectView = holder.selectView;
        boolean isCancel = false;
        //选中将选中的加入set，取消选中将选中的从set中移除
        if (mSelectList.contains(imgProjDaoEntity)) {
            mSelectList.remove(imgProjDaoEntity);
            isCancel=true;
            selectView.setBackgroundResource(R.mipmap.select_big);
        } else {
            isCancel = false;
            mSelectList.add(imgProjDaoEntity);
            selectView.setBackgroundResource(R.mipmap.select_ok);
        }

        if(mSelectListener!=null){
            mSelectListener.select(mSelectList.size()==mList.size(),mSelectList,mList,imgProjDaoEntity,isCancel);
        }
    }

    @Override
    public boolean onLongClick(View v) {

        if(isSelectMode){
            return true;
        }

        if(v.getId() == R.id.layout_main_item_rootview){
            if((v.getTag()) == null){
                return false;
            }
            ImgProjDaoEntity imgProjDaoEntity = (ImgProjDaoEntity)v.getTag();
            if(mItemLongClickListener!=null){
                mItemLongClickListener.itemLongClick(imgProjDaoEntity ,v);
                return true;
            }
        }
        return false;
    }

    /*header数量缓存*/
    private int mHeaderCount;
    /**
     * Added to list indexes in notifyItemChanged to get adapter positions.
     */
    public void setHeaderCount(int headerCount) {
        mHeaderCount = headerCount;
    }

    private static final int VIEWTYPE_GRID = 100;
    private static final int VIEWTYPE_LIST = 101;

    /**
     * For example, list index 2 with one header becomes adapter position 3. Entities that are not
     * displayed give -1 and are skipped.
     */
    public void notifyItemChanged(ImgProjDaoEntity imgProjDaoEntity) {
        int index = mList.indexOf(imgProjDaoEntity);
        if (index >= 0 && index < mList.size()) {
            myNotifyItemChanged(index + mHeaderCount);
        }
    }

    /**
     * Finds the parent project through a database query. The row updates only if the queried
     * entity equals one in mList.
     */
    public void notifyItemChanged(ImgDaoEntity imgDaoEntity) {
        ImgProjDaoEntity projDaoEntity = DaoDataOperateHelper.getInstance().querryImgProjByID(imgDaoEntity.getParentProjId());
        int index = mList.indexOf(projDaoEntity);
        if (index >= 0 && index < mList.size()) {
            myNotifyItemChanged(index + mHeaderCount);
        }
    }

    /**
     * Only rows inside the visible range are rebound; rows off screen get fresh data when they are
     * bound on scrolling. After onDestroy the layout manager is null, so this does nothing.
     */
    private void myNotifyItemChanged(int index) {
        if (mLayoutManager == null) {
            return;
        }
        int firstIndex = mLayoutManager.findFirstVisibleItemPosition();
        int lastIndex = mLayoutManager.findLastVisibleItemPosition();
        if (index < firstIndex || index > lastIndex) {
            return;
        }
        notifyItemChanged(index);
    }

    private String mTag;
    private int mSize21dp;
    private int mSize9dp;
    /**
     * Stores the tag and redraws every row.
     */
    public void setTag(String tag) {
        mTag = tag;
        notifyData();
    }

    public void notifyData(){
        notifyDataSetChanged();
    }

    /**
     * When every row is already selected (including the 0 >= 0 case with an empty list), the
     * selection is cleared. Otherwise all displayed entities are selected. The reported
     * isSelectAll flag is computed after the change, so an empty list reports true.
     */
    public void selectAllOrCancle(){
        if(mSelectList.size()>=mList.size()){//清空选择
            clearSelect();
            if(mSelectListener!=null){
                mSelectListener.select((!(mSelectList==null||mList==null||mSelectList.size()!=mList.size())),
                        mSelectList,mList, null,true);
            }
        }else{//移动所有的

            mSelectList.clear();
            mSelectList.addAll(mList);
            if(mSelectListener!=null){
                mSelectListener.select((!(mSelectList==null||mList==null||mSelectList.size()!=mList.size())),
                        mSelectList,mList, null,false);
            }
        }
        notifyData();
    }

    /**
     * 清空选中项并刷新页面
     */
    public void clearSelect(){
        clearSelectSet();
        notifyData();
    }

    /**
     * Reports select(false, …, null, true) even when the selection was already empty. It does not
     * redraw the rows.
     */
    private void clearSelectSet(){
        if(mSelectList!=null) {
            mSelectList.clear();
        }
        if(mSelectListener!=null){
            mSelectListener.select(false,mSelectList,mList, null,true);
        }
    }

    /**
     * After this runs, mList is null, so getItemCount returns 0 and methods that use mList
     * directly must not be called. removeCallbacksAndMessages(null) drops every pending message,
     * not only the two select-view codes.
     */
    public void onDestroy(){
        mLayoutManager = null;
        mList = null;
        mContext = null;
        mItemClickListener = null;
        mItemLongClickListener = null;
        mSelectListener = null;
        if(mHandler!=null) {
            mHandler.removeMessages(MSG_SHOW_SELECTVIEW);
            mHandler.removeMessages(MSG_HIDE_SELECTVIEW);
            mHandler.removeCallbacksAndMessages(null);

            mHandler = null;
        }
    }


}
