/*
 * A recycle bin for deleted images, stored as one Gson-serialized JSON list in SPUtils under
 * SP_RECYCLER. Entries are added at the front, removed singly or in batches, or cleared, and batch
 * removal and clearing can also delete the image files. Every public operation reads the whole
 * list, changes it and writes it back. All methods are static synchronized on the class, so these
 * read-modify-write steps do not interleave with each other. checkExpireToDel purges entries older
 * than the retention period on a background thread.
 */
package com.obmeren.base.helper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.SPUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RecyclerHelper {
    public final static String SP_RECYCLER = "sp_recycler";
    /**
     * One day in milliseconds: 24*60*60*1000 = 86,400,000.
     */
    public final static long DAY_1 = 24 * 60 * 60 * 1000;
    public final static long DAY_3 = 5 * DAY_1;
    public final static long DAY_7 = 7 * DAY_1;
    public final static long MONTH_3 = 93 * DAY_1;

    /**
     * 回收站的保存时间，会员与非会员不同
     */
    public static long getSaveDay() {
        // VIP users keep deleted images for 93 days, and everyone else for 7.
        if (UserInfoController.getInstance().isVip()) {
            return MONTH_3;
        }
        return DAY_7;
    }

    public synchronized static List<ImgDaoEntity> getRecyclerList() {
        List<ImgDaoEntity> list = new ArrayList<>();

        // Gson returns null for an empty or missing string, such as after clear, which results in
        // an empty list here.
        String spInput = SPUtils.getInstance().getString(SP_RECYCLER);
        Type type = new TypeToken<List<ImgDaoEntity>>() {
        }.getType();
        List<ImgDaoEntity> retList = new Gson().fromJson(spInput, type);
        if (retList != null){
            list.addAll(retList);
        }

        return list;
    }

    public synchronized static void saveRecyclerList(List<ImgDaoEntity> list) {
        String temp = new Gson().toJson(list);
        SPUtils.getInstance().put(SP_RECYCLER, temp);
    }

    /**
     * 删除 加入到回收站
     */
    public synchronized static void delToRecycler(ImgDaoEntity img) {
        List<ImgDaoEntity> recyclerList = getRecyclerList();

        // The deletion time is what checkExpireToDel measures retention from.
        img.setDelDate(System.currentTimeMillis());
        recyclerList.add(0, img);//在第一个位置添加

        saveRecyclerList(recyclerList);
    }

    /**
     * 删除 加入到回收站
     */
    public synchronized static void delAllToRecycler(List<ImgDaoEntity> imgList) {
        List<ImgDaoEntity> recyclerList = getRecyclerList();

        recyclerList.addAll(0, imgList);//在第一个位置添加

        saveRecyclerList(recyclerList);
    }

    /**
     * 从回收站删除
     */
    public synchronized static ImgDaoEntity delFromRecycler(ImgDaoEntity img) {
        List<ImgDaoEntity> recyclerList = getRecyclerList();

        // Removal relies on ImgDaoEntity's equals to find the matching entry in the freshly
        // deserialized list.
        recyclerList.remove(img);

        saveRecyclerList(recyclerList);

        return img;
    }

    /**
     * 从回收站批量删除
     */
    public synchronized static List<ImgDaoEntity> delAllFromRecycler(boolean isDelFile, List<ImgDaoEntity> imgList) {
        // A null batch returns an empty list and leaves the stored bin unchanged.
        if (imgList == null){
            return new ArrayList<ImgDaoEntity>();
        }
        List<ImgDaoEntity> recyclerList = getRecyclerList();

        List<Long> dateList = new ArrayList<>();
        for (ImgDaoEntity img : imgList) {
            if (img != null){
                // Entries are matched by creation date, so every bin entry sharing a date with a
                // requested one is removed.
                dateList.add(img.getCreateDate());
            }
        }

        for (Iterator<ImgDaoEntity> iterator = recyclerList.iterator(); iterator.hasNext(); ) {
            ImgDaoEntity img = iterator.next();
            if (img != null && dateList.contains(img.getCreateDate())) {
                iterator.remove();
            }
        }

        // Files are deleted for the requested list, before the updated bin is saved.
        if (isDelFile) {
            delTheImg(imgList);//同时删除图片
        }

        saveRecyclerList(recyclerList);

        return imgList;
    }

    /**
     * 清空 回收站
     */
    public synchronized static void clear(boolean isDelFile) {
        if (isDelFile) {
            delTheImg(getRecyclerList());//清空的同时删除图片
        }
        // Stores an empty string rather than an empty JSON array; getRecyclerList reads that back
        // as an empty list.
        SPUtils.getInstance().put(SP_RECYCLER, "");
    }

    /**
     * 删除图片文件
     */
    private synchronized static void delTheImg(List<ImgDaoEntity> del) {
        if (del == null || del.size() <= 0) {
            return;
        }
        for (int i = 0; i < del.size(); i++) {
            ImgDaoEntity img = del.get(i);
            if (img != null) {
                // Deletes all four stored paths of each image.
                FileUtils.deleteFile(img.getSignImgPath());
                FileUtils.deleteFile(img.getResultPath());
                FileUtils.deleteFile(img.getSrcPath());
                FileUtils.deleteFile(img.getSignMaskImgPath());
            }

        }
    }

    /**
     * 检查回收站的过期数据  并进行删除
     */
    public synchronized static void checkExpireToDel() {
        // The scan runs on a new thread; the single emitted value is observed on the main thread
        // and ignored.
        Observable observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                List<ImgDaoEntity> recyclerList = getRecyclerList();
                for (int i = 0; i < recyclerList.size(); i++) {
                    ImgDaoEntity img = recyclerList.get(i);
                    // For a non-VIP entry deleted at time T, it expires once the current time
                    // reaches T + 604,800,000 ms.
                    long delDate = img.getDelDate();
                    long curTime = System.currentTimeMillis();
                    if (delDate + getSaveDay() <= curTime) {
                        // Each expired entry rewrites the stored list through delFromRecycler,
                        // while this loop keeps walking its own snapshot.
                        delFromRecycler(img);
                        FileUtils.deleteFile(img.getSignImgPath());
                        FileUtils.deleteFile(img.getResultPath());
                        FileUtils.deleteFile(img.getSrcPath());
                        FileUtils.deleteFile(img.getSignMaskImgPath());
                    }
                }
                e.onNext(1);
            }
        });
        Consumer consumer = new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                //完成
            }
        };
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }
}
