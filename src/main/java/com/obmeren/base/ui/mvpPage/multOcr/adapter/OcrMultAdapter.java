/*
 * Feeds a ViewPager with one page per image record, choosing a table, card-list or plain-text page
 * maker from the record's type. Inflated page views are recycled through a separate pool for each
 * type. Each live page view is the key to its maker in mViewMakerMap, and EventBus result and
 * image-processing events are matched to those makers by record equality on the main thread.
 * setPrimaryItem tracks the current and previous maker, so the page being left gets hideAll and
 * the new one gets showAll. The constructor registers with EventBus, and onDestory is where it
 * unregisters.
 */
package com.obmeren.base.ui.mvpPage.multOcr.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.obmeren.base.R;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.ui.mvpPage.multOcr.helper.OcrMultDealImgEvent;
import com.obmeren.base.ui.mvpPage.multOcr.helper.OcrMultHelper;
import com.obmeren.base.ui.mvpPage.multOcr.helper.OcrMultResultEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OcrMultAdapter extends PagerAdapter implements RetryOcrBack {
    private Activity activity;
    private List<ImgDaoEntity> items;
    private final OcrMultHelper mOcrMultHelper;
    /**
     * The proofread flag every page gets when it is instantiated. It starts on.
     */
    private boolean proofread = true;

    /**
     * Pools of detached page views, one per layout. destroyItem fills them and instantiateItem
     * drains them, so a view is reused only for the same page type.
     */
    private List<View> mExcelRecyclerViewList = new ArrayList<>();
    private List<View> mListRecyclerViewList = new ArrayList<>();
    private List<View> mTextRecyclerViewList = new ArrayList<>();

    /**
     * Keyed by the page view returned from instantiateItem, which is the same object ViewPager
     * passes back to destroyItem and setPrimaryItem.
     */
    private Map<Object, IViewMaker> mViewMakerMap = new HashMap<>();

    private IViewMaker mCurrentIViewMaker;
    private IViewMaker mLastIViewMaker;

    public OcrMultAdapter(OcrMultHelper ocrMultHelper, Activity activity) {
        mOcrMultHelper = ocrMultHelper;
        this.activity=activity;
        EventBus.getDefault().register(this);
    }

    public void setItem(List<ImgDaoEntity> data) {
        items = data;
    }

    /**
     * Finds the first live page whose record equals the event's record. It ends that page's
     * loading state and rebinds it with the event's record so the new results show. A record with
     * no live page is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOcrMultResultEvent(OcrMultResultEvent event) {
        for (Map.Entry<Object, IViewMaker> entry : mViewMakerMap.entrySet()) {
            IViewMaker iViewMaker = entry.getValue();
            ImgDaoEntity temp = iViewMaker.getImgDaoEntity();
            if (temp.equals(event.imgDaoEntity)) {
                iViewMaker.finishOcr();
                iViewMaker.setImgDaoEntity(event.imgDaoEntity);
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOcrMultDealImgEvent(OcrMultDealImgEvent event) {
        for (Map.Entry<Object, IViewMaker> entry : mViewMakerMap.entrySet()) {
            IViewMaker iViewMaker = entry.getValue();
            ImgDaoEntity temp = iViewMaker.getImgDaoEntity();
            if (temp.equals(event.imgDaoEntity)) {
                if (event.status == 1) {
                    iViewMaker.dealImgLoading();
                } else {
                    iViewMaker.dealImgFinish();
                    iViewMaker.startOcr();
                }
            }
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImgDaoEntity itemData = items.get(position);
        // The table type is checked before the card flag, and a record that is neither gets the
        // text layout.
        boolean isExcel = itemData.getCardType() == ImgDaoEntity.TYPE_table;
        boolean isCard = itemData.isCard();
        View recyclerView;
        IViewMaker iViewMaker;
        if (isExcel) {
            if (mExcelRecyclerViewList != null && mExcelRecyclerViewList.size() > 0) {
                recyclerView = mExcelRecyclerViewList.remove(0);
            } else {
                recyclerView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_ocrmult_excel, null, false);
            }

            // Table pages get their position only when there is more than one page. A single page
            // gets -1.
            if (getCount() > 1) {
                iViewMaker = new ExcelViewMaker(recyclerView, this, position);
            } else {
                iViewMaker = new ExcelViewMaker(recyclerView, this, -1);
            }
        } else if (isCard) {

            if (mListRecyclerViewList != null && mListRecyclerViewList.size() > 0) {
                recyclerView = mListRecyclerViewList.remove(0);
            } else {
                recyclerView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_ocrmult_list, null, false);
            }
            iViewMaker = new ListViewMaker(recyclerView, this,activity);
        } else {
            if (mTextRecyclerViewList != null && mTextRecyclerViewList.size() > 0) {
                recyclerView = mTextRecyclerViewList.remove(0);
            } else {
                recyclerView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_ocrmult_text, null, false);
            }
            iViewMaker = new TextViewMaker(recyclerView, this);
        }
        // Registering under the view lets events, destroyItem and setPrimaryItem reach this maker.
        mViewMakerMap.put(recyclerView, iViewMaker);
        iViewMaker.setImgDaoEntity(itemData);
        iViewMaker.setProofread(proofread);
        // There are three start states. Not OCRed and not finished shows the processing overlay.
        // Not OCRed but finished shows OCR loading and then enables clicks. Already OCRed enables
        // clicks and shows the stored results.
        if (!itemData.hasOcred()) {
            if (itemData.getIsFinished()) {
                iViewMaker.startOcr();
                iViewMaker.dealImgFinish();
            } else {
                iViewMaker.dealImgLoading();
            }
        } else {

            iViewMaker.dealImgFinish();
            iViewMaker.finishOcr();
        }
        container.addView(recyclerView);
        return recyclerView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // A page object is the view itself, so an identity check is enough.
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The pool is chosen from items.get(position), so this relies on items still holding a
        // record of the same type at that position.
        View instance = (View) object;
        container.removeView(instance);
        if (object != null) {
            ImgDaoEntity itemData = items.get(position);
            boolean isExcel = itemData.getCardType() == ImgDaoEntity.TYPE_table;
            boolean isCard = itemData.isCard();
            if (isExcel) {
                mExcelRecyclerViewList.add(instance);
            } else if (isCard) {
                mListRecyclerViewList.add(instance);
            } else {
                mTextRecyclerViewList.add(instance);
            }
        }

        // The maker is removed and destroyed, while its view stays pooled for a new maker.
        IViewMaker temp = mViewMakerMap.remove(object);
        if (temp != null) {
            temp.destory();
        }
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Unregisters from EventBus, then only the current maker is saved through hideAll and
     * destroyed.
     */
    public void onDestory() {
        EventBus.getDefault().unregister(this);

        if (mCurrentIViewMaker != null) {
            mCurrentIViewMaker.hideAll();
            mCurrentIViewMaker.destory();
        }
    }

    /**
     * Shows loading and hides the empty panel at once, then asks the helper to run OCR on the
     * record again after 3000 ms. The Handler is bound to the calling thread's looper.
     */
    @Override
    public void retryOcr(IViewMaker iViewMaker, ImgDaoEntity imgDaoEntity) {
        iViewMaker.startOcr();
        iViewMaker.setEmptyInfo(false, "");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mOcrMultHelper.ocrSingleEntity(imgDaoEntity);
            }
        }, 3000);
    }

    /**
     * POSITION_NONE makes every notifyDataSetChanged rebuild all pages. That is how a proofread
     * change reaches pages that are already built, through instantiateItem.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    public void setProofread(boolean proofread) {
        this.proofread = proofread;
        notifyDataSetChanged();
    }

    public void toogleProofread() {
        setProofread(!proofread);
    }

    public boolean isProofread() {
        return proofread;
    }


    /**
     * ViewPager calls this many times for the same page, and the identity check runs the switch
     * only when the page changes. For example, a swipe from A to B makes A the last maker, saves
     * it through hideAll, then calls showAll on B.
     */
    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        if (mCurrentIViewMaker != mViewMakerMap.get(object)) {
            mLastIViewMaker = mCurrentIViewMaker;
            mCurrentIViewMaker = mViewMakerMap.get(object);

            if (mLastIViewMaker != null) {
                mLastIViewMaker.hideAll();
            }

            if (mCurrentIViewMaker != null) {
                mCurrentIViewMaker.showAll();
            }
        }
    }
}
