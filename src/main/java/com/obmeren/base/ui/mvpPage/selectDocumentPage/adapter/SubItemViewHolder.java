/*
 * Binds one RecyclerView row that holds two image slots, left and right. Each slot shows a
 * thumbnail, badges, an optional detail area and a selection checkbox. bindData fills one slot per
 * call from an ImgDaoEntity. A tap on a slot toggles its checkbox, and the checkbox listener
 * stores the flag and reports it to the shared SelectBackListener. The SelectImgdaoFliter decides
 * whether each entity can be selected; when it cannot, a tip is shown, and tapping a non-empty tip
 * reports a click event and leads toward OCR, sometimes through a VIP or login screen first.
 */
package com.obmeren.base.ui.mvpPage.selectDocumentPage.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.ui.activity.LoginNewActivity;
import com.obmeren.base.ui.activity.buy.GetVipWindowActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.appPage.model.AppItem;
import com.obmeren.base.ui.mvpPage.multOcr.OcrMultPageMoveActivity;
import com.obmeren.base.ui.mvpPage.selectDocumentPage.adapterFliter.SelectImgdaoFliter;
import com.obmeren.base.ui.view.GKImageView;
import com.obmeren.base.utils.EventClickReportUtil;
import com.obmeren.base.utils.FileSizeUtil;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.TimeUtils;
import com.obmeren.base.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Both inner holders share one listener, so a caller can tell the left slot from the right only by
 * the entity passed back.
 */
public class SubItemViewHolder extends RecyclerView.ViewHolder {

    private ViewHolder leftImgViewHolder;
    private ViewHolder rightImgViewHolder;
    /**
     * Thumbnail width in pixels, computed once for the whole class from 100 dp; bindData derives
     * the thumbnail height from it.
     */
    private static int mMiniImgWidth = Utils.dip2px(100);
    /**
     * Must be non-null, because bindData calls it for every non-null entity without a check.
     */
    private SelectImgdaoFliter mFliter;//可以供不同的界面去过滤不同的东西
    public SubItemViewHolder(View itemView, SelectBackListener selectBackListener, SelectImgdaoFliter filter) {
        super(itemView);
        leftImgViewHolder = new ViewHolder(itemView.findViewById(R.id.cv_selectimg_left), selectBackListener);
        rightImgViewHolder = new ViewHolder(itemView.findViewById(R.id.cv_selectimg_right), selectBackListener);
        mFliter = filter;
    }

    /**
     * Stores the flags and notifies the listener for both slots, even when a flag is unchanged;
     * the checkboxes are not updated here, so what they show changes only through bindData or a
     * tap.
     */
    public void setSelect(boolean leftSelect, boolean rightSelect) {
        if (leftImgViewHolder != null)
            leftImgViewHolder.setSelect(leftSelect);
        if (rightImgViewHolder != null)
            rightImgViewHolder.setSelect(rightSelect);
    }



    /**
     * Fills the left or right slot from the entity; position is used only for the numbered title,
     * hasDetail toggles the time and size area, and isSelect sets the checkbox.
     */
    public void bindData(int position, boolean hasDetail, boolean isSelect, boolean isLeft, ImgDaoEntity imgDaoEntity) {
        ViewHolder viewHolder;
        if (isLeft) {
            viewHolder = leftImgViewHolder;
            // The tag is set before the null check, so an empty slot also clears any entity left
            // over from a recycled row.
            leftImgViewHolder.rootView.setTag(imgDaoEntity);
        } else {
            viewHolder = rightImgViewHolder;
            rightImgViewHolder.rootView.setTag(imgDaoEntity);
        }
        if (imgDaoEntity == null) {
            // INVISIBLE rather than GONE keeps the slot's space, so a row with only a left item
            // keeps its layout.
            viewHolder.rootView.setVisibility(View.INVISIBLE);
            return;
        } else {
            viewHolder.rootView.setVisibility(View.VISIBLE);
        }
        // The inner holder keeps the entity so that its selection callbacks report the right item.
        viewHolder.setImgDaoEntity(imgDaoEntity);
        String imgPath = imgDaoEntity.getUsefulImg();
        // The height keeps a 153 to 221 ratio to the width; for a width of 300 px, 300 / 153 * 221
        // is about 433.3, which the cast truncates to 433.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.img_holer_ver)//等待时的图片
                .error(R.mipmap.img_holer_ver)//发生错误时显示的图片
                .override(mMiniImgWidth, (int) (mMiniImgWidth * 1f / 153 * 221));
        // The cache signature joins the update date and the path, so an image edited in place
        // under the same path loads fresh instead of coming from Glide's cache.
        options = options.signature(new ObjectKey(imgDaoEntity.getUpdateDate() + imgPath));
        options = options.centerCrop();
        Glide.with(viewHolder.ivImg.getContext())
                .load(imgPath)
                .apply(options)
                .into(viewHolder.ivImg);
        if (imgDaoEntity.hasOcred()) {
            viewHolder.ivHasOcr.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivHasOcr.setVisibility(View.GONE);
        }
        // A note made only of whitespace counts as no note.
        if (imgDaoEntity.getRemake() != null && !TextUtils.isEmpty(imgDaoEntity.getRemake().trim())) {
            viewHolder.ivRemake.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivRemake.setVisibility(View.GONE);
        }
        if (imgDaoEntity.isCard()) {
            viewHolder.ivCard.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivCard.setVisibility(View.GONE);
        }
        // Positions are shown one-based and zero-padded below 10: position 0 gives 01 and position
        // 9 gives 10; a missing name leaves just the number and a space.
        viewHolder.tvTitle.setText((position + 1 < 10 ? "0" + (position + 1) : position + 1) + " " + (!TextUtils.isEmpty(imgDaoEntity.getName()) ? imgDaoEntity.getName() : ""));
        if (viewHolder.cbIsSelect.getVisibility() != View.VISIBLE) {
            viewHolder.cbIsSelect.setVisibility(View.VISIBLE);
        }
        // setChecked fires onCheckedChanged only when the state differs, and that goes through
        // setSelect to the listener, so binding can itself report a selection.
        viewHolder.cbIsSelect.setChecked(isSelect);
        //显示是否展示其他信息按钮
        if (hasDetail) {
            viewHolder.vDetail.setVisibility(View.VISIBLE);
            viewHolder.tvCreateTime.setText(TimeUtils.stampToStr_yMdHm(imgDaoEntity.getCreateDate()));
            viewHolder.tvFileSize.setText(FileSizeUtil.getAutoFileOrFilesSize(imgDaoEntity.getUsefulImg()));
        } else {
            viewHolder.vDetail.setVisibility(View.GONE);
        }
        //显示可选不可选，
        if (!mFliter.selectAble(imgDaoEntity)) {
            viewHolder.tvSelectable.setVisibility(View.VISIBLE);
            viewHolder.tvSelectable.setText(TextUtils.isEmpty(mFliter.enableTips(imgDaoEntity)) ? "不可选择" : mFliter.enableTips(imgDaoEntity));
            if (!TextUtils.isEmpty(mFliter.enableTips(imgDaoEntity))) {
                viewHolder.tvSelectable.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppItem item = WorkflowController.getInstance().getAppItem();
                        // Default event id; when the workflow has an app item other than the PDF
                        // preview one, that item's type string becomes the prefix instead.
                        String eventId = "NORMAL_OVERVAL_SelectDocumentActivity";
                        if (item != null) {
                            AppItem appItem = WorkflowController.getInstance().getAppItem();
                            if (appItem != AppItemCreator.IMG_PDF_PREVIEW) {
                                eventId = appItem.typeStr + "_SelectDocumentActivity";
                            }
                        }
                        EventClickReportUtil.getInstance().report(eventId, "translate_ocr");
                        // The limited path applies only when the test rule is 1 and the tip is
                        // exactly the recognize-first text that TranslateFliter returns for
                        // unrecognized images; the counter in shared preferences starts at 0.
                        if (UserInfoController.getInstance().getTestRule() == 1 && TextUtils.equals(mFliter.enableTips(imgDaoEntity), "请先文字识别")) {
                            final int num = (int) SharedPreferencesHelper.getInstance().get("WORD_SETTING_NUM", 0);//得到当前次数
                            // At or over the limit a VIP window opens, and OCR starts only if the
                            // user is VIP when that window closes.
                            if (num >= UserInfoController.getInstance().getRuleLimit()) {//超过限制，弹出会员页，并且跳转过去
                                GetVipWindowActivity.launchActivity(SDAppLication.mCurrentActivity, "BaseGetOrRenewVipActivity_type_times", new GetVipWindowActivity.VipBuyInterface() {
                                    @Override
                                    public void closeVipWindow() {
                                        if(UserInfoController.getInstance().isVip()){
                                            List<ImgDaoEntity> list = new ArrayList<>();
                                            list.add(imgDaoEntity);
                                            OcrMultPageMoveActivity.launch(SDAppLication.mCurrentActivity,7, list);
                                        }
                                    }
                                });
                                // This runs right after the VIP window is launched, not after it
                                // closes.
                                WorkflowController.getInstance().clearImgDaoBuilder();//清楚流程
                            } else {//不超过，跳转登陆，登陆后跳转制空
                                // Under the limit, the login screen opens instead.
                                LoginNewActivity.launch(SDAppLication.mCurrentActivity, new LoginNewActivity.LoginNewInterface() {
                                    @Override
                                    public void closeActivity(Activity activity) {
                                        // The count is raised from the value read at click time,
                                        // whether or not the login succeeded; with a limit of 3,
                                        // three such closes bring it to 3, and the next tap goes
                                        // to the VIP window.
                                        SharedPreferencesHelper.getInstance().put("WORD_SETTING_NUM",(num + 1));
                                        //跳转多页制空的-----------------重要
                                        if(UserInfoController.getInstance().isUserLogin()){//登陆状态才跳转
                                            List<ImgDaoEntity> list = new ArrayList<>();
                                            list.add(imgDaoEntity);
                                            OcrMultPageMoveActivity.launch(SDAppLication.mCurrentActivity,7, list);
                                        }
                                        // The login screen is finished both on close and on back.
                                        activity.finish();
                                    }
                                    @Override
                                    public void onBack(Activity activity,int type) {
                                        activity.finish();
                                    }
                                });
                            }
                        } else {//跳转多页制空的-----------------重要
                            // Without the limit rule, the single entity goes straight to the
                            // multi-page OCR screen, with the same argument 7 used by the other
                            // paths.
                            List<ImgDaoEntity> list = new ArrayList<>();
                            list.add(imgDaoEntity);
                            OcrMultPageMoveActivity.launch(SDAppLication.mCurrentActivity,7, list);
                        }
                    }
                });
            }
        } else {
            viewHolder.tvSelectable.setVisibility(View.GONE);
        }
    }


    /**
     * Holds one slot's views and its selection flag. A tap flips the checkbox, and the checkbox
     * listener updates isSelect and calls back.
     */
    private class ViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
        public View rootView;
        public AppCompatCheckBox cbIsSelect;
        public GKImageView ivImg;
        public TextView tvTitle;
        public View vDetail;
        public TextView tvFileSize, tvCreateTime;
        public GKImageView ivHasOcr, ivRemake, ivCard;
        public TextView tvSelectable;
        private boolean isSelect;
        private SelectBackListener selectBackListener;
        private ImgDaoEntity imgDaoEntity;

        public ViewHolder(View rootView, SelectBackListener listener) {
            selectBackListener = listener;
            this.rootView = rootView;
            this.rootView.setOnClickListener(this);
            ivImg = rootView.findViewById(R.id.iv_selectimg_img);
            tvTitle = rootView.findViewById(R.id.tv_selectimg_title);
            vDetail = rootView.findViewById(R.id.layout_selectimg_detail);
            tvFileSize = rootView.findViewById(R.id.tv_selectimg_fileSize);
            tvCreateTime = rootView.findViewById(R.id.tv_selectimg_createTime);
            ivHasOcr = rootView.findViewById(R.id.iv_selectimg_ocr);
            ivRemake = rootView.findViewById(R.id.iv_selectimg_remake);
            ivCard = rootView.findViewById(R.id.iv_selectimg_iscard);
            cbIsSelect = rootView.findViewById(R.id.cb_selectimg_select);
            cbIsSelect.setOnCheckedChangeListener(this);
            tvSelectable = rootView.findViewById(R.id.tv_selectimg_selectable);
        }

        @Override
        public void onClick(View view) {
            // Toggles from the stored flag rather than from the checkbox, so the two must stay in
            // step; setChecked then drives onCheckedChanged.
            cbIsSelect.setChecked(!isSelect);
            LogUtils.e("1111", "onclick:" + isSelect);
        }

        public void setSelect(boolean isSelect) {
            // The entity passed back is null if setImgDaoEntity was never called. A slot later
            // bound with null keeps the earlier entity, because bindData returns before setting
            // it.
            this.isSelect = isSelect;
            if (selectBackListener != null) {
                selectBackListener.selectBack(this.isSelect, imgDaoEntity);
            }
        }

        public void setImgDaoEntity(ImgDaoEntity imgDaoEntity) {
            this.imgDaoEntity = imgDaoEntity;
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
            setSelect(isCheck);
        }
    }

    /**
     * Receives every selection change from either slot, together with its entity.
     */
    public interface SelectBackListener {
        void selectBack(boolean isSelect, ImgDaoEntity imgDaoEntity);
    }
}
