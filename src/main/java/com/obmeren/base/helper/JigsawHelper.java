/*
 * Defines document and grid image types, each as a JigsawTypeHolder in a static map, and turns
 * their images into preview groups and saved image records. A static initializer fills the map and
 * the eight preview view ids once, at class load; lookups, the sorted type lists and the card
 * sizes all read that map. changeData splits an image list into DataHolder groups sized to a
 * type's layout, with each child tied to a preview slot view id. createJigsawEntity renders each
 * JigsawLayout to a bitmap on a thread pool, saves each one as a finished image record, then adds
 * them in layout order to the front of the project's image list and stores the project.
 */
package com.obmeren.base.helper;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.utils.BitmapUtils;
import com.obmeren.base.utils.CompressorUtils;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.view.IMGMoveSticker.JigsawLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;

public class JigsawHelper {

    /*** 身份证圆角比 */
    public static final float IDCARD_RADIUS = 0.0375f;

    /**
     * Keyed by the TYPE_ constants below; init fills it once and the other methods only read it.
     */
    private static Map<Integer, JigsawTypeHolder> imgMap;

    public static final int TEMP_W = 1300;
    public static final int TEMP_H = 1300;

    // A4打印长宽 像素
    public static final int A4_PRINT_WIDTH = 2479;
    public static final int A4_PRINT_HEIGHT = 3508;

    /** 预览页中格子图的 view id */
    private static int[] imgViewResId = new int[8];


    /** 获取默认的格子图类型 */
    public static JigsawTypeHolder getDefaultType() {
        // The default is the 2x1 grid entry.
        return imgMap.get(TYPE_Jigsaw_2x1);
    }
    /** 获取当前类型 */
    public static JigsawTypeHolder getType(int type) {
        // Unknown type ids fall back to the Puzzle entry instead of returning null.
        JigsawTypeHolder typeHolder = imgMap.get(type);
        if (typeHolder == null) {
            typeHolder = imgMap.get(TYPE_Puzzle);
        }
        return typeHolder;
    }

    /**
     * Type ids are not contiguous: card types use small values, Puzzle is 100, and grid layouts
     * are 1000 to 1006. They serve both as map keys and as the switch labels in changeData and
     * getCardSize.
     */
    private static final int TYPE_Puzzle = 100;
    private static final int TYPE_IDCard = 1;
    private static final int TYPE_NameCard = 2;   // 名片
    private static final int TYPE_Bizlicense = 4;
    private static final int TYPE_HouseCard = 5;
    private static final int TYPE_Passport = 6;
    private static final int TYPE_DriverLicense = 3;
    private static final int TYPE_Drivingpermit = 30;    // 行驶证

    private static final int TYPE_Jigsaw_1x2 = 1000;
    private static final int TYPE_Jigsaw_2x1 = 1001;
    private static final int TYPE_Jigsaw_3x1 = 1002;
    private static final int TYPE_Jigsaw_2x2 = 1003;
    private static final int TYPE_Jigsaw_3x2 = 1004;
    private static final int TYPE_Jigsaw_2x3 = 1005;
    private static final int TYPE_Jigsaw_8x1 = 1006;

    private static final int TYPE_bankCard = 14;    // 银行卡


    static {
        // Runs init at class load, so every static method sees a filled map and filled view id
        // array.
        init();
    }
    /**
     * Titles are chosen from SDAppLication.isChinese at the moment the class loads; a later
     * language change does not update them. The fifth constructor argument is the number of images
     * per preview group. Weights set display order; NameCard and bankCard share weight 2, and
     * DriverLicense and Drivingpermit share weight 5.
     */
    private static void init() {
        imgViewResId[0] = R.id.iv_item_jigsawpre_img_1;
        imgViewResId[1] = R.id.iv_item_jigsawpre_img_2;
        imgViewResId[2] = R.id.iv_item_jigsawpre_img_3;
        imgViewResId[3] = R.id.iv_item_jigsawpre_img_4;
        imgViewResId[4] = R.id.iv_item_jigsawpre_img_5;
        imgViewResId[5] = R.id.iv_item_jigsawpre_img_6;
        imgViewResId[6] = R.id.iv_item_jigsawpre_img_7;
        imgViewResId[7] = R.id.iv_item_jigsawpre_img_8;

        imgMap = new HashMap<>();
        imgMap.put(TYPE_Puzzle,
                new JigsawTypeHolder(0, TYPE_Puzzle,
                        R.mipmap.jigsaw_type_puzzle,
                        R.layout.item_img_preview_type_puzzle,
                        -1,
                        SDAppLication.isChinese ? "题集" : "Puzzle",
                        "TYPE_Puzzle"));

        imgMap.put(TYPE_IDCard,
                new JigsawTypeHolder(1, TYPE_IDCard,
                        R.mipmap.jigsaw_type_idcard,
                        R.layout.item_img_preview_type_idcard,
                        2,
                        SDAppLication.isChinese ? "身份证" : "ID card",
                        "TYPE_IDCard"));

        imgMap.put(TYPE_NameCard,
                new JigsawTypeHolder(2, TYPE_NameCard,
                        R.mipmap.jigsaw_type_card,
                        R.layout.item_img_preview_type_card,
                        1,
                        SDAppLication.isChinese ? "名片" : "Business Card",
                        "TYPE_NameCard"));

        imgMap.put(TYPE_bankCard,
                new JigsawTypeHolder(2, TYPE_bankCard,
                        R.mipmap.jigsaw_type_card,
                        R.layout.item_img_preview_type_card,
                        1,
                        SDAppLication.isChinese ? "银行卡" : "Bank Card",
                        "TYPE_bankCard"));

        imgMap.put(TYPE_HouseCard,
                new JigsawTypeHolder(3, TYPE_HouseCard,
                        R.mipmap.jigsaw_type_housecard,
                        R.layout.item_img_preview_type_housecard,
                        1,
                        SDAppLication.isChinese ? "户口本" : "Account book",
                        "TYPE_HouseCard"));

        imgMap.put(TYPE_Passport,
                new JigsawTypeHolder(4, TYPE_Passport,
                        R.mipmap.jigsaw_type_passport,
                        R.layout.item_img_preview_type_passport,
                        1,
                        SDAppLication.isChinese ? "护照" : "Passport",
                        "TYPE_Passport"));

        imgMap.put(TYPE_DriverLicense,
                new JigsawTypeHolder(5, TYPE_DriverLicense,
                        R.mipmap.jigsaw_type_driverlicense,
                        R.layout.item_img_preview_type_driverlicense,
                        1,
                        SDAppLication.isChinese ? "驾驶证" : "Driver license",
                        "TYPE_DriverLicense"));

        imgMap.put(TYPE_Drivingpermit,
                new JigsawTypeHolder(5, TYPE_Drivingpermit,
                        R.mipmap.jigsaw_type_driverlicense,
                        R.layout.item_img_preview_type_driverlicense,
                        1,
                        SDAppLication.isChinese ? "行驶证" : "Driver license",
                        "TYPE_Drivingpermit"));

        imgMap.put(TYPE_Bizlicense,
                new JigsawTypeHolder(6, TYPE_Bizlicense,
                        R.mipmap.jigsaw_type_bizlicense,
                        R.layout.item_img_preview_type_bizlicense,
                         1,
                        SDAppLication.isChinese ? "营业执照" : "Business License",
                        "TYPE_Bizlicense"));


        // 格子图
        imgMap.put(TYPE_Jigsaw_1x2,
                new JigsawTypeHolder(7, TYPE_Jigsaw_1x2,
                        R.mipmap.jigsaw_type_1x2,
                        R.layout.item_img_preview_type_1x2,
                        2,
                        "1x2",
                        "TYPE_1x2"));

        imgMap.put(TYPE_Jigsaw_2x1,
                new JigsawTypeHolder(8, TYPE_Jigsaw_2x1,
                        R.mipmap.jigsaw_type_2x1,
                        R.layout.item_img_preview_type_2x1,
                        2,
                        "2x1",
                        "TYPE_2x1"));

        imgMap.put(TYPE_Jigsaw_3x1,
                new JigsawTypeHolder(9, TYPE_Jigsaw_3x1,
                        R.mipmap.jigsaw_type_3x1,
                        R.layout.item_img_preview_type_3x1,
                        3,
                        "3x1",
                        "TYPE_3x1"));

        imgMap.put(TYPE_Jigsaw_2x2,
                new JigsawTypeHolder(10, TYPE_Jigsaw_2x2,
                        R.mipmap.jigsaw_type_2x2,
                        R.layout.item_img_preview_type_2x2,
                        4,
                        "2x2",
                        "TYPE_2x2"));

        imgMap.put(TYPE_Jigsaw_3x2,
                new JigsawTypeHolder(11, TYPE_Jigsaw_3x2,
                        R.mipmap.jigsaw_type_3x2,
                        R.layout.item_img_preview_type_3x2,
                        6,
                        "3x2",   // type 3 x2
                        "TYPE_3x2"));

        imgMap.put(TYPE_Jigsaw_2x3,
                new JigsawTypeHolder(12, TYPE_Jigsaw_2x3,
                        R.mipmap.jigsaw_type_2x3,
                        R.layout.item_img_preview_type_2x3,
                        6,
                        "2x3",
                        "TYPE_2x3"));

        imgMap.put(TYPE_Jigsaw_8x1,
                new JigsawTypeHolder(13, TYPE_Jigsaw_8x1,
                        R.mipmap.jigsaw_type_8x1,
                        R.layout.item_img_preview_type_8x1,
                        8,
                        "8x1",
                        "TYPE_8x1"));
    }

    /**
     * Returns all sixteen types sorted by ascending weight; weights are small, so the subtracting
     * comparator cannot overflow. The sort is stable, so entries with equal weights keep the
     * HashMap iteration order. With format_page, indices 1 to 8 are kept: the eight card types,
     * dropping Puzzle at weight 0 and all the grids.
     */
    public static List<JigsawTypeHolder> getTypeHolderList(boolean format_page) {

        Collection<JigsawTypeHolder> c = imgMap.values();
        List<JigsawTypeHolder> list = new ArrayList<JigsawTypeHolder>(c);
        // 按 weight 升序排序
        Collections.sort(list, new Comparator<JigsawTypeHolder>() {
            @Override
            public int compare(JigsawTypeHolder o1, JigsawTypeHolder o2) {
                return o1.getWeight() - o2.getWeight();
            }
        });

        if (format_page) {
            // subList returns a view backed by the sorted copy, not a separate list.
            list = list.subList(1,9);
        }
        return list;
    }

    /**
     * Produces the same sorted list as getTypeHolderList. With format_page, indices 9 to 15 are
     * kept, which are the seven grid layouts weighted 7 to 13. Both methods rely on the map
     * holding exactly sixteen entries.
     */
    public static List<JigsawTypeHolder> getTypeTemptHolderList(boolean format_page) {

        Collection<JigsawTypeHolder> c = imgMap.values();
        List<JigsawTypeHolder> list = new ArrayList<JigsawTypeHolder>(c);
        // 按 weight 升序排序
        Collections.sort(list, new Comparator<JigsawTypeHolder>() {
            @Override
            public int compare(JigsawTypeHolder o1, JigsawTypeHolder o2) {
                return o1.getWeight() - o2.getWeight();
            }
        });

        if (format_page) {
            list = list.subList(9,16);
        }
        return list;
    }






    /**
     * One preview page: the layout to inflate and the images placed in it, each paired with the
     * slot view id that matches its position.
     */
    public static class DataHolder {
        private int layoutId = 0;   // 资源文件的layout
        private List<DataUrlAndViewHolder> childList = new ArrayList<>();

        /**
         * Argument i goes to slot imgViewResId[i], so at most eight entries fit. Null entries are
         * skipped but keep their position, so later images stay in their own slots; passing (a,
         * null) gives one child bound to the first slot. Each call appends to childList rather
         * than replacing it.
         */
        public DataHolder setData(int layoutId, ImgDaoEntity... list) {
            this.layoutId = layoutId;
            for (int i = 0; i < list.length; i++) {
                if (list[i] != null) {
                    childList.add(new DataUrlAndViewHolder(imgViewResId[i], list[i]));
                }
            }
            return this;
        }

        public List<DataUrlAndViewHolder> getChildList() {
            return childList;
        }

        public int getLayoutId() {
            return layoutId;
        }

    }
    /**
     * Binds one image record to the view id of the preview slot that shows it.
     */
    public static class DataUrlAndViewHolder {
        public ImgDaoEntity imgDaoEntity;  // 图片实体
        public int viewId;  // 显示图片的 view id

        public DataUrlAndViewHolder(int viewId, ImgDaoEntity imgDaoEntity) {
            this.imgDaoEntity = imgDaoEntity;
            this.viewId = viewId;
        }
    }

    /**
     * Returns null past the end of the list, so the last group of a type can be partly filled.
     */
    private ImgDaoEntity getListItem(List<ImgDaoEntity> list, int index) {
        return list.size() > index ? list.get(index) : null;
    }

    /**
     * Groups images into pages of the type's layout size, with each case stepping i by its group
     * size. Example: five images with 2x2 give groups [0..3] and [4], and the second holder has
     * one child. An empty list returns an empty result. Puzzle and unknown types reach default on
     * the first pass, before the possibly null map entry is used, and return an empty list.
     */
    public List<DataHolder> changeData(List<ImgDaoEntity> list, int jigsawType){
        List<DataHolder> dataHolderList = new ArrayList<>();
        JigsawTypeHolder type = imgMap.get(jigsawType);
        for (int i = 0;i < list.size();) {
            switch (jigsawType) {
                case TYPE_HouseCard:
                case TYPE_Passport:
                case TYPE_Bizlicense:
                case TYPE_NameCard:
                case TYPE_bankCard:
                    // These types place one image per page.
                    dataHolderList.add(new DataHolder().setData(type.getTypeLayoutRes(), getListItem(list, i)));
                    i++;
                    break;
                case TYPE_IDCard:
                case TYPE_DriverLicense:
                case TYPE_Drivingpermit:
                    // Two images per page, the same grouping as the 1x2 and 2x1 grids below.
                    dataHolderList.add(new DataHolder().setData(type.getTypeLayoutRes(), getListItem(list, i), getListItem(list, i + 1)));
                    i+=2;
                    break;
                case TYPE_Jigsaw_1x2:
                case TYPE_Jigsaw_2x1:
                    dataHolderList.add(new DataHolder().setData(type.getTypeLayoutRes(), getListItem(list, i), getListItem(list, i + 1)));
                    i+=2;
                    break;
                case TYPE_Jigsaw_3x1:
                    dataHolderList.add(new DataHolder().setData(type.getTypeLayoutRes(), getListItem(list, i), getListItem(list, i + 1), getListItem(list, i + 2)));
                    i+=3;
                    break;
                case TYPE_Jigsaw_2x2:
                    dataHolderList.add(new DataHolder().setData(type.getTypeLayoutRes(), getListItem(list, i), getListItem(list, i + 1), getListItem(list, i + 2), getListItem(list, i + 3)));
                    i+=4;
                    break;
                case TYPE_Jigsaw_3x2:
                case TYPE_Jigsaw_2x3:
                    dataHolderList.add(new DataHolder().setData(type.getTypeLayoutRes(), getListItem(list, i), getListItem(list, i + 1), getListItem(list, i + 2), getListItem(list, i + 3), getListItem(list, i + 4), getListItem(list, i + 5)));
                    i+=6;
                    break;
                case TYPE_Jigsaw_8x1:
                    // Eight images fill every slot in imgViewResId.
                    dataHolderList.add(new DataHolder().setData(type.getTypeLayoutRes(),
                            getListItem(list, i),
                            getListItem(list, i + 1),
                            getListItem(list, i + 2),
                            getListItem(list, i + 3),
                            getListItem(list, i + 4),
                            getListItem(list, i + 5),
                            getListItem(list, i + 6),
                            getListItem(list, i + 7)
                    ));
                    i+=8;
                    break;
                case TYPE_Puzzle:
                default:
                    return dataHolderList;
            }
        }
        return dataHolderList;
    }



    /**
     * Returns a two-value size for card types with a fixed format, in the order listed. NameCard,
     * Puzzle and any other type give an empty array, so callers must check the length before
     * reading.
     */
    public static float[] getCardSize(int type) {
        // 身份证、储蓄卡、户口本、护照、驾驶证、行驶证
        switch (type) {
            case TYPE_IDCard:
            case TYPE_bankCard:
                return new float[]{8.56f, 5.4f};
            case TYPE_DriverLicense:
                return new float[]{9.5f, 6.6f};
            case TYPE_Drivingpermit:
                return new float[]{8.8f, 6.0f};
            case TYPE_HouseCard:
                return new float[]{10.5f, 14.3f};
            case TYPE_Passport:
                return new float[]{8.8f, 12.5f};
            case TYPE_NameCard:
            case TYPE_Puzzle:
            default:
                return new float[0];
        }
    }




    // 创建题集
    public static void createJigsawEntity(String fileTitle, final ImgProjDaoEntity imgProjDaoEntity, final Bitmap waterBitmap, List<JigsawLayout> mJigsawLayoutList, CreateJigsawListener createJigsawListener) {
        // The pool comes from ThreadHelper; each layout is rendered and saved as its own task.
        ExecutorService pool = ThreadHelper.createExecutor3();
        final ConcurrentLinkedQueue<ImgDaoEntity> mQueue = new ConcurrentLinkedQueue<ImgDaoEntity>();
        for (int i = 0; i < mJigsawLayoutList.size(); i++) {
            final JigsawLayout jigsawLayout = mJigsawLayoutList.get(i);
            // The time is taken per layout and becomes both the created time and the base of the
            // file names.
            final long time = System.currentTimeMillis();

            try {
                // The 2 ms pause before the next timestamp keeps each task's time, and so its file
                // names, distinct.
                Thread.sleep(2);  // 保证createAt时间不同
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Index i travels with the task because the queue fills in completion order, not
            // layout order.
            pool.execute(new CreateImgRunnable(i, time, waterBitmap, imgProjDaoEntity, jigsawLayout, mQueue));
        }

        // 不再接受新任务
        pool.shutdown();
        // 判断是否所有的线程都结束了
        while (true) {
            // After shutdown, queued tasks still finish. This loop spins until all of them have
            // ended, blocking the calling thread, so the code below sees the complete queue.
            if (pool.isTerminated()) {
                break;
            }
        }

        // 按顺序累计到 resList
        List<ImgDaoEntity> resList = new ArrayList<>();
        // A layout whose bitmap was null or recycled left no entry, so there may be fewer results
        // than layouts.
        Object[] allObj = mQueue.toArray();
        for (int i = 0; i < allObj.length; i++) {
            ImgDaoEntity entity = (ImgDaoEntity) allObj[i];
            resList.add(entity);
        }
        // 按照index排序，降序
        Collections.sort(resList, new Comparator<ImgDaoEntity>() {
            @Override
            public int compare(ImgDaoEntity o1, ImgDaoEntity o2) {
                // Sorts by flag, the layout index, in descending order; for example, flags 0, 1, 2
                // become 2, 1, 0.
                return (int) (-(o1.flag - o2.flag));
            }
        });
        // 累计到 page 的 img 中
        for (ImgDaoEntity entity : resList) {
            // Inserting each id at position 0 reverses the descending order: 2 first, then 1
            // before it, then 0. The result is 0, 1, 2 ahead of any ids already in the list.
            imgProjDaoEntity.getImgList().add(0, entity.getId());
        }

        // 设置标题
        if (!TextUtils.isEmpty(fileTitle)) {
            // An empty or null title leaves the project's existing title.
            imgProjDaoEntity.setTitle(fileTitle);
        }
        // 更新
        DaoDataOperateHelper.getInstance().updateImgProj(imgProjDaoEntity);
        // The listener runs on the thread that called this method, after the project has been
        // updated in the database.
        if (createJigsawListener != null) {
            createJigsawListener.createJigsawFinish(imgProjDaoEntity);
        }
    }

    // 创建图片结构
    private static ImgDaoEntity createImgDaoEntity(ImgProjDaoEntity page, long time, Bitmap bitmap) {
        // File names come only from time, which is why createJigsawEntity spaces out its
        // timestamps.
        String nameStrSrc = time + "_src";
        String nameStrCrop = time + "_crop";
        String fileNameSrc = FileUtils.getCommonImgFileName(nameStrSrc);
        String fileNameCrop = FileUtils.getCommonImgFileName(nameStrCrop);

        // 图片结构
        ImgDaoEntity imgDaoEntity = new ImgDaoEntity(
                null,
                true,
                page.getId(),    // 所属文件的id
                new Long(time),
                new Long(time),
                "",
                "",
                0,
                fileNameCrop + "",     // crop 文件名
                fileNameSrc + "",       // src  文件名
                "",
                "",
                "",
                null,
                100,
                null,
                "",
                "",
                100
        );

        // 保存源 bitmap 到 源文件
        String path = CompressorUtils.CompressorTempDir + time + "_temp" + ".jpg";
        // The bitmap is compressed to JPEG at the src path through a temporary file keyed by the
        // same time, and that temporary file is deleted afterwards.
        CompressorUtils.compressor_bitmap2destFile_jpg(SDAppLication.getAppContext(), bitmap, imgDaoEntity.getSrcPath(), path);
        FileUtils.deleteFile(path);

        // result 路径 图片
        FileUtils.copyFile(imgDaoEntity.getSrcPath(), imgDaoEntity.getResultPath());
        // 保存到数据库，设置为完成，
        imgDaoEntity.setIsFinished(true); //设置已经生成
        // The result file starts as a copy of the src file. The record is marked finished, and the
        // entity returned by createImg is what callers receive.
        imgDaoEntity = DaoDataOperateHelper.getInstance().createImg(imgDaoEntity);  // 返回实体类

        return imgDaoEntity;
    }

    /**
     * Renders one JigsawLayout and saves it; it shares the result queue with the other tasks of
     * the same createJigsawEntity call.
     */
    private static class CreateImgRunnable implements Runnable {
        private int index;
        private long time;
        private Bitmap waterBitmap;
        private JigsawLayout jigsawLayout;
        private ImgProjDaoEntity imgProjDaoEntity;

        private ConcurrentLinkedQueue<ImgDaoEntity> queue;

        /**
         * 构造
         *
         * @param index 在格子图列表中的序号
         * @param time 创建时间，用于生成文件名
         * @param imgProjDaoEntity 所属文件
         * @param queue 收集生成结果的队列
         */
        public CreateImgRunnable(int index, long time, Bitmap waterBitmap, ImgProjDaoEntity imgProjDaoEntity, JigsawLayout jigsawLayout, ConcurrentLinkedQueue<ImgDaoEntity> queue) {
            this.index = index;
            this.time = time;
            this.waterBitmap = waterBitmap;
            this.imgProjDaoEntity = imgProjDaoEntity;
            this.jigsawLayout = jigsawLayout;
            this.queue = queue;
        }

        @Override
        public void run() {
            // Draws the layout with the watermark bitmap; a null or recycled result is dropped
            // without queuing anything.
            Bitmap temp = jigsawLayout.getResultBitmap(waterBitmap, false);
            if (temp == null || temp.isRecycled()) {
                return;
            }
            ImgDaoEntity entity = JigsawHelper.createImgDaoEntity(imgProjDaoEntity, time, temp);
            // flag carries the layout index so that the caller can restore layout order.
            entity.flag = index;
            // The bitmap is destroyed only after createImgDaoEntity has written it to disk.
            BitmapUtils.destroyBitmap(temp);

            queue.offer(entity);
        }
    }

    // 生成题集实体监听
    public interface CreateJigsawListener {
        /**
         * Called once, with the updated project, after all tasks have finished and the project is
         * stored.
         */
        void createJigsawFinish(ImgProjDaoEntity imgProjDaoEntity);
    }
}
