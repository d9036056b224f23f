/*
 * Backs a view pager of document pages, where each page shows one ImgDaoEntity on an editable
 * image view. setList must be called first: it stores the page list and builds a parallel list of
 * saved view states, one slot per page. destroyItem saves a page's state into its slot, and
 * bindData restores it when the page is bound again. currectHolder tracks the current and previous
 * page so the previous page's image view can be reset. An EventBus subscription, registered in the
 * constructor and removed in onDestory, rebinds a visible page when a "save_now" event carries
 * updated data for its entity.
 */
package com.obmeren.base.ui.mvpPage.documentSignPage.adapter;

import android.view.LayoutInflater;
import android.view.View;

import com.obmeren.base.R;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.event.ImgDaoBuilderEvent;
import com.obmeren.base.ui.mvpPage.base.baseViewpagerActivity.BaseViewPagerActivityAdapter;

import java.util.ArrayList;
import java.util.List;

import me.alnerix.imaging.view.IMGStatusHolder;
import me.alnerix.imaging.view.IMGView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DocumentSignAdapter extends BaseViewPagerActivityAdapter<DocumentSignHolder> {

    private List<ImgDaoEntity> mList;
    /**
     * Parallel to mList: slot i holds the saved image view state for page i, or null while page i
     * has never been destroyed.
     */
    private List<IMGStatusHolder> mIMGStatusHolderList;
    /**
     * -1 means no page has been reported current yet.
     */
    private int currentPosition = -1;
    private int lastPosition = -1;
    private DocumentSignHolder currentDocumentSignHolder;
    private DocumentSignHolder lastHolder;

    public DocumentSignAdapter() {
        super(true);
        // The isRegistered check keeps a second register call from being made for the same
        // adapter.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImgDaoBuilderEvent(ImgDaoBuilderEvent imgDaoBuilderEvent) {
        // Only "save_now" events are handled, and only when a page showing the same entity is in
        // use.
        if (imgDaoBuilderEvent.operateType == "save_now") {
            List<DocumentSignHolder> usingHolder = getUsingList();
            if (usingHolder != null) {
                for (DocumentSignHolder documentSignHolder : usingHolder) {
                    // The event's data is copied into the first matching in-use holder, the page
                    // is rebound, and the search stops at that match.
                    if (documentSignHolder.imgDaoEntity.equals(imgDaoBuilderEvent.imgDaoEntity)) {
                        documentSignHolder.imgDaoEntity.updata(imgDaoBuilderEvent.imgDaoEntity);
                        documentSignHolder.bindData(documentSignHolder.imgDaoEntity);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void destroyItem(int position, DocumentSignHolder holder) {
        // The state is kept by position, so bindData can restore it if the same position is shown
        // again.
        mIMGStatusHolderList.set(position, holder.imgView.getStatus());

    }


    public void setList(List<ImgDaoEntity> list) {
        if (list == null) {
            return;
        }
        this.mList = list;

        // A fresh null slot for every entity keeps set and get by position in range, and drops
        // states saved for an earlier list.
        mIMGStatusHolderList = new ArrayList<>();
        for (ImgDaoEntity entity : mList) {
            mIMGStatusHolderList.add(null);
        }

        notifyDataSetChanged();
    }

    public DocumentSignHolder getCurrentDocumentSignHolder() {
        return currentDocumentSignHolder;
    }

    @Override
    protected void deleteItem(int position) {
        // The page and its status slot are removed together so later slots keep lining up with
        // their pages.
        mList.remove(position);
        mIMGStatusHolderList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void shareThisPage() {
    }

    @Override
    public void shareAllPage() {

    }

    private void save() {
    }

    @Override
    protected void bindData(int renWuId, DocumentSignHolder holder) {
        // The image view's mosaics, doodles, back stickers and child views are cleared first, so
        // the page keeps only what its saved state restores.
        holder.imgView.getImage().setMosaics(new ArrayList<>());
        holder.imgView.getImage().setDoodles(new ArrayList<>());
        holder.imgView.getImage().setBackStickers(new ArrayList<>());
        holder.imgView.removeAllViews();

        holder.bindData(mList.get(renWuId));

        // The slot is null for a page that has not been destroyed since setList, and that null is
        // passed to resetStatus.
        IMGStatusHolder imgStatusHolder = mIMGStatusHolderList.get(renWuId);
        holder.imgView.resetStatus(imgStatusHolder);

    }

    @Override
    protected DocumentSignHolder createHolder(LayoutInflater inflater, int type) {
        View itemView = inflater.inflate(R.layout.item_vp_documentsign, null, false);
        DocumentSignHolder documentSignHolder = new DocumentSignHolder(itemView);
        return documentSignHolder;
    }

    @Override
    protected void currectHolder(int position, DocumentSignHolder documentSignHolder) {
        // Repeat reports for the same position change nothing. For example, going from page 0 to
        // page 1 sets lastPosition 0, keeps page 0's holder as lastHolder and makes page 1
        // current, and then resetPage resets page 0's view.
        if (currentPosition != position) {
            lastPosition = currentPosition;
            lastHolder = currentDocumentSignHolder;
            currentPosition = position;
            currentDocumentSignHolder = documentSignHolder;
            resetPage();
        }
    }


    @Override
    public void resetPage() {
        if (lastHolder != null && lastHolder.imgView != null) {
            lastHolder.imgView.reset();
        }
    }

    @Override
    public void removeCurrentPage() {
        // Uses the last position reported by currectHolder; it is -1 until a page has been set
        // current, and again after a removal until currectHolder reports the new page.
        mList.remove(currentPosition);
        mIMGStatusHolderList.remove(currentPosition);
        currentPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reports 0 pages until setList has stored a list, and again after onDestory.
        return mList == null ? 0 : mList.size();
    }


    public IMGView getIMGView() {
        // Requires currectHolder to have reported a page first, because the current holder is null
        // until then.
        return currentDocumentSignHolder.imgView;
    }

    public void onDestory() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // All list and holder references are cleared along with the unsubscription, so the adapter
        // must not be bound again afterwards.
        mList = null;
        currentDocumentSignHolder = null;
        lastHolder = null;
        mIMGStatusHolderList = null;
    }
}
