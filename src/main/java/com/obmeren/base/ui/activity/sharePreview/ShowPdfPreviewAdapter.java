/*
 * Lists PDF entries as thumbnails in a RecyclerView, each with an editable title. The adapter
 * keeps its own list of PdfImgInfoEntity items. Each Holder sizes its image from a fixed width and
 * the item's width-over-height ratio, loads the thumbnail with Glide, and runs a rename dialog
 * when its title is tapped. Renaming only changes pdfName on the entity; getResultFile applies it
 * later by renaming the PDF on disk and updating pdfPath. New names must be unique within the list
 * and must not clash with a file in the getMinuteTempFile folder.
 */
package com.obmeren.base.ui.activity.sharePreview;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.ui.view.GKImageView;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.utils.Utils;
import com.obmeren.base.view.SuffixTextView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShowPdfPreviewAdapter extends RecyclerView.Adapter<ShowPdfPreviewAdapter.Holder> {

    private LayoutInflater mLayoutInflater;
    private List<PdfImgInfoEntity> mList;
    /**
     * Item width in pixels, shared by every row and computed once from Utils.dip2px(310); each
     * item's height is derived in bindData.
     */
    private int mBaseWidth = Utils.dip2px(310);


    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list do
     * not show until setList runs again. The argument must not be null, because addAll would
     * throw.
     */
    public void setList(List<PdfImgInfoEntity> mList) {
        if (this.mList == null) {
            this.mList = new ArrayList<>();
        }
        this.mList.clear();
        this.mList.addAll(mList);
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list, which is null until setList has run; getItemCount treats
     * null as empty.
     */
    public List<PdfImgInfoEntity> getList() {
        return mList;
    }


    @NonNull
    @Override
    public ShowPdfPreviewAdapter.Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The inflater is created once, from the first parent's context, and reused for later
        // rows.
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(viewGroup.getContext());
        }
        View itemView = mLayoutInflater.inflate(R.layout.item_show_single_pdf_preview, viewGroup, false);
        return new ShowPdfPreviewAdapter.Holder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ShowPdfPreviewAdapter.Holder holder, int i) {
        PdfImgInfoEntity data = mList.get(i);
        holder.bindData(data);
    }


    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public void onViewRecycled(@NonNull ShowPdfPreviewAdapter.Holder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * pdfImgInfoEntity points at the list's own item, so a rename made here is visible through
     * getList.
     */
    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        PdfImgInfoEntity pdfImgInfoEntity;
        SuffixTextView stvTitle;
        GKImageView ivView;
        boolean isLoaded = false;

        public Holder(View itemView) {
            super(itemView);

            stvTitle = itemView.findViewById(R.id.stv_item_previewpdf_title);
            ivView = (itemView).findViewById(R.id.iv_frag_previewpdf_content);

            stvTitle.setSuffixStr(".pdf");

            stvTitle.setOnClickListener(this);
        }

        public void bindData(PdfImgInfoEntity item) {
            pdfImgInfoEntity = item;

            // Colons are shown as '_' only in the title view; pdfName itself keeps them.
            String temp = pdfImgInfoEntity.getPdfName();
            if (!TextUtils.isEmpty(temp)) {
                temp = temp.replace(":", "_");
            }
            stvTitle.setSuffixText(temp);

            int realWidth = mBaseWidth;
            // Height is width divided by whRatio, e.g. 900 px wide with a ratio of 0.75 gives 1200
            // px high, so the ratio must be non-zero.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(realWidth, (int) ((float) realWidth / pdfImgInfoEntity.getWhRatio()));
            ivView.setLayoutParams(lp);

            loadPdf();
        }

        public void loadPdf() {
            isLoaded = true;
            //按缩略图宽高加载，跳过内存缓存并以时间戳签名，保证每次重新加载

            RequestOptions options = new RequestOptions()
                    .override(pdfImgInfoEntity.getThumbWidth(), pdfImgInfoEntity.getThumbHeight())
                    .skipMemoryCache(true)
                    .signature(new ObjectKey(System.currentTimeMillis()))
                    .fitCenter();
            Glide.with(ivView.getContext())
                    .load(pdfImgInfoEntity.getThumbPath())
                    .apply(options)
                    .into(ivView);

        }

        /**
         * Opens the rename dialog on SDAppLication.mCurrentActivity, with the PDF path as hint and
         * the current name prefilled. autoDismiss(false) keeps it open when input is rejected.
         */
        @Override
        public void onClick(View v) {
            //编辑文件名
            MaterialDialogUtils.showInputDialog(SDAppLication.mCurrentActivity, "重命名JPG文件", "不能包含‘:’等特殊符号，不能超过32个字符。")
                    .input(pdfImgInfoEntity.getPdfPath(), pdfImgInfoEntity.getPdfName(), new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(MaterialDialog dialog, CharSequence input) {

                        }
                    }).positiveText("确定").negativeText("取消").autoDismiss(false).onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    dialog.dismiss();
                }
            }).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {

                    // Checks run in order: empty, ':', more than 32 characters, a name already
                    // used by any list entry (including this one), then a clash with input + .pdf
                    // in the getMinuteTempFile folder. The first failure shows a toast and
                    // returns.
                    String input = dialog.getInputEditText().getText().toString();
                    if (TextUtils.isEmpty(input)) {
                        ToastUtils.showNormal("文件名不能为空");
                        return;
                    }
                    if (input.contains(":")) {
                        ToastUtils.showNormal("不能包含‘:’等特殊符号");
                        return;
                    }
                    if (input.length() > 32) {
                        ToastUtils.showNormal("不能超过32个字符");
                        return;
                    }
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).getPdfName().equals(input)) {
                            ToastUtils.showNormal("本轮分享已有相同名字文件，为避免第三方软件有缓存，请使用其他名字");
                            return;
                        }
                    }
                    if (!FileUtils.checkNameAvailable(FileUtils.getMinuteTempFile(), input + ".pdf")) {
                        ToastUtils.showNormal("本轮分享已有相同名字文件，为避免第三方软件有缓存，请使用其他名字");
                        return;
                    }

                    // Only the entity's name changes here; the file keeps its old path until
                    // getResultFile renames it.
                    pdfImgInfoEntity.setPdfName(input);
                    stvTitle.setSuffixText(pdfImgInfoEntity.getPdfName());

                    dialog.dismiss();
                }
            }).show();
        }
    }


    /**
     * One preview item: the thumbnail path and size for display, the PDF on disk (pdfPath), an
     * optional alternative path that getShowPdf prefers when it is non-empty, the title without
     * extension (pdfName), and the page's width over height.
     */
    public static class PdfImgInfoEntity implements Serializable {
        private String thumbPath;
        private int thumbWidth, thumbHeight;
        private String pdfPath, pdfShowPath, pdfName;
        private float whRatio;

        public PdfImgInfoEntity(String thumbPath, int thumbWidth, int thumbHeight, String pdfPath, String pdfShowPath, String pdfName, float whRatio) {
            this.thumbPath = thumbPath;
            this.thumbWidth = thumbWidth;
            this.thumbHeight = thumbHeight;
            this.pdfPath = pdfPath;
            this.pdfShowPath = pdfShowPath;
            this.pdfName = pdfName;
            this.whRatio = whRatio;
        }


        public String getShowPdf() {
            return !TextUtils.isEmpty(pdfShowPath) ? pdfShowPath : pdfPath;
        }

        /**
         * The name is compared with the current file name before its first dot. On a change, the
         * file is renamed within its folder, e.g. /t/a.pdf with name b becomes /t/b.pdf. If
         * renameTo fails, the old path is returned and pdfPath is kept. On success pdfPath is
         * updated, so a second call returns it without renaming again.
         */
        public String getResultFile() {
            //如果改的和原来的一样，则不改,直接返回原来的文件名
            if (pdfName.equals(getRealFileName())) {
                return pdfPath;
            }

            //如果不一样，则修改
            String pdfPath2 = new File(this.pdfPath).getParentFile() + "/" + pdfName + ".pdf";
            if (!(new File(this.pdfPath)).renameTo(new File(pdfPath2))) {
                return pdfPath;
            }
            this.pdfPath = pdfPath2;
            return pdfPath2;
        }

        public String getRealFileName() {
            // Everything before the first dot of the file name, e.g. a.b.pdf gives a.
            return new File(pdfPath).getName().split("\\.")[0];
        }

        @Override
        public String toString() {
            return "PdfImgInfoEntity{" +
                    "thumbPath='" + thumbPath + '\'' +
                    ", thumbWidth=" + thumbWidth +
                    ", thumbHeight=" + thumbHeight +
                    ", pdfPath='" + pdfPath + '\'' +
                    ", pdfShowPath='" + pdfShowPath + '\'' +
                    ", pdfName='" + pdfName + '\'' +
                    ", whRatio=" + whRatio +
                    '}';
        }

        public String getPdfPath() {
            return pdfPath;
        }

        public void setPdfPath(String pdfPath) {
            this.pdfPath = pdfPath;
        }

        public String getPdfName() {
            return pdfName;
        }

        public void setPdfName(String pdfName) {
            this.pdfName = pdfName;
        }

        public String getThumbPath() {
            return thumbPath;
        }

        public void setThumbPath(String thumbPath) {
            this.thumbPath = thumbPath;
        }

        public float getWhRatio() {
            return whRatio;
        }

        public void setWhRatio(float whRatio) {
            this.whRatio = whRatio;
        }

        public int getThumbWidth() {
            return thumbWidth;
        }

        public void setThumbWidth(int thumbWidth) {
            this.thumbWidth = thumbWidth;
        }

        public int getThumbHeight() {
            return thumbHeight;
        }

        public void setThumbHeight(int thumbHeight) {
            this.thumbHeight = thumbHeight;
        }

        public String getPdfShowPath() {
            return pdfShowPath;
        }

        public void setPdfShowPath(String pdfShowPath) {
            this.pdfShowPath = pdfShowPath;
        }
    }
}
