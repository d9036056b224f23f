/*
 * Lists tag names with the number of projects that carry each, and offers a delete mode in which
 * every row slides left and shows a delete icon. setTagMap and addTag fill two structures that
 * must stay in step: mTagList gives row order and mTagMap gives each tag's projects, and
 * onBindViewHolder reads the map entry for every listed name. Clicking a row's delete icon strips
 * that tag from each of its projects and persists each change. It then drops the tag from the
 * database helper, both local structures and TagsManager, and reports the remaining names through
 * DelBackListener.
 */
package com.obmeren.base.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmeren.base.R;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.ui.view.GKImageView;
import com.obmeren.base.utils.ClickSpeedUtils;
import com.obmeren.base.utils.Utils;
import com.obmeren.base.utils.ViewAnimationUtils;
import com.obmeren.base.view.taggroup.db.TagsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TagManagerAdapter extends RecyclerView.Adapter<TagManagerAdapter.Holder>implements View.OnClickListener {
    private Context mContext;
    private ArrayList<String> mTagList;
    private Map<String,ArrayList<ImgProjDaoEntity>> mTagMap;
    private Set<TagManagerAdapter.Holder> mSetHolder;
    private boolean isDelMode = false;
    /**
     * Distance in pixels, 16 dp, that a row's layout moves left while the delete icon is shown.
     */
    private int mMoveX = Utils.dip2px(16);

    public TagManagerAdapter(Context context){
        mContext = context;
        mSetHolder = new HashSet<Holder>();
        mTagList = new ArrayList<String>();
        mTagMap = new HashMap<String,ArrayList<ImgProjDaoEntity>>();
    }
    private DelBackListener mDelBackListener;
    public void setDelBackListener(DelBackListener listener){
        mDelBackListener = listener;
    }
    public interface DelBackListener{
        void delBack(ArrayList<String> list);
    }

    public void setTagMap(Map<String,ArrayList<ImgProjDaoEntity>> map){
        //这里设置加载的原始数据，包含标签名和对应的项目列表
        mTagList.addAll(map.keySet());
        mTagMap.putAll(map);
        notifyDataSetChanged();
    }
    public boolean isDelMode() {
        return isDelMode;
    }
    /**
     * Flips the mode and rebinds all rows; each holder then animates only if its own state
     * differs.
     */
    public void toggleDelMode(){
        if(isDelMode){
            hideDel();
        }else{
            showDel();
        }
    }
    public void showDel(){
        isDelMode = true;
        notifyDataSetChanged();
    }
    public void hideDel(){
        isDelMode = false;
        notifyDataSetChanged();
    }
    @Override
    public TagManagerAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TagManagerAdapter.Holder holder = new TagManagerAdapter.Holder(LayoutInflater.from(mContext).inflate(R.layout.item_tag, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(TagManagerAdapter.Holder holder, int position) {
        //获取一条可视数据，设置到可视的item上
        mSetHolder.add(holder);
        // Holders keep isShowDel across recycling, so the slide animation runs only when a row's
        // state really has to change.
        if(isDelMode && !holder.isShowDel){
            holder.showDel();
        }else if(!isDelMode && holder.isShowDel){
            holder.hideDel();
        }
        String strItem = mTagList.get(position);
        ArrayList<ImgProjDaoEntity> arrayList = mTagMap.get(strItem);
        // Shows the tag with its project count, for example "work(3)".
        holder.mTvTag.setText(strItem+"("+arrayList.size()+")");
        // The delete icon carries the tag name, which onClick reads back.
        holder.mIvDel.setTag(strItem);
        holder.mIvDel.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mTagList != null ? mTagList.size() : 0;
    }
    public class Holder extends RecyclerView.ViewHolder{
        TextView mTvTag;
        GKImageView mIvDel;
        View mLayout;
        boolean isShowDel = false;
        public Holder(View view){
            super(view);
            mTvTag = view.findViewById(R.id.tv_item_tag_title);
            mIvDel = view.findViewById(R.id.iv_item_tag_del);
            mLayout = view.findViewById(R.id.layout_item_tag);
        }
        public void showDel(){
            isShowDel = true;
            mIvDel.setVisibility(View.VISIBLE);
            //让textview往右向左移动
            ViewAnimationUtils.translationX(mLayout, 200,0,-mMoveX);
        }
        public void hideDel(){
            isShowDel = false;
            // INVISIBLE rather than GONE keeps the icon's space, so the row's layout does not
            // change size.
            mIvDel.setVisibility(View.INVISIBLE);
            //让textview往左向右移动
            ViewAnimationUtils.translationX(mLayout, 0,-mMoveX,0);
        }
    }

    @Override
    public void onClick(View v) {
        // Ignores a click that ClickSpeedUtils reports as coming too soon after the previous one.
        if(ClickSpeedUtils.isFastDoubleClick(300)){
            return;
        }
        String strTag = (String)v.getTag();
        //全部删除数据中包含的此标签信息
        ArrayList<ImgProjDaoEntity> arrayList = mTagMap.get(strTag);
        // Every project holding this tag gets it removed from its tag list and is saved back
        // through DaoDataOperateHelper.
        for (ImgProjDaoEntity imgProjDaoEntity : arrayList) {
            List<String> arrTag = imgProjDaoEntity.getTagList();
            arrTag.remove(strTag);
            DaoDataOperateHelper.getInstance().updateImgProj(imgProjDaoEntity);
        }
        // The index is read before removal, because notifyItemRemoved needs the row's old
        // position.
        int index = mTagList.indexOf(strTag);
        DaoDataOperateHelper.getInstance().removeTag(strTag);
        mTagMap.remove(strTag);
        mTagList.remove(strTag);
        notifyItemRemoved(index);
        TagsManager.getInstance(mContext).removeTag(strTag);
        if(mDelBackListener != null){
            // The listener receives the live mTagList, not a copy.
            mDelBackListener.delBack(mTagList);
        }
    }
    public boolean hasExist(String strTag){
        return mTagList.contains(strTag);
    }
    public void addTag(String strTag){
        // A new tag starts with an empty project list, so it shows as "(0)". put replaces any
        // existing entry while add appends another row, so hasExist is the check to run first.
        mTagMap.put(strTag,new ArrayList<ImgProjDaoEntity>());
        mTagList.add(strTag);
        notifyDataSetChanged();
    }
}
