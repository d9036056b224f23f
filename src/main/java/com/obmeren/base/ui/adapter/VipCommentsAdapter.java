/*
 * Shows user comments, each with an avatar loaded by Glide, a name, the comment text, an optional
 * time and a row of tag chips. setItemList keeps the caller's list itself and one showTime flag
 * that applies to every row. Each Holder.bind rebuilds its chips from scratch by splitting
 * getComment_funcs on the full-width comma "，" and creating one CommentTagView per piece.
 */
package com.obmeren.base.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.obmeren.base.R;
import com.obmeren.base.netNew.entity.CommentEntity;
import com.obmeren.base.ui.view.CommentTagView;
import com.obmeren.base.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class VipCommentsAdapter extends RecyclerView.Adapter<VipCommentsAdapter.Holder> {
    private Context mContext;
    private boolean showTime=false;
    private List<CommentEntity> mItemList;
    public VipCommentsAdapter(Context context){
        mContext = context;
    }
    public void setItemList(boolean isShowTime,List<CommentEntity> productEntityList){
        showTime=isShowTime;
        // The list is stored by reference, so getItems returns the same list the caller passed in.
        mItemList = productEntityList;
        notifyDataSetChanged();
    }
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_adapter_vipcomment,null);
        Holder holder = new Holder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.bind(mItemList.get(position),position);
    }

    @Override
    public int getItemCount() {
        return mItemList != null ? mItemList.size() : 0;
    }

    public List<CommentEntity> getItems() {
        return mItemList;
    }

    public class Holder extends RecyclerView.ViewHolder{
        private final CircleImageView usericon;
        private final TextView username;
        private final TextView content;
        private final TextView usertime;
        private final FlexboxLayout tagsFlexboxLayout;
        public Holder(View view){
            super(view);
            usericon=view.findViewById(R.id.usericon_iv);
            username=view.findViewById(R.id.username_tv);
            content=view.findViewById(R.id.usercomment_tv);
            usertime=view.findViewById(R.id.usertime_tv);
            tagsFlexboxLayout = view.findViewById(R.id.fl_tags);
        }
        public void bind(CommentEntity item,int position){
            // Draws a border in share_line_bg around the round avatar before the image loads.
            usericon.setBorderColor(mContext.getResources().getColor(R.color.share_line_bg));
            usericon.setBorderWidth(1);
            Glide.with(mContext).load(item.getAvatar()).into(usericon);
            username.setText(item.getUser_name());
            content.setText(item.getComment());
            // With showTime off the time view is GONE, so it takes no space in the row.
            if (showTime) {
                usertime.setVisibility(View.VISIBLE);
                usertime.setText(item.getDealTime());
            }else{
                usertime.setVisibility(View.GONE);
            }
            String s = item.getComment_funcs();
            // A string with no "，" gives one chip with the whole text; an empty string gives one
            // empty chip, since split returns a single empty element.
            String[] list=s.split("，");
            // Holders are recycled, so chips from the previous comment are cleared first.
            tagsFlexboxLayout.removeAllViews();
            for (int i = 0; i < list.length; i++) {
                CommentTagView cTag = createTagShowView(list[i]);
                // Each chip goes to index 0, so chips appear in reverse order: "a，b，c" shows c, b,
                // a.
                tagsFlexboxLayout.addView(cTag,0);
            }
        }
        /**
         * 创建标签对象
         *
         * @param name 标签名称
         */
        private CommentTagView createTagShowView(String name) {
            CommentTagView cTag = new CommentTagView(mContext);
            cTag.setContext(name);
            // 新建一个可以添加属性的布局参数
            FlexboxLayout.LayoutParams mLayoutParams = new FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置标签的间隔
            mLayoutParams.rightMargin = Utils.dip2px(5);
            // 为标签设置属性
            cTag.setLayoutParams(mLayoutParams);
            // Every chip gets the same view id.
            cTag.setId(R.id.CommentTagView_id);
            return cTag;
        }
    }
}
