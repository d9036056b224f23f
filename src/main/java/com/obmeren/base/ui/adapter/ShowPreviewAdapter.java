/*
 * Previews a batch of local images before sharing them as JPG files, each in a card scaled to a
 * fixed width with an editable title and an optional watermark overlay. setList turns raw paths
 * into PreviewHolderEntity items, renaming files on disk whose names contain ':' and giving each
 * item a generated name. Tapping a title opens a rename dialog that checks the new name against
 * length, ':' and names already used in the list or the temp folder. getResultFile later produces
 * the file to share, copying it under the chosen name and, when a watermark text is given, saving
 * a watermarked copy into the temp folder.
 */
package com.obmeren.base.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.helper.watermark.WatermarkHelper;
import com.obmeren.base.utils.BitmapUtils;
import com.obmeren.base.utils.CompressorUtils;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.utils.Utils;
import com.obmeren.base.view.SuffixTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;


public class ShowPreviewAdapter extends RecyclerView.Adapter<ShowPreviewAdapter.Holder> {

    private List<PreviewHolderEntity> mList;

    private LayoutInflater mLayoutInflater;


    /**
     * Every card is this wide and gets this margin on left and right; the card height follows the
     * image's aspect ratio.
     */
    private int mBaseWidth = Utils.dip2px(310);

    private int mBaseMargin = Utils.dip2px(20);

    /**
     * One bitmap shared by all rows; addWaterMark sets it and redraws.
     */
    private Bitmap mBitmapWaterMark;

    /**
     * Rebuilds the whole list from the given paths; empty or null entries are skipped, but the
     * index i still counts them, so generated names follow the input positions.
     */
    public void setList(ArrayList<String> list) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.clear();
        for (int i = 0; i < list.size(); i++) {
            String srcPath = list.get(i);
            if (!TextUtils.isEmpty(srcPath)) {
                // A path containing ':' whose file exists is renamed on disk with every ':' in the
                // file name replaced by '_', and the new path is used from then on.
                if (srcPath.contains(":") && FileUtils.exists(srcPath)) {
                    File file = new File(srcPath);
                    String nameStr = file.getName().replace(":","_");
                    String objectPath = file.getParentFile() +"/"+nameStr;
                    file.renameTo(new File(objectPath));
                    srcPath=objectPath;
                }

                // Generated name is current millis plus the input index, e.g. 5000 and index 2
                // give "5000_2", which makes names unique within one call.
                String fileName = System.currentTimeMillis()+"_"+i;
                PreviewHolderEntity entity= new PreviewHolderEntity(fileName,srcPath);
                mList.add(entity);
            }
        }

        notifyDataSetChanged();
    }

    public List<PreviewHolderEntity> getList() {
        return mList;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        View view = mLayoutInflater.inflate(R.layout.item_show_preview, parent, false);

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.bindData(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    /**
     * Redraws every row so each holder can apply the new overlay during bindData.
     */
    public void addWaterMark(Bitmap bitmap) {
        mBitmapWaterMark = bitmap;
        notifyDataSetChanged();
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView cvContent;
        SuffixTextView stvTitle;
        ImageView ivImg;
        ImageView ivWaterMark;
        PreviewHolderEntity previewHolderEntity;


        public Holder(@NonNull View itemView) {
            super(itemView);
            cvContent = itemView.findViewById(R.id.cv_item_imgpreview_content);
            stvTitle = itemView.findViewById(R.id.stv_item_imgpreview_title);
            ivImg = itemView.findViewById(R.id.iv_item_imgpreview_content);
            ivWaterMark = itemView.findViewById(R.id.iv_item_imgpreview_watermark);
            // Titles are shown with a fixed ".jpg" suffix after the editable name.
            stvTitle.setSuffixStr(".jpg");
            stvTitle.setOnClickListener(this);
        }

        public void bindData(PreviewHolderEntity previewHolderEntity) {
            this.previewHolderEntity = previewHolderEntity;
            String fileName = previewHolderEntity.fileName;
            if (!TextUtils.isEmpty(fileName)) {
                fileName.replace(":", "_");
            }
            stvTitle.setSuffixText(fileName);

            // Decodes only the image bounds into options.outWidth and outHeight, without loading
            // pixels, to size the card.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(previewHolderEntity.filePath, options);

            int cvContentWidthF = mBaseWidth;
            // Scale maps the image width to mBaseWidth, e.g. base 930 px and an image 1000x2000
            // give scale 0.93 and height 1860.
            float scale =
                    1.0f *mBaseWidth /options.outWidth ;
            int cvContentHeightF = (int) (scale * options.outHeight);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cvContent.getLayoutParams();
            layoutParams.width = cvContentWidthF;
            layoutParams.height = cvContentHeightF;
            layoutParams.setMargins(mBaseMargin, 0, mBaseMargin, 0);

            cvContent.setLayoutParams(layoutParams);


            // A time-based signature plus skipping the memory cache forces Glide to reload the
            // file, so a file rewritten at the same path is not served from cache.
            RequestOptions options1 = new RequestOptions().override(cvContentWidthF, cvContentHeightF).
                    skipMemoryCache(true).
                    signature
                            (new ObjectKey(System.currentTimeMillis())).fitCenter();


            Glide.with(ivImg.getContext()).load(previewHolderEntity.filePath).
                    apply(options1).into(ivImg);
            Log.e("RRRRRR", "ivImg == " + previewHolderEntity.filePath);
            // When no watermark is set the view is left as it was.
            if (mBitmapWaterMark != null) {
                ivWaterMark.setImageBitmap(mBitmapWaterMark);
            }

        }

        @Override
        public void onClick(View v) {


            // The dialog starts with the current name; autoDismiss(false) keeps it open while a
            // rejected name shows a toast, and only the negative button or an accepted name closes
            // it.
            MaterialDialogUtils.showInputDialog(SDAppLication.mCurrentActivity, "重命名JPG文件", "不能包含‘:’等特殊符号，不能超过32个字符。").input(previewHolderEntity.fileName, "", new MaterialDialog.InputCallback() {
                @Override
                public void onInput(MaterialDialog dialog, CharSequence input) {

                }
            })
                    .positiveText("确定")
                    .negativeText("取消")
                    .autoDismiss(false)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull com.afollestad.materialdialogs.MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // Checks run in order: empty, contains ':', longer than 32 characters,
                            // already used in this list, then taken in the temp folder; the first
                            // failure shows a toast and returns.
                            String fileName = dialog.getInputEditText().getText().toString();

                            if (TextUtils.isEmpty(fileName)) {
                                ToastUtils.showNormal("文件名不能为空");
                                return;
                            }
                            if (fileName.contains(":")) {
                                ToastUtils.showNormal("不能包含‘:’等特殊符号");
                                return;
                            }
                            if (fileName.length() > 32) {
                                ToastUtils.showNormal("不能超过32个字符");
                                return;
                            }
                            // Compares against every item including this one, so re-entering the
                            // current name is rejected too.
                            for (int i = 0; i < mList.size(); i++) {
                                if (mList.get(i).fileName.equals(fileName)) {
                                    ToastUtils.showNormal("本轮分享已有相同名字文件，为避免第三方软件有缓存，请使用其他名字");
                                    return;
                                }
                            }
                            // The candidate is checked with a ".pdf" suffix inside the minute temp
                            // folder.
                            if (!FileUtils.checkNameAvailable(FileUtils.getMinuteTempFile(), fileName + ".pdf")) {
                                ToastUtils.showNormal("本轮分享已有相同名字文件，为避免第三方软件有缓存，请使用其他名字");
                                return;
                            }

                            // Only the entity's name and title change here; the file on disk is
                            // copied under the new name later, in getResultFile.
                            previewHolderEntity.fileName = fileName;
                            stvTitle.setSuffixText(previewHolderEntity.fileName);
                            dialog.dismiss();
                        }
                    }).show();

        }
    }



    /**
     * Pairs the display name chosen for the output with the current path of the source file.
     */
    public static class PreviewHolderEntity {
        @Override
        public String toString() {
            return "PreviewHolderEntity{" +
                    "fileName='" + fileName + '\'' +
                    ", filePath='" + filePath + '\'' +
                    '}';
        }


        public String fileName;
        public String filePath;

        public PreviewHolderEntity(String fileName, String filePath) {
            this.fileName = fileName;
            this.filePath = filePath;
        }

        /**
         * Returns the path to share: the source itself when no watermark is given, otherwise a
         * watermarked copy in the temp folder.
         */
        public String getResultFile(String waterMark) {
            String inFilePath = filePath;
            // When the chosen name differs from the file's base name, the file is copied to
            // fileName.jpg in the same folder and filePath moves to the copy, so a second call
            // finds the names equal and skips the copy.
            if (!fileName.equals(getRealFileName())) {
                String newFilePath =  new File(filePath).getParentFile()+"/"+fileName+".jpg";
                FileUtils.copyFile(filePath,newFilePath);
                filePath=newFilePath;
                inFilePath=newFilePath;
            }
            if (TextUtils.isEmpty(waterMark)) {
                return inFilePath;
            }
            Bitmap oldBitmap = BitmapFactory.decodeFile(inFilePath);


            Bitmap mBitmap = WatermarkHelper.getInstance().bitmapPicWater(oldBitmap, waterMark, true);

            //压缩一下图片
            int quality = CompressorUtils.compressorQuality(inFilePath);
            // The watermarked file keeps the source's file name but lives in the minute temp
            // folder, saved at the quality CompressorUtils picks for the source.
            String fileName = FileUtils.getMinuteTempFile() + File.separator+ inFilePath.substring(inFilePath.lastIndexOf("/")+1);
            inFilePath = FileUtils.saveImgBitmapToPath(mBitmap, fileName, quality);


            //清除水印图片的bitmap的内存
            BitmapUtils.destroyBitmap(mBitmap);

            return inFilePath;
        }

        /**
         * Returns the file name up to its first dot, e.g. "5000_2.jpg" gives "5000_2" and
         * "a.b.jpg" gives "a"; a name with no dot comes back whole.
         */
        public String getRealFileName(){
            String name = new File(filePath).getName();
           return name.split("\\.")[0];
        }
    }
}
