/*
 * Shows card-style OCR results as a list of item/value rows, read from the card item list of the
 * ImgDaoEntity passed in the arguments. getContent joins the rows into plain text, which sharing
 * uses. initView keeps a snapshot of that text, and isContentChange compares it against a fresh
 * rebuild. When the soft keyboard closes, the field the adapter is currently editing loses focus.
 */
package com.obmeren.base.ui.activity.ocrResult.fragment;

import android.graphics.Rect;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeren.base.R;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.netNew.ocr.ocrModel.normal.OcrCardItemEntity;
import com.obmeren.base.ui.activity.sharePreview.SharePreviewAcvtity;
import com.obmeren.base.ui.adapter.OcrCardAdapter;
import com.obmeren.base.ui.fragment.baseFragment.BaseFragment;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.view.recyclerviewenhanced.RecyclerTouchListener;

import java.util.List;

public class OcrYoutuCardFragment extends BaseFragment implements OperateImpl {
    /**
     * Argument key for the serialized ImgDaoEntity; initView requires it to be present.
     */
    public static final String IMGDAOENTITY = "imgdaoEntity";
    private ImgDaoEntity mImgDaoEntity;
    private RecyclerView mRvList;

    private OcrCardAdapter mOcrCardAdapter;

    private List<OcrCardItemEntity> mList;

    /**
     * Text as it was at the end of initView; isContentChange compares against it.
     */
    private String srcContent = "";

    @Override
    public int layoutId() {
        return R.layout.frgament_ocrcard_youtu;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void initView() {
        super.initView();
        Bundle bundle = getArguments();
        mImgDaoEntity = (ImgDaoEntity) bundle.getSerializable(IMGDAOENTITY);
        mList = mImgDaoEntity.getCardItemList();
        mRvList = (RecyclerView) findViewByID(R.id.rv_fragment_ocrcard_list);
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);
                // Every row inside the list gets a 2-pixel top gap; for example, with 3 items,
                // positions 0, 1 and 2 each get top = 2.
                if (itemPosition < mList.size()) {
                    outRect.top = 2;
                }

            }
        });
        mOcrCardAdapter = new OcrCardAdapter(mRvList);
        RecyclerTouchListener recyclerTouchListener = new RecyclerTouchListener(getActivity(), mRvList);
        mRvList.addOnItemTouchListener(recyclerTouchListener);
        mRvList.setAdapter(mOcrCardAdapter);
        mOcrCardAdapter.setData(mList);
        srcContent = getContent();
    }

    @Override
    public void shareContent(String bundleName) {
        // An empty list shows a toast instead of opening the share preview.
        if (mList.size() > 0) {
            SharePreviewAcvtity.launchContent(getActivity(), 3, "text/plain", bundleName, getContent());
        } else {
            ToastUtils.showNormal("识别内容为空");
        }
    }

    /**
     * Each row becomes "item : value" followed by CRLF; for example, item "Name" with value "Li"
     * gives "Name : Li\r\n". An empty list gives "".
     */
    @Override
    public String getContent() {
        StringBuilder stringBuilder = new StringBuilder();
        for (OcrCardItemEntity entity : mList) {
            stringBuilder.append(entity.getItem() + " : " + entity.getItemstring());
            stringBuilder.append("\r\n");
        }
        return stringBuilder.toString();
    }

    @Override
    public void softKeyboardStatus(boolean isOpen) {
        if (!isOpen) {
            if (mOcrCardAdapter != null && mOcrCardAdapter.getEtOperating() != null) {
                mOcrCardAdapter.getEtOperating().clearFocus();
            }
        }
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public boolean isContentChange() {
        // Reports a change only when the rebuilt text differs from the snapshot, so an edit that
        // is later undone counts as no change.
        return !srcContent.equals(getContent());
    }

    @Override
    public void startProofread() {
    }

    @Override
    public void stopProofread() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
