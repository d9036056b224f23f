/*
 * Renders each document category as a card: its title plus up to four thumbnails from its
 * project's child images, or an empty panel with add buttons when the project is missing or has no
 * image. Clicks are not handled here. Each holder posts an OperaItemActionMsg with its bound
 * entity and an action code on the default EventBus. Deleting asks for confirmation, removes the
 * project through DaoDataOperateHelper and switches the card to its empty look in place. setList
 * replaces the whole list and redraws every row.
 */
package com.obmeren.base.ui.mvpPage.myDocumentPage.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obmeren.base.R;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.ui.mvpPage.myDocumentPage.entity.MyDocumentEntity;
import com.obmeren.base.ui.mvpPage.myDocumentPage.eventMsg.OperaItemActionMsg;
import com.obmeren.base.utils.EventClickReportUtil;
import com.obmeren.base.utils.MaterialDialogUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyDocumentAdapter extends RecyclerView.Adapter<MyDocumentAdapter.MyDocumentHolder> {
    /**
     * Created lazily from the first parent's context and reused for later rows.
     */
    private LayoutInflater mLayoutInflater;
    /**
     * Stays null until setList is called; until then getItemCount reports 0, so onBindViewHolder
     * never reads a null list.
     */
    private List<MyDocumentEntity> mList = null;

    @NonNull
    @Override
    public MyDocumentHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(viewGroup.getContext());
        }
        return new MyDocumentHolder(mLayoutInflater.inflate(R.layout.item_mydocument, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyDocumentHolder myDocumentHolder, int i) {
        myDocumentHolder.bindData(mList.get(i), i);
    }

    @Override
    public int getItemCount() {
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    /**
     * Keeps the caller's list reference rather than a copy. Later changes to that list show only
     * after another notify call.
     */
    public void setList(List<MyDocumentEntity> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * The view is made visible here because bindData first hides all four thumbnails. The
     * placeholder image shows both while loading and on failure, and override(300) requests a
     * 300x300 centre-cropped bitmap.
     */
    public void loadImage(ImageView imageView, String uri){

        imageView.setVisibility(View.VISIBLE);
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.img_holer_hor).error(R.mipmap.img_holer_hor).override(300).centerCrop();
        Glide.with(imageView.getContext()).load(uri).apply(requestOptions).into(imageView);
    }

    /**
     * One holder per row; it also acts as the click listener for its seven clickable views and
     * dispatches on the view id.
     */
    public class MyDocumentHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private View rootview;

        TextView tvTitle;
        LinearLayout llContent;
        ImageView ivImg1;
        ImageView ivImg2;
        ImageView ivImg3;
        ImageView ivImg4;
        ImageView delectIv;

        LinearLayout llEmpty;
        ImageView ivAddImg;
        ImageView ivAddCamera;
        RelativeLayout ivAddDocument;


        /**
         * Entity last bound to this recycled row; the click handlers read it, so they act on
         * whichever category the row currently shows.
         */
        MyDocumentEntity entity;

        public MyDocumentHolder(@NonNull View itemView) {
            super(itemView);
            rootview = itemView;

            tvTitle = itemView.findViewById(R.id.tv_item_mydocument_title);

            llContent = itemView.findViewById(R.id.layout_item_mydocument_content);
            ivImg1 = itemView.findViewById(R.id.iv_item_mydocument_img1);
            ivImg1.setOnClickListener(this);
            ivImg2 = itemView.findViewById(R.id.iv_item_mydocument_img2);
            ivImg2.setOnClickListener(this);
            ivImg3 = itemView.findViewById(R.id.iv_item_mydocument_img3);
            ivImg3.setOnClickListener(this);
            ivImg4 = itemView.findViewById(R.id.iv_item_mydocument_img4);
            ivImg4.setOnClickListener(this);
            delectIv = itemView.findViewById(R.id.iv_item_delect);
            delectIv.setOnClickListener(this);

            llEmpty = itemView.findViewById(R.id.layout_item_mydocument_empty);
            ivAddImg = itemView.findViewById(R.id.iv_item_mydocument_addImg);
            ivAddImg.setOnClickListener(this);
            ivAddCamera = itemView.findViewById(R.id.iv_item_mydocument_addCamera);
            ivAddCamera.setOnClickListener(this);
            ivAddDocument = itemView.findViewById(R.id.iv_item_mydocument_addDocument);
            ivAddDocument.setOnClickListener(this);
        }

        public void bindData(MyDocumentEntity entity, int i) {
            // A null entity returns early, so the row keeps the views and entity of its previous
            // binding.
            if(entity == null){
                return;
            }
            this.entity = entity;
            tvTitle.setText(entity.getTitle());

            ImgProjDaoEntity imgProjDaoEntity = entity.getImgProjDaoEntity();
            // The delete icon is shown only when the project has an image to delete.
            if(imgProjDaoEntity == null || !imgProjDaoEntity.hasImg()){
                llContent.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
                delectIv.setVisibility(View.GONE);
                return;
            }else{
                llContent.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
                delectIv.setVisibility(View.VISIBLE);
            }

            // Resets slots left by a recycled row; e.g. a row that showed four images and is
            // rebound to two must hide slots three and four. INVISIBLE keeps the empty slots'
            // layout space.
            ivImg1.setVisibility(View.INVISIBLE);
            ivImg2.setVisibility(View.INVISIBLE);
            ivImg3.setVisibility(View.INVISIBLE);
            ivImg4.setVisibility(View.INVISIBLE);

            // Child images are queried from the database on every bind.
            List<ImgDaoEntity> list = DaoDataOperateHelper.getInstance().querryChildImg(imgProjDaoEntity);
            if (list == null || list.size() < 0) {
                return;
            }

            // 最多显示前四张图片
            ImgDaoEntity img1Entity = null;
            ImgDaoEntity img2Entity = null;
            ImgDaoEntity img3Entity = null;
            ImgDaoEntity img4Entity = null;
            // More than four images show only the first four. One to four images fill the slots in
            // order, e.g. two images fill slots one and two and leave three and four invisible. A
            // list of size 0 matches no case, so all four slots stay invisible.
            if(list.size() > 4){
                img1Entity = list.get(0);
                img2Entity = list.get(1);
                img3Entity = list.get(2);
                img4Entity = list.get(3);
            }else {
                switch (list.size()) {
                    case 1:
                        img1Entity = list.get(0);
                        break;
                    case 2:
                        img1Entity = list.get(0);
                        img2Entity = list.get(1);
                        break;
                    case 3:
                        img1Entity = list.get(0);
                        img2Entity = list.get(1);
                        img3Entity = list.get(2);
                        break;
                    case 4:
                        img1Entity = list.get(0);
                        img2Entity = list.get(1);
                        img3Entity = list.get(2);
                        img4Entity = list.get(3);
                        break;
                }
            }

            // Each filled slot loads the path its entity returns from getUsefulImg.
            if (img4Entity != null) {
                loadImage(ivImg4, img4Entity.getUsefulImg());
            }
            if (img3Entity != null) {
                loadImage(ivImg3, img3Entity.getUsefulImg());
            }
            if (img2Entity != null) {
                loadImage(ivImg2, img2Entity.getUsefulImg());
            }
            if (img1Entity != null) {
                loadImage(ivImg1, img1Entity.getUsefulImg());
            }
        }

        @Override
        public void onClick(View v) {
            // Each of the four thumbnails posts the same OPEM code, so the receiver learns the
            // category but not which thumbnail was tapped.
            int id = v.getId();
            if(id == R.id.iv_item_mydocument_addImg){
                EventBus.getDefault().post(new OperaItemActionMsg(entity, OperaItemActionMsg.ABLUM));
            }else if(id == R.id.iv_item_mydocument_addDocument){
                EventBus.getDefault().post(new OperaItemActionMsg(entity, OperaItemActionMsg.DOCUMENT));
            }else if(id == R.id.iv_item_mydocument_addCamera){
                EventBus.getDefault().post(new OperaItemActionMsg(entity, OperaItemActionMsg.CAMERA));
            }else if(id == R.id.iv_item_mydocument_img1
                    || id == R.id.iv_item_mydocument_img2
                    || id == R.id.iv_item_mydocument_img3
                    || id == R.id.iv_item_mydocument_img4){
                EventBus.getDefault().post(new OperaItemActionMsg(entity, OperaItemActionMsg.OPEM));
            }else if(id == R.id.iv_item_delect){
                    // The click is reported before the confirmation dialog appears, so it is
                    // counted even if the user cancels.
                    EventClickReportUtil.getInstance().report("MY_CARD_MyDocumentActivity","delect");
                    // The cast requires the item view's context to be an Activity.
                    MaterialDialogUtils.showBasicDialog((Activity) rootview.getContext(), "提示", "您确定删除选中的文件吗?")
                            .positiveText("确定")
                            .negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // After deleting the bound entity's project, the row switches
                                    // to its empty look directly; neither the adapter list nor any
                                    // notify call is involved.
                                    DaoDataOperateHelper.getInstance().delImgProj(entity.getImgProjDaoEntity());
                                    llContent.setVisibility(View.GONE);
                                    llEmpty.setVisibility(View.VISIBLE);
                                    delectIv.setVisibility(View.GONE);
                                }
                            }).show();

            }
        }
    }

    public interface DocumentClickListener{
        void onLongClick();
    }
}
