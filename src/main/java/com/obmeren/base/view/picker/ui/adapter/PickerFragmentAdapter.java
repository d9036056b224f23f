/*
 * Shows album images in a grid and tracks which ones are checked. When the shared config enables
 * the camera, adapter position 0 is a camera cell and every image sits one position later; taps on
 * that cell go to the camera listener. Tapping a checkbox toggles the image in checkImage within
 * the config's limit and reports the whole selection; tapping the image itself asks the listener
 * to preview it by its index in datas.
 */
package com.obmeren.base.view.picker.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeren.base.R;
import com.obmeren.base.view.picker.bean.ImageItem;
import com.obmeren.base.view.picker.utils.PickerConfig;
import com.obmeren.base.view.picker.utils.RxPickerManager;
import com.obmeren.base.view.picker.utils.T;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：相册图片网格。点图片预览，点角上的勾选框选中；开启相机时第一格为拍照
 */
public class PickerFragmentAdapter extends RecyclerView.Adapter<PickerFragmentAdapter.Holder> {

    public interface SelectDataChangedListener {
        void selectDataChanged(List<ImageItem> list);

        void picPreview(int position);
    }

    private final int imageWidth;
    private final int checkSize;
    private List<ImageItem> datas = new ArrayList<>();
    /**
     * Current selection, matched against datas by ImageItem.equals, that is by path, so
     * preselected copies show as checked.
     */
    private ArrayList<ImageItem> checkImage = new ArrayList<>();
    private View.OnClickListener cameraClickListener;
    private SelectDataChangedListener selectDataChangedListener;

    public PickerFragmentAdapter(int imageWidth, int checkSize) {
        this.imageWidth = imageWidth;
        this.checkSize = checkSize;
    }

    public void setData(List<ImageItem> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public List<ImageItem> getDatas() {
        return datas;
    }

    public ArrayList<ImageItem> getCheckImage() {
        return checkImage;
    }

    public void setCheckImage(List<ImageItem> images) {
        // Copies the given list so later changes on either side stay apart, then redraws and
        // reports the new selection.
        checkImage = new ArrayList<>(images);
        notifyDataSetChanged();
        if (selectDataChangedListener != null) {
            selectDataChangedListener.selectDataChanged(checkImage);
        }
    }

    public void setCameraClickListener(View.OnClickListener cameraClickListener) {
        this.cameraClickListener = cameraClickListener;
    }

    public void setSelectDataChangedListener(SelectDataChangedListener listener) {
        this.selectDataChangedListener = listener;
    }

    public void onDestory() {
        cameraClickListener = null;
        selectDataChangedListener = null;
    }

    /**
     * Read from the shared config on every call; with no config set there is no camera cell.
     */
    private boolean showCamera() {
        PickerConfig config = RxPickerManager.getInstance().getConfig();
        return config != null && config.isShowCamera();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picker_image, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The checkbox is hidden here because a recycled holder may come from an image cell.
        if (showCamera() && position == 0) {
            holder.ivImage.setImageResource(android.R.drawable.ic_menu_camera);
            holder.cbCheck.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(cameraClickListener);
            return;
        }
        // Example: with the camera on, adapter position 3 shows datas.get(2); with it off,
        // datas.get(3).
        final int index = showCamera() ? position - 1 : position;
        final ImageItem item = datas.get(index);
        RxPickerManager.getInstance().getImageLoader().display(holder.ivImage, item.getPath(), imageWidth, imageWidth);
        holder.cbCheck.setVisibility(View.VISIBLE);
        holder.cbCheck.setChecked(checkImage.contains(item));
        holder.cbCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(v, item);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectDataChangedListener != null) {
                    // Passes the index in datas, not the adapter position, so the camera offset is
                    // already removed.
                    selectDataChangedListener.picPreview(index);
                }
            }
        });
    }

    private void toggle(View v, ImageItem item) {
        PickerConfig config = RxPickerManager.getInstance().getConfig();
        if (checkImage.contains(item)) {
            checkImage.remove(item);
        } else if (config != null && !config.isSingle() && checkImage.size() >= config.getMaxValue()) {
            // The limit applies only in multi-select mode: with maxValue 9 and 9 checked, a tenth
            // check is refused.
            T.show(v.getContext(), "已超出最大可选数量!");
            // The CheckBox flipped itself when tapped, so a redraw is needed to show it unchecked
            // again.
            notifyDataSetChanged();
            return;
        } else {
            checkImage.add(item);
        }
        notifyDataSetChanged();
        if (selectDataChangedListener != null) {
            selectDataChangedListener.selectDataChanged(checkImage);
        }
    }

    @Override
    public int getItemCount() {
        // Example: 20 images with the camera on give 21 cells.
        return (datas == null ? 0 : datas.size()) + (showCamera() ? 1 : 0);
    }

    class Holder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        CheckBox cbCheck;

        Holder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_picker_image);
            cbCheck = itemView.findViewById(R.id.cb_picker_check);
            // Height is set to the width the host passes in, making each cell square when its
            // width fills the column.
            ivImage.getLayoutParams().height = imageWidth;
            cbCheck.getLayoutParams().width = checkSize;
            cbCheck.getLayoutParams().height = checkSize;
        }
    }
}
