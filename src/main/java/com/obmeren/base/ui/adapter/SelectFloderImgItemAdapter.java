/*
 * Binds image-project entities to rows of a RecyclerView for a file picker, where each row shows a
 * title, tags, a thumbnail, an image count, a lock marker and an update time. The caller builds
 * the adapter with a display type, hands it a list through setList and can register a
 * ClickListener. Every row's root view carries its entity as a tag and shares this adapter as
 * click handler, so onClick forwards whichever entity was bound last to the tapped row. onDestroy
 * drops the list, context and listener.
 */
package com.obmeren.base.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obmeren.base.R;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.utils.TimeUtils;
import com.obmeren.base.utils.Utils;

import java.util.List;

/**
 * des： 文件选择器文件图文适配器
 */


public class SelectFloderImgItemAdapter extends RecyclerView.Adapter<SelectFloderImgItemAdapter.ViewHolder> implements View.OnClickListener {

    public static final String TAG = SelectFloderImgItemAdapter.class.getSimpleName();
    /**
     * Values for the constructor's type; only TYPE_FLODER changes binding, by dimming the row.
     */
    public static final int TYPE_FLODER = 1000;
    public static final int TYPE_IMG = 1001;
    private Context mContext;
    private int mType;
    private List<ImgProjDaoEntity> mList;
    private ClickListener mClickListener;


    private int mHeight = Utils.dip2px(94);


    public SelectFloderImgItemAdapter(Context context, int type) {
        this.mContext = context;
        this.mType = type;
    }

    public List<ImgProjDaoEntity> getList() {
        return mList;
    }

    /**
     * Stores the reference without notifying the RecyclerView, so the caller must call a notify
     * method after changing lists; a null list shows zero rows through getItemCount.
     */
    public void setList(List<ImgProjDaoEntity> mList) {
        this.mList = mList;
    }

    public void setClickListener(ClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_main_itemimgprojlayout, parent, false);


        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // mList is non-null here because getItemCount returned a positive count for it.
        ImgProjDaoEntity imgProjDaoEntity = mList.get(position);

        if (mType == TYPE_FLODER) {
            holder.mainView.setAlpha(0.5f);
        }

        // Each tag is followed by two spaces, e.g. tags ["work","2024"] give "work  2024  "; a
        // null or empty tag list leaves the builder empty and hides the tag view.
        StringBuilder stringBuilder = new StringBuilder("");
        if (imgProjDaoEntity.getTagList() != null) {
            for (String tag : imgProjDaoEntity.getTagList()) {
                stringBuilder.append(tag + "  ");
            }
        }
        holder.title.setText(imgProjDaoEntity.getTitle());
        if (TextUtils.isEmpty(stringBuilder)) {
            holder.tags.setVisibility(View.GONE);
        } else {
            holder.tags.setText(stringBuilder);
            holder.tags.setVisibility(View.VISIBLE);
        }


        if (imgProjDaoEntity.getImgList() != null && imgProjDaoEntity.getImgList().size() > 0) {
            String imgPath = "file://" + DaoDataOperateHelper.getInstance().querryImgByID(new Long(imgProjDaoEntity.getImgList().get(0))).getUsefulImg();

            RequestOptions options = new RequestOptions().skipMemoryCache(true);

            Glide.with(mContext).load(imgPath).apply(options)
                    .into(holder.ivPoster);
        }
        // A null image list shows "0" rather than failing on size().
        if (imgProjDaoEntity.getImgList() == null) {
            holder.contentNum.setText("0");
        } else {
            holder.contentNum.setText("" + imgProjDaoEntity.getImgList().size());
        }


        if (imgProjDaoEntity.getLock()) {
            holder.lockView.setVisibility(View.VISIBLE);
        } else {
            holder.lockView.setVisibility(View.GONE);
        }
        holder.data.setText(TimeUtils.stampToStr_yMdHms(imgProjDaoEntity.getUpdateDate()));

        // The entity travels on the view tag so one shared listener can tell rows apart.
        holder.mainView.setTag(imgProjDaoEntity);
        holder.mainView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, or after onDestroy cleared it, taps are ignored.
        if (mClickListener != null) {
            ImgProjDaoEntity imgProjDaoEntity = (ImgProjDaoEntity) v.getTag();
            mClickListener.click(imgProjDaoEntity);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        int dur = Utils.dip2px(43);

        ViewGroup mainView;
        ImageView ivPoster;

        TextView data;
        TextView contentNum;
        TextView title;
        TextView tags;

        View selectView;

        View lockView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mainView = itemView.findViewById(R.id.layout_main_item);
            ivPoster = itemView.findViewById(R.id.iv_main_itemPoster);
            data = itemView.findViewById(R.id.tv_main_itemData);
            contentNum = itemView.findViewById(R.id.tv_main_itemContentNum);
            title = itemView.findViewById(R.id.tv_main_itemTitle);
            tags = itemView.findViewById(R.id.tv_main_itemTags);
            lockView = itemView.findViewById(R.id.layout_main_lock);
            selectView= itemView.findViewById(R.id.tv_main_select);
            // The selection marker stays hidden for every row this adapter creates.
            selectView.setVisibility(View.GONE);
        }
    }


    /**
     * After this, getItemCount returns 0; binding again would need a new context and list.
     */
    public void onDestroy() {
        mList = null;
        mContext = null;
        mClickListener = null;
    }


    /**
     * Receives the entity of the tapped row.
     */
    public interface ClickListener {
        void click(ImgProjDaoEntity imgProjDaoEntity);
    }

}
