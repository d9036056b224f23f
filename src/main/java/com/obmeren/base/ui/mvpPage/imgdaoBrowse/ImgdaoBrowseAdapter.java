/*
 * RecyclerView adapter over a list of image documents. It inflates one item layout for each
 * holder.
 */
package com.obmeren.base.ui.mvpPage.imgdaoBrowse;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obmeren.base.R;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;

import java.util.List;

//查看所有图片列表
public class ImgdaoBrowseAdapter extends RecyclerView.Adapter<ImgdaoBrowseAdapter.Holder>{

    private List<ImgDaoEntity> mList;
    private LayoutInflater mLayoutInflater;

    @Override
    public ImgdaoBrowseAdapter.Holder onCreateViewHolder(ViewGroup parent,int viewType){

        // The inflater is created from the first parent's context and then reused.
        if(mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        // Inflating with a null root means no parent layout params are applied to the item view.
        ImgdaoBrowseAdapter.Holder holder = new ImgdaoBrowseAdapter.Holder(mLayoutInflater.inflate(R.layout.item_imgdaobrowse,null,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ImgdaoBrowseAdapter.Holder holder,int position){

        ImgDaoEntity entity = mList.get(position);
    }

    @Override
    public int getItemCount(){

        // A null list counts as empty, so no rows are shown.
        return mList != null ? mList.size() : 0;
    }


    public class Holder extends RecyclerView.ViewHolder{

        View itemView;

        public Holder(View itemView){

            super(itemView);
            this.itemView = itemView;
        }
    }
}
