/*
 * Pager adapter for the multi-page OCR screen that builds one page per ImgDaoEntity. A table card
 * type gets a spreadsheet page; otherwise the screen's card type picks a list page or a text page.
 * Inflated views are recycled in one pool per page kind. mViewMakerMap links each live page view
 * to its IViewMaker, and EventBus handlers use it to find pages by entity equality and push OCR
 * and image-processing updates. The constructor registers on EventBus, so onDestory() must be
 * called to unregister.
 */
package com.obmeren.base.refactor.ui.mvpPage.multOcr.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.obmeren.base.R;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.refactor.ui.mvpPage.multOcr.helper.NewOcrMultChangeImgEvent;
import com.obmeren.base.ui.mvpPage.multOcr.adapter.IViewMaker;
import com.obmeren.base.ui.mvpPage.multOcr.adapter.ListViewMaker;
import com.obmeren.base.ui.mvpPage.multOcr.adapter.RetryOcrBack;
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

public class NewOcrMultAdapter extends PagerAdapter implements RetryOcrBack {

    private List<ImgDaoEntity> items;
    private IViewMaker mCurrentIViewMaker;
    private IViewMaker mLastIViewMaker;
    private final OcrMultHelper mOcrMultHelper;
    private boolean proofread = true;
    /**
     * Card type of the whole screen, fixed at construction; isCard() turns it into the
     * list-or-text choice for non-table entities.
     */
    private int mCardType;

    private List<View> mExcelRecyclerViewList = new ArrayList<>();
    private List<View> mListRecyclerViewList = new ArrayList<>();
    private List<View> mTextRecyclerViewList = new ArrayList<>();


    /**
     * Keyed by the page view returned from instantiateItem(), which is also the object the pager
     * hands back to destroyItem() and setPrimaryItem().
     */
    private Map<Object, IViewMaker> mViewMakerMap = new HashMap<>();

    private Activity activity;

    public NewOcrMultAdapter(OcrMultHelper ocrMultHelper, Activity activity, int cardType) {
        super();
        mOcrMultHelper = ocrMultHelper;
        this.activity = activity;
        this.mCardType = cardType;
        EventBus.getDefault().register(this);
    }

    public void setItem(final List<ImgDaoEntity> items) {
        this.items = items;
    }

    /**
     *  更新ocr结果
     *  */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOcrMultResultEvent(OcrMultResultEvent event) {
        // Only pages that currently exist are in the map, so results for off-screen entities
        // update nothing here.
        for (Map.Entry<Object, IViewMaker> objectIViewMakerEntry : mViewMakerMap.entrySet()) {
            if (objectIViewMakerEntry.getValue().getImgDaoEntity().equals(event.imgDaoEntity)) {
                // With OCR state 3, status 31372 shows the failure dialog, status 404 shows the
                // membership dialog, and any other status finishes normally.
                if (event.imgDaoEntity.getOcrStates() == 3) {
                    if (event.status==31372){
                        objectIViewMakerEntry.getValue().ocrFail("" + event.imgDaoEntity.getOcrTextYoutuErrMsg());
                    } else if (event.status==404){
                        objectIViewMakerEntry.getValue().excelVipTip();

                    } else {
                        objectIViewMakerEntry.getValue().finishOcr();
                    }
                }else {
                    objectIViewMakerEntry.getValue().finishOcr();
                }
                // Re-applying the entity afterwards refreshes the image, name and empty layer from
                // the entity's final state. The loop stops at the first matching page.
                objectIViewMakerEntry.getValue().setImgDaoEntity(event.imgDaoEntity);
                break;
            }
        }
    }
    /**
     *  更新处理图片
     *  */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOcrMultDealImgEvent(OcrMultDealImgEvent event) {
        // No break here, so every page whose entity is equal gets the update. Status 1 means
        // processing is in progress; any other status ends processing and shows the OCR loading
        // layer.
        for (Map.Entry<Object, IViewMaker> objectIViewMakerEntry : mViewMakerMap.entrySet()) {
            if (objectIViewMakerEntry.getValue().getImgDaoEntity().equals(event.imgDaoEntity)) {
                if (event.status == 1) {
                    objectIViewMakerEntry.getValue().dealImgLoading();
                } else {
                    objectIViewMakerEntry.getValue().dealImgFinish();
                    objectIViewMakerEntry.getValue().startOcr();
                }

            }
        }
    }
    /**
     *  更新更换后的图片
     *  */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewOcrMultChangeImgEvent(NewOcrMultChangeImgEvent event) {
        for (Map.Entry<Object, IViewMaker> objectIViewMakerEntry : mViewMakerMap.entrySet()) {
            if (objectIViewMakerEntry.getValue().getImgDaoEntity().equals(event.imgDaoEntity)) {
                // Only status 1 is acted on. notifyDataSetChanged() then rebuilds every page,
                // because getItemPosition() returns POSITION_NONE.
                if (event.status == 1) {
                    objectIViewMakerEntry.getValue().setImgDaoEntity(event.imgDaoEntity);
                    objectIViewMakerEntry.getValue().dealImgFinish();
                    objectIViewMakerEntry.getValue().startOcr();
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The entity's own card type takes priority: a table entity always gets a spreadsheet
        // page, whatever mCardType is.
        boolean isExcel = false;
        ImgDaoEntity entity = items.get(position);
        if (entity.getCardType() == ImgDaoEntity.TYPE_table) {
            isExcel = true;
        }

        entity.isCard();
        boolean isListWay = isCard(mCardType);

        View view;
        IViewMaker viewMaker;
        if (isExcel){
            if (null != mExcelRecyclerViewList && mExcelRecyclerViewList.size()>0){
                view = mExcelRecyclerViewList.remove(0);
            }else{
                view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_ocrmult_new_excel, null, false);

            }
            // With more than one page the position is passed for numbered default names; a single
            // page gets -1 and the unnumbered name.
            if (getCount() > 1) {
                viewMaker = new NewExcelViewMaker(view,this, position);
            }else{
                viewMaker = new NewExcelViewMaker(view,this, -1);
            }

        } else {
            if (isListWay) {
                if (null != mListRecyclerViewList && mListRecyclerViewList.size()>0){
                    view = mListRecyclerViewList.remove(0);
                }else{
                    view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_ocrmult_list, null, false);
                }
                viewMaker = new ListViewMaker(view,this,activity);
            }else{
                if (null != mTextRecyclerViewList && mTextRecyclerViewList.size()>0){
                    view = mTextRecyclerViewList.remove(0);
                }else{
                    view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_ocrmult_new_text, null, false);
                }
                viewMaker = new NewTextViewMaker(view,this,items.size());
            }

        }
        // Registered before the entity is applied, so events arriving later can already find this
        // page.
        mViewMakerMap.put(view, viewMaker);
        viewMaker.setImgDaoEntity(entity);
        viewMaker.setProofread(proofread);
        // Three cases: not yet OCRed but processing finished shows the OCR loading layer; still
        // processing shows the processing layer; already OCRed ends both layers, and finishOcr()
        // renders only if the page is already primary.
        if (!entity.hasOcred()) {
            if (entity.getIsFinished()) {
                viewMaker.startOcr();
                viewMaker.dealImgFinish();
            } else {
                viewMaker.dealImgLoading();
            }
        } else {
            viewMaker.dealImgFinish();
            viewMaker.finishOcr();
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        if (null != object) {
            // The pool is chosen from the current entity at this position, so a view can land in a
            // different pool if the list changed under it.
            ImgDaoEntity entity = items.get(position);
            boolean isExcel = false;
            // 处理excel
            if (entity.getCardType() == ImgDaoEntity.TYPE_table) {
                isExcel = true;
            }
            // 证件模式
            boolean isListWay = isCard(mCardType);

            // 处理excel
            if (isExcel) {
                mExcelRecyclerViewList.add(view);
            }else{
                if (isListWay){
                    mListRecyclerViewList.add(view);
                }else{
                    mTextRecyclerViewList.add(view);
                }
            }
        }


        // The maker is dropped from the map after its view is pooled, so a reused view gets a
        // fresh maker in instantiateItem().
        IViewMaker viewMaker = mViewMakerMap.remove(object);
        if (viewMaker != null) {
            viewMaker.destory();
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The pager calls this repeatedly; work happens only when the primary page changes, hiding
        // the old page's spreadsheet before showing the new one.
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

    @Override
    public int getItemPosition(final Object object) {
        // Every notifyDataSetChanged() destroys and recreates all pages, which is how
        // setProofread() reaches pages already on screen.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public int getCount() {
        return null != items ? items.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    /**
     * Unregisters first so no event reaches pages being torn down. Only the current page's maker
     * is hidden and destroyed here.
     */
    public void onDestory() {
        EventBus.getDefault().unregister(this);
        if (mCurrentIViewMaker != null) {
            mCurrentIViewMaker.hideAll();
            mCurrentIViewMaker.destory();
        }
    }

    /**
     * The page switches to loading at once and the OCR request is sent 3 seconds later. The
     * no-argument Handler posts to the calling thread's looper, here the main thread from the
     * click handler.
     */
    public void retryOcr(final IViewMaker iViewMaker, final ImgDaoEntity imgDaoEntity) {
        iViewMaker.startOcr();//重新加载ocr
        iViewMaker.setEmptyInfo(false, "");//去除重试按钮
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mOcrMultHelper.ocrSingleEntity(imgDaoEntity);
            }
        }, 3 * 1000);//默认延时3s 调ocr
    }

    /**
     * 失败后重试，重置对应IView的状态
     */
    public void retry(ImgDaoEntity imgDaoEntity) {
        // Resets every matching page without starting OCR itself.
        for (Map.Entry<Object, IViewMaker> objectIViewMakerEntry : mViewMakerMap.entrySet()) {
            if (objectIViewMakerEntry.getValue().getImgDaoEntity().equals(imgDaoEntity)) {
                objectIViewMakerEntry.getValue().startOcr();//重新加载ocr
                objectIViewMakerEntry.getValue().setEmptyInfo(false, "");//去除重试按钮
            }
        }
    }


    public void setProofread(boolean checked) {
        this.proofread = checked;
        notifyDataSetChanged();
    }

    public void toogleProofread() {
        setProofread(!proofread);
    }


    public boolean isProofread() {
        return proofread;
    }

    public boolean isCard(int cardType) {
        // Card types 0, 16, 7, 8 and 9 use the text page; every other value uses the list page.
        if (cardType == 0 || cardType == 16 || cardType == 7 || cardType == 8 || cardType == 9) {
            return false;
        }
        return true;
    }

}
