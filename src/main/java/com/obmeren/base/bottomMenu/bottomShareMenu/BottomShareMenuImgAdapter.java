/*
 * Backs the share menu's RecyclerView of image thumbnails, where tapping an image toggles its
 * checkbox and the new selection count goes to a listener. The tag from setSelectTag decides
 * whether a placeholder item (empty path, null ImgDaoEntity) sits at index 0. In "pdf" mode that
 * slot shows a fixed PDF icon, and tapping it asks the listener to preview. setList appends items
 * and sets the count to the number of items, and the two getters return the entities or paths of
 * the selected items.
 */
package com.obmeren.base.bottomMenu.bottomShareMenu;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obmeren.base.R;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class BottomShareMenuImgAdapter extends RecyclerView.Adapter<BottomShareMenuImgAdapter.Holder> {

    /**
     * Running count passed to both listener callbacks: setList sets it to the list size, and each
     * tap moves it up or down by one; it is never recounted from the items' isSelect flags.
     */
    private int selectCount = 0;
    /**
     * Stores any non-empty value given to setSelectTag; bindData checks only for "pdf".
     */
    private String tag;
    private BottomShareMenuImgAdapterListener bottomShareMenuImgAdapterListener;
    private List<BottomShareMenuImgItem>  mList = new ArrayList<>();

    /**
     * Empty or null input is ignored, keeping the previous mode. "pdf" inserts the placeholder
     * only when the first item has a real entity, so repeated calls never stack placeholders;
     * "img" removes index 0 only when its entity is null, that is, the placeholder.
     */
    public void setSelectTag(String str){
        if ( TextUtils.isEmpty(str) ){
            return;
        }
        tag = str;
        if (mList != null){
            if ( "pdf".equals(tag)){
                if (mList.size() > 0 && mList.get(0).imgDaoEntity != null ){
                    BottomShareMenuImgItem item = new BottomShareMenuImgItem(false,"",null);
                    mList.add(0,item);
                    notifyDataSetChanged();
                }
            }else if ( "img".equals(tag)){
                if (mList.size() > 0 && mList.get(0).imgDaoEntity == null ){
                    mList.remove(0);
                    notifyDataSetChanged();
                }
            }
        }
    }

    public void setBottomShareMenuImgAdapterListener(BottomShareMenuImgAdapterListener bottomShareMenuImgAdapterListener) {
        this.bottomShareMenuImgAdapterListener = bottomShareMenuImgAdapterListener;
    }

    /**
     * Appends rather than replaces, and the list must be non-null because addAll throws on null.
     * The count is taken before the placeholder is inserted, so with 3 images in pdf mode
     * selectCount is 3 while the adapter shows 4 rows.
     */
    public void setList(List<BottomShareMenuImgItem> list) {
        if (mList == null){
            return;
        }
        mList.addAll(list);
        selectCount = mList.size(); // 全选
        if ("pdf".equals(tag) && mList.size() > 0 && mList.get(0).imgDaoEntity != null){
            mList.add(0, new BottomShareMenuImgItem(false,"",null));
        }
        notifyDataSetChanged();
        if (bottomShareMenuImgAdapterListener != null){
            bottomShareMenuImgAdapterListener.bottomShareMenuImgSelectBack( selectCount);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new Holder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_bottomsharemenuimg_sort, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(BottomShareMenuImgAdapter.Holder holder, int i) {
        BottomShareMenuImgItem item = mList.get(i);
        if (item == null){
            return;
        }
        holder.bindData(item, i);
    }

    @Override
    public int getItemCount() {
        return  mList == null ? 0 : mList.size();
    }

    //获取选择的img列表
    public  ArrayList<ImgDaoEntity> getSelectImgDaoEntityList() {
        ArrayList<ImgDaoEntity> imgList = new ArrayList<>();
        for (BottomShareMenuImgItem item : mList) {
            if (item != null && item.isSelect){
                imgList.add(item.imgDaoEntity);
            }
        }
        return imgList;
    }

    public  ArrayList<String> getSelectPathList() {
        ArrayList<String> imgList = new ArrayList<>();
        for (BottomShareMenuImgItem item : mList) {
            if (item != null && item.isSelect){
                imgList.add(item.showImg);
            }
        }
        return imgList;
    }

    /**
     * Keeps the item and position of the last bind; bindData installs a new click listener on
     * every bind, so a recycled holder acts on its current item.
     */
    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener{
        View itemView;
        ImageView ivImg;
        AppCompatCheckBox cbImg;
        FrameLayout frameLayout;

        BottomShareMenuImgItem item;
        /** 当前索引 */
        int position ;

            public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ivImg = itemView.findViewById(R.id.iv_img);
            cbImg = itemView.findViewById(R.id.cb_check);
            frameLayout = itemView.findViewById(R.id.frame_layout);
        }

        @Override
        public void onClick(View v) {

        }

        public void bindData(BottomShareMenuImgItem item, int position) {
            this.position = position;
            this.item = item;
            // In pdf mode, position 0 is the placeholder row, which has no checkbox.
            if ( "pdf".equals(tag) && position == 0){   // pdf
                frameLayout.setBackgroundResource(R.color.white);
                //展示pdf图片 和不可勾选的状态
                ViewGroup.LayoutParams linearParams =itemView.getLayoutParams();
                ivImg.setVisibility(View.INVISIBLE);
                // Posting defers the sizing until itemView has been laid out and getHeight is
                // real. The image is 10dp shorter than the row and 95/135 as wide as it is tall;
                // for example, h=135 gives width 95*135/135=95 (integer division).
                itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        int h = itemView.getHeight() - Utils.dip2px(10);
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivImg.getLayoutParams();
                        layoutParams.height = h;
                        layoutParams.width = 95*h/135;
                        ivImg.setLayoutParams(layoutParams);
                        ivImg.setVisibility(View.VISIBLE);
                        Log.d("宽高",itemView.getHeight()+" ===="+ itemView.getWidth());
                        RequestOptions options = new RequestOptions().fitCenter().override(layoutParams.width, layoutParams.height);

                        Glide.with(ivImg.getContext()).load(R.mipmap.ic_share_file_pdf).apply(options).into(ivImg);
                    }
                });
                cbImg.setVisibility(View.GONE);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bottomShareMenuImgAdapterListener != null){
                            // Gives the listener the current number of selected images along with
                            // the preview request.
                            bottomShareMenuImgAdapterListener.selectPdf2Preview(selectCount);
                        }
                    }
                });
            }else {
                //展示img图片 展示可勾选的状态
                frameLayout.setBackgroundResource(R.drawable.shape_share_stroke);
                cbImg.setVisibility(View.VISIBLE);
                cbImg.setChecked(item.isSelect);
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // Only the file's pixel size is read into outWidth/outHeight; no bitmap memory is
                // allocated.
                opts.inJustDecodeBounds = true;//只读边,不读内容
                BitmapFactory.decodeFile(item.showImg, opts);
                int height = opts.outHeight;
                int width1 = opts.outWidth;
                ivImg.setVisibility(View.INVISIBLE);


                // Uses the same deferred sizing as the pdf row; Glide then loads the file at
                // item.showImg, scaled to that size.
                itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        int h = itemView.getHeight() - Utils.dip2px(10);
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivImg.getLayoutParams();
                        layoutParams.height = h;
                        layoutParams.width = 95*h/135;
                        RequestOptions options = new RequestOptions().override(layoutParams.width, layoutParams.height);
                        Glide.with(ivImg.getContext()).load(item.showImg).apply(options).into(ivImg);
                        ivImg.setLayoutParams(layoutParams);
                        ivImg.setVisibility(View.VISIBLE);
                    }
                });

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the flag and keeps the checkbox and the count in step, so the
                        // count stays relative to the value setList set.
                        item.isSelect = !item.isSelect;
                        cbImg.setChecked(item.isSelect);
                        if (item.isSelect){
                            selectCount++;
                        }else {
                            selectCount--;
                        }
                        if (bottomShareMenuImgAdapterListener != null){
                            bottomShareMenuImgAdapterListener.bottomShareMenuImgSelectBack(selectCount);
                        }
                    }
                });
            }

        }



    }



    /**
     * bottomShareMenuImgSelectBack is called after setList and after each image tap;
     * selectPdf2Preview is called when the pdf placeholder is tapped.
     */
    public interface BottomShareMenuImgAdapterListener {
        void bottomShareMenuImgSelectBack(int selectImgCount);

        void selectPdf2Preview(int selectImgCount);
    }

}
