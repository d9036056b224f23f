/*
 * Shows the projects that match a search key. Each row has its first image as thumbnail, its
 * title, update time and image count, plus either a highlighted snippet around the match or its
 * tags. setSearchKey filters a source list into mList by searching text built from each project's
 * title and its images' OCR text and card item strings, and stores the snippet on the project's
 * searchStr. setList instead takes a ready list and key as is. Binding reads searchStr and
 * mSearchKey to highlight the key, and a tap on a row is handed to the ItemClickListener with that
 * row's project.
 */
package com.obmeren.base.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.obmeren.base.R;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.utils.StringUtils;
import com.obmeren.base.utils.TimeUtils;
import com.obmeren.base.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchHolder> implements View.OnClickListener {

    /**
     * Used to look up colors and to start the Glide load for every row.
     */
    private final Context mContext;
    private List<ImgProjDaoEntity> mList;
    private ItemClickListener mItemClickListener;
    private LayoutInflater mLayoutInflater;
    private final int mPosterHeight;
    private final int mPosterWidth;
    /**
     * Also used while binding, to find and color the key inside each snippet.
     */
    private String mSearchKey = null;
    public SearchAdapter(Context context) {
        mContext=context;
        mPosterHeight = Utils.dip2px(36);
        mPosterWidth = Utils.dip2px(48);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Stores the given list by reference and sets the key without computing snippets; rows show
     * whatever searchStr the projects already hold.
     */
    public void setList(List<ImgProjDaoEntity> list,String key) {
        mSearchKey = key;
        mList = list;
        notifyDataSetChanged();
    }
    public List<ImgProjDaoEntity> setSearchKey(List<ImgProjDaoEntity> mSourceList,String key) {
        mSearchKey = key;
        List<ImgDaoEntity> imgList;
        int endIndex;
        int startIndex;
        // mList is reused across searches: it is cleared rather than replaced, so the returned
        // list is the adapter's own.
        if (mList == null) {
            mList = new ArrayList<>();
        } else {
            mList.clear();
        }
        if (mSourceList == null) {
            return mList;
        }
        mList.addAll(mSourceList);
        Iterator<ImgProjDaoEntity> it = mList.iterator();
        ImgProjDaoEntity imgProjDaoEntity;
        while (it.hasNext()) {
            imgProjDaoEntity = it.next();
            // Null entries are dropped so no null is bound later.
            if (imgProjDaoEntity == null) {
                it.remove();
                continue;
            }
            // Searchable text is the title (empty if none) followed by each image's OCR text and
            // card item strings, with no separators. A match can therefore span the end of one
            // part and the start of the next.
            StringBuilder s = new StringBuilder(TextUtils.isEmpty(imgProjDaoEntity.getTitle())?"":imgProjDaoEntity.getTitle());
            imgList = DaoDataOperateHelper.getInstance().getProjImg(imgProjDaoEntity);
            for (ImgDaoEntity imgDaoEntity : imgList) {
                if (imgDaoEntity != null) {
                    s.append(imgDaoEntity.getOcrTextYoutu());
                    if (imgDaoEntity.getCardItemList() != null && imgDaoEntity.getCardItemList().size() > 0) {
                        for (int i = 0; i < imgDaoEntity.getCardItemList().size(); i++) {
                            s.append(imgDaoEntity.getCardItemList().get(i).getItemstring());
                        }
                    }
                }
            }
            // Projects whose text does not contain the key are removed from mList.
            int keyIndex = s.indexOf(mSearchKey);
            if (keyIndex <0) {
                it.remove();
            } else {
                // Keep a snippet of up to 5 chars before and 15 chars after the match
                if (keyIndex > 5) {
                    startIndex = keyIndex - 5;
                } else {
                    startIndex = 0;
                }
                // Example: a key of length 2 found at index 12 in a 40-char text gives start 7 and
                // end 12 + 2 + 15 = 29, so chars 7 to 28 are kept. A match at index 3 starts at 0,
                // and a text shorter than the window ends at its length.
                if ((keyIndex + mSearchKey.length() + 15) < s.length()) {
                    endIndex = keyIndex + mSearchKey.length() + 15;
                } else {
                    endIndex = s.length();
                }
                if (startIndex < 0 || endIndex < startIndex || endIndex > s.length()) {
                    continue;
                }
                // The snippet is kept on the entity itself, so it stays until another search
                // overwrites it.
                imgProjDaoEntity.searchStr = s.substring(startIndex, endIndex);
            }
        }
        // Refreshes the rows here, so callers need not notify again.
        notifyDataSetChanged();
        return mList;
    }

    @Override
    public SearchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        return new SearchHolder(mLayoutInflater.inflate(R.layout.item_searchresult,parent,false));
    }

    @Override
    public void onBindViewHolder(SearchHolder holder, int position) {
        // Rows outside the list, or holding a null entry, are left unbound.
        if (position > mList.size() || position < 0) {
            return;
        }
        ImgProjDaoEntity imgProjDaoEntity = mList.get(position);
        if (imgProjDaoEntity == null) {
            return;
        }
        holder.title.setText(imgProjDaoEntity.getTitle());
        if (!TextUtils.isEmpty(imgProjDaoEntity.searchStr)) {
            holder.tagsIcon.setVisibility(View.GONE);
            holder.searchKey.setVisibility(View.VISIBLE);
            // Position of the key inside the snippet, at most 5 when setSearchKey built it.
            int keyIndex = imgProjDaoEntity.searchStr.indexOf(mSearchKey);

            String content;
            // If the key starts within the first 3 chars, the whole snippet is shown; otherwise
            // the text before the key becomes an ellipsis. For example, abcdeKEYrest with the key
            // at 5 becomes ...KEYrest, and the key is then found at 3 for coloring.
            if (keyIndex < 3) {
                if (TextUtils.isEmpty(imgProjDaoEntity.searchStr)) {
                    content = "";
                } else {
                    content = imgProjDaoEntity.searchStr;
                }
            } else {
                content="..." + imgProjDaoEntity.searchStr.substring(keyIndex);
            }
            keyIndex = content.indexOf(mSearchKey);
            // Colors mSearchKey.length() chars starting at keyIndex in the selected-text color.
            SpannableString searchKey = StringUtils.getColorString(content, keyIndex, mSearchKey.length(), ContextCompat.getColor(mContext,R.color.selectTextColor));
            holder.searchKey.setText(searchKey);
        } else {
            // Without a snippet, the tags are shown with a trailing space after each and the tag
            // icon is visible; with no tags, both views are hidden.
            List<String> tagList = imgProjDaoEntity.getTagList();
            if (tagList != null && tagList.size() > 0) {
                StringBuilder s = new StringBuilder();
                for (int i = 0; i < tagList.size(); i++) {
                    s.append(tagList.get(i)+" ");
                }
                holder.searchKey.setText(s);
                holder.tagsIcon.setVisibility(View.VISIBLE);
                holder.searchKey.setVisibility(View.VISIBLE);
            } else {
                holder.tagsIcon.setVisibility(View.GONE);
                holder.searchKey.setVisibility(View.GONE);
            }
        }
        String imgPath = "";
        ImgDaoEntity imgDaoEntity ;
        if (imgProjDaoEntity != null && imgProjDaoEntity.getImgList() != null && imgProjDaoEntity.getImgList().size() > 0 ) {
            // The thumbnail comes from the project's first image id, looked up in the database on
            // each bind. If there are no images or the lookup returns null, the empty path is
            // loaded.
            imgDaoEntity = DaoDataOperateHelper.getInstance().querryImgByID(new Long(imgProjDaoEntity.getImgList().get(0)));
            if (imgDaoEntity != null) {
                imgPath = imgDaoEntity.getUsefulImg();
            }
        }
        // The project's update date is part of Glide's cache key, so a changed project gets a
        // fresh thumbnail instead of the cached one.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.img_holer_hor)
                .error(R.mipmap.img_holer_hor)
                .override(mPosterWidth,mPosterHeight)
                .signature(new ObjectKey(imgProjDaoEntity.getUpdateDate()))
                .centerCrop();
        Glide.with(mContext).load(imgPath).apply(requestOptions).into(holder.ivPoster);
        if (imgProjDaoEntity.getImgList() == null) {
            holder.contentNum.setText("0");
        } else {
            holder.contentNum.setText( imgProjDaoEntity.getImgList().size()+"");
        }
        // mutate keeps the alpha change on this view's own drawable rather than one shared with
        // other views; 102 of 255 is about 40% opacity.
        holder.contentNum.getBackground().mutate().setAlpha(102);
        holder.data.setText(TimeUtils.stampToStr_yMdHms(imgProjDaoEntity.getUpdateDate()));
        // The default tag holds the project, which onClick reads; the keyed tags also store the
        // position and the holder.
        holder.rootView.setTag(imgProjDaoEntity);
        holder.rootView.setTag(R.id.imagepage_position_tag,new Integer(position));
        holder.rootView.setTag(R.id.mainitemadapter_position_tag,holder);
        holder.rootView.setOnClickListener(this);
        holder.setImgProjDaoEntity(imgProjDaoEntity);
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the row root is registered here; the cast relies on onBindViewHolder having put the
        // project in the default tag.
        if (id == R.id.layout_main_item_rootview) {
            ImgProjDaoEntity imgProjDaoEntity = (ImgProjDaoEntity) v.getTag();
            if (mItemClickListener != null) {
                mItemClickListener.itemClick(v,imgProjDaoEntity);
            }
        }
    }

    public class SearchHolder extends RecyclerView.ViewHolder {
        ImgProjDaoEntity imgProjDaoEntity;
        ViewGroup rootView;
        ImageView ivPoster;
        TextView data;
        TextView contentNum;
        TextView title;
        TextView tagsIcon;
        TextView searchKey;
        ImageView typeIv;
        public SearchHolder(View itemView) {
            super(itemView);
            rootView = (ViewGroup) itemView.findViewById(R.id.layout_main_item_rootview);
            ivPoster = (ImageView)itemView.findViewById(R.id.iv_main_itemPoster);
            data = (TextView)itemView.findViewById(R.id.tv_main_itemData);
            contentNum = (TextView)itemView.findViewById(R.id.tv_main_itemContentNum);
            title = (TextView)itemView.findViewById(R.id.tv_main_itemTitle);
            tagsIcon = (TextView)itemView.findViewById(R.id.tv_main_itemTags);
            searchKey = (TextView) itemView.findViewById(R.id.tv_main_searchKey);
            typeIv = (ImageView) itemView.findViewById(R.id.iv_main_type);
        }

        public void setImgProjDaoEntity(ImgProjDaoEntity imgProjDaoEntity) {
            this.imgProjDaoEntity = imgProjDaoEntity;
        }

    }

    /**
     * Receives the tapped row view and the project bound to it.
     */
    public interface ItemClickListener {
        void itemClick(View v, ImgProjDaoEntity entity);
    }
}
