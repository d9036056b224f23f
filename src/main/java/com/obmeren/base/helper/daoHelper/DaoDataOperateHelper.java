/*
 * Keeps in-memory maps of folders, image projects and images keyed by ID, plus a tag index from
 * tag name to projects, all backed by the greenDAO tables that DaoHelper wraps. Lookups check the
 * maps first and fall back to the database, caching what they find. Writes go to the database
 * first and are then mirrored into the maps, the parent folder's or project's ID list and the tag
 * index. Deleting a folder runs through its subtree's projects, and deleting a project sends its
 * images to the recycler on a three-thread pool. loadData should run before the tag index is read,
 * because only loadImgProj and reviewTag fill it.
 */
package com.obmeren.base.helper.daoHelper;

import android.text.TextUtils;

import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.helper.RecyclerHelper;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.helper.daoHelper.entity.FloderDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.model.EventBusEntity.ScanLocalImgUseSpaceEntity;
import com.obmeren.base.model.RxHolder.RxFloderStateHolder;
import com.obmeren.base.model.entity.TagEntity;
import com.obmeren.base.netNew.ocr.ocrModel.normal.OcrCardItemEntity;
import com.obmeren.base.utils.DeviceUtils;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.view.picker.utils.RxBus;
import com.obmeren.base.view.taggroup.db.TagsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * 文件目录按文件夹结构存储，读取逻辑基于TAG标签的方式
 */
public class DaoDataOperateHelper {
    /**
     * SharedPreferences key for the "has been used" flag. hasUsed only ever writes true to it, and
     * clearAll does not reset it.
     */
    public static final String DATA_DAO_DIRTY = "data_dao_dirty";
    /**
     * Fixed ID of the root folder that getMainFloder creates. Its parent ID is MAIN_FLODER_PARENT.
     */
    public static final Long MAIN_FLODER = 1l;//主文件夹ID  根（默认全部项目的父文件夹）
    /**
     * Sentinel parent ID of the root. createFloder skips linking into a parent when it receives
     * this value.
     */
    public static final Long MAIN_FLODER_PARENT = -1l;//最根部文件夹ID(上级文件夹)
    /**
     * Fixed ID of the "我的资料" folder, which getMainFloder's folder holds as a child.
     */
    public static final Long MYDOCUMENT_FLODER = 10000l;//我的资料ID

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance to another thread.
     */
    private static volatile DaoDataOperateHelper instance = null;
    /**
     * Counts inserted images. Both createImg overloads increment it, so copies made by
     * copyImgDaoEntity are counted too. Nothing in this class resets it.
     */
    public static int mScanCount = 0;//扫描次数
    /**
     * Single listener slot that refresfTagView notifies. Each bindTagView call replaces the
     * previous view.
     */
    TagShowView mTagShowView;//标签的展示视图

    private DaoHelper mDaoHelper;
    /**
     * Runs project image deletion, folder cascades, file removal and structure checks off the
     * caller's thread. Tasks call synchronized methods, so they wait until the submitting
     * synchronized method releases the lock.
     */
    ExecutorService mThreadPool;
    /**
     * Folder cache by ID. loadFloder fills it in bulk, and querryFloderByID adds entries lazily on
     * a miss.
     */
    private Map<Long, FloderDaoEntity> mFloderMap;
    /**
     * Project cache by ID. loadImgProj fills it, and querryImgProjByID and the create/update
     * methods keep it current.
     */
    private Map<Long, ImgProjDaoEntity> mImgProjMap;

    /**
     * Key under which projects with an empty tag list are grouped in mTagCountMap. getTagList
     * always reports this key first.
     */
    private String mTagUnfiled;//未分类
    private String mTagAll;//全部项目

    /**
     * Tag names read from TagsManager. loadImgProj indexes only these names, so a tag a project
     * carries that is absent here is not counted under any tag by a full reload.
     */
    private String[] mTags;
    /**
     * Tag name to the projects carrying it. After loadImgProj a known tag with no project maps to
     * null, not to an empty list, so readers must handle null values.
     */
    private Map<String, List<ImgProjDaoEntity>> mTagCountMap;

    /**
     * Image cache by ID, filled by loadImg and by querryImgByID on a miss.
     */
    private Map<Long, ImgDaoEntity> mImgMap;

    /**
     * Orders tags by descending project count. getTagList uses it.
     */
    private Comparator<TagEntity> mTagComparator;

    /**
     * 单例模式
     *
     * @return
     */
    public static DaoDataOperateHelper getInstance() {
        // The first check skips locking once the instance exists.
        if (instance == null) {
            synchronized (DaoDataOperateHelper.class) {
                // The second check, made inside the lock, keeps two racing threads from both
                // constructing an instance.
                if (instance == null) {
                    instance = new DaoDataOperateHelper();
                }
            }
        }
        return instance;
    }

    private DaoDataOperateHelper() {
        // Labels are resolved once here. A later language change does not update them while this
        // instance lives.
        if (DeviceUtils.isChinese(SDAppLication.getAppContext())) {
            mTagUnfiled = SDAppLication.getAppContext().getString(R.string.unfiled_cn);
            mTagAll = SDAppLication.getAppContext().getString(R.string.allProj_cn);
        } else {
            mTagUnfiled = SDAppLication.getAppContext().getString(R.string.unfiled_cn);
            mTagAll = SDAppLication.getAppContext().getString(R.string.allProj_en);
        }
        mDaoHelper = DaoHelper.getInstance();
        // Three worker threads are shared by every asynchronous task in this class.
        mThreadPool = Executors.newFixedThreadPool(3);

        mFloderMap = new HashMap<>();
        mImgProjMap = new HashMap<>();
        mImgMap = new HashMap<>();
        // Seeding the unfiled key gives the tag map a baseline size of 1, which is what hasUsed's
        // "size() > 1" test treats as empty.
        mTagCountMap = new HashMap<>();
        //加载未分类
        mTagCountMap.put(mTagUnfiled, new ArrayList<ImgProjDaoEntity>());
        //加载所有标签
        mTags = TagsManager.getInstance(SDAppLication.getAppContext()).getTags();

        //初始化 tag的排序规则 按照数量来
        mTagComparator = new Comparator<TagEntity>() {
            @Override
            public int compare(TagEntity e1, TagEntity e2) {
                // Higher counts sort first. For counts 5 and 2 it returns -1, so 5 precedes 2.
                // Equal counts return 0, and Collections.sort is stable, so ties keep map
                // iteration order.
                if (e1.count > e2.count) {
                    return -1;
                } else if (e1.count == e2.count) {
                    return 0;
                }
                return 1;
            }
        };
    }

    /**
     * Returns the stored flag once it is true. Otherwise it inspects the caches and persists true
     * on the first sign of real data. The thresholds discount the root folder and the seeded
     * unfiled key.
     */
    public synchronized boolean hasUsed() {
        boolean hasUsed = (boolean) SharedPreferencesHelper.getInstance().get(DATA_DAO_DIRTY, false);
        if (!hasUsed) {
            //@mFloderMap有个空的主文件夹。所以index=0的空项目也应该忽略
            if (mFloderMap.size() > 1 || mImgMap.size() > 0 || mImgProjMap.size() > 0|| mTagCountMap.size() > 1) {
                SharedPreferencesHelper.getInstance().put(DATA_DAO_DIRTY, true);
                hasUsed = true;
            }
        }
        return hasUsed;
    }

    /**
     * 清空内存数据、数据库和相关文件夹
     */
    public synchronized void clearAll() {
        // Drops every cached entry, including the unfiled key, then wipes the database and four
        // storage directories. mTags, the scan count and the used flag are left as they are.
        mFloderMap.clear();
        mImgMap.clear();
        mImgProjMap.clear();
        mTagCountMap.clear();
        mDaoHelper.clearAll();

        FileUtils.cleanFloder(FileUtils.Path_Share);
        FileUtils.cleanFloder(FileUtils.Path);
        FileUtils.cleanFloder(FileUtils.Path_Temp);
        FileUtils.cleanFloder(FileUtils.Path_Sign);
    }

    /**
     * 取得greendao数据时，需要执行的操作: 统筹加载全部数据
     */
    public synchronized void loadData() {
        // Order matters only for reuse. Each loader clears its own map before refilling it, so
        // objects cached earlier are replaced by freshly queried instances, and references callers
        // still hold are no longer the cached ones.
        loadFloder();
        loadImgProj();
        loadImg();
    }

    /**
     * 实例化加载全部文件夹
     */
    private void loadFloder() {
        // Clearing first drops folders that were deleted in the database since the last load.
        mFloderMap.clear();
        List<FloderDaoEntity> allFloderItem = querryAllFloder();
        for (FloderDaoEntity item : allFloderItem) {
            // Null rows are skipped so that no null key or value enters the map.
            if (item == null) {
                continue;
            }
            mFloderMap.put(item.getId(), item);
        }
    }

    /**
     * 实例化全部项目
     */
    private void loadImgProj() {
        // The project cache and the whole tag index are rebuilt together, because tag membership
        // is derived from the projects just read.
        mImgProjMap.clear();

        mTagCountMap.clear();
        //加载已有的标签
        for (int i = 0; i < mTags.length; i++) {
            // Pre-seeding each known tag with null makes it appear in getTagList with count 0 even
            // when no project uses it. The unfiled key is re-added only if an untagged project
            // exists.
            mTagCountMap.put(mTags[i], null);
        }

        //循环所有项目，统计标签下的数量
        List<ImgProjDaoEntity> allImgProj = querryAllImgProj();
        for (ImgProjDaoEntity item : allImgProj) {
            if (item == null) {
                continue;
            }
            mImgProjMap.put(item.getId(), item);

            //查看是否有 #tag标签
            if (item.getTagList().size() <= 0) {
                // A project whose tag list is empty goes to the unfiled group. Every project's tag
                // list must be non-null here, because size() is called on it.
                List<ImgProjDaoEntity> unfiledList = mTagCountMap.get(mTagUnfiled);
                if (unfiledList == null) {
                    //未分类
                    unfiledList = new ArrayList<>();
                    unfiledList.add(item);
                    mTagCountMap.put(mTagUnfiled, unfiledList);
                } else {
                    // The contains check keeps a project from being listed twice under the same
                    // key.
                    if (!unfiledList.contains(item)) {
                        unfiledList.add(item);
                    }
                }
                // Untagged projects skip the tag matching below.
                continue;
            }

            //匹配 mTags中的标签
            for (String itemTags : mTags) {
                if (item.getTagList().contains(itemTags)) {
                    List<ImgProjDaoEntity> entityList = mTagCountMap.get(itemTags);
                    // A null value, left by the pre-seeding, is replaced by a new list on the
                    // tag's first match.
                    if (entityList == null) {
                        entityList = new ArrayList<>();
                        entityList.add(item);
                        mTagCountMap.put(itemTags, entityList);
                    } else {
                        if (!entityList.contains(item)) {
                            entityList.add(item);
                        }
                    }
                }
            }
        }

    }

    /**
     * 实例化全部img
     */
    private void loadImg() {
        // Full reload of the image cache from the database, skipping null rows.
        mImgMap.clear();

        List<ImgDaoEntity> allImg = querryAllImg();
        for (ImgDaoEntity item : allImg) {
            if (item == null) {
                continue;
            }
            mImgMap.put(item.getId(), item);
        }
    }

    public DaoHelper getDaoHelper() {
        return mDaoHelper;
    }

    /**
     * 获取标签集合：同时计算标签包含的项目数
     *
     * @return
     */
    public synchronized List<TagEntity> getTagList() {
        // Builds one TagEntity per key except unfiled, counting null lists as 0. It sorts them by
        // descending count and then inserts unfiled at index 0 whatever its count. Example: a=3,
        // b=null, unfiled=2 gives [unfiled 2, a 3, b 0].
        List<TagEntity> tagList = new ArrayList<>();
        List<ImgProjDaoEntity> unfiledList = mTagCountMap.get(mTagUnfiled);
        // A missing unfiled key, after clearAll or when no untagged project exists, still yields
        // an entry with count 0.
        if (unfiledList == null) {
            unfiledList = new ArrayList<>();
        }

        for (Map.Entry<String, List<ImgProjDaoEntity>> item : mTagCountMap.entrySet()) {
            if (item.getKey().equals(mTagUnfiled)) {
                continue;
            }
            tagList.add(new TagEntity(item.getKey(), (item.getValue() != null ? item.getValue().size() : 0)));
        }

        Collections.sort(tagList, mTagComparator);
        tagList.add(0, new TagEntity(mTagUnfiled, unfiledList.size()));

        return tagList;
    }

    /**
     * 取得当前标签项目的集合
     *
     * @param tag
     * @return
     */
    public synchronized List<ImgProjDaoEntity> findTagList(String tag) {
        // Returns the list stored in the index itself, so changes made to it alter the index. It
        // returns null for an unknown tag or a known tag with no projects after a reload.
        List<ImgProjDaoEntity> entiryList = mTagCountMap.get(tag);
        return entiryList;
    }

    /**
     * Not synchronized. It only stores the reference that refresfTagView reads.
     */
    public void bindTagView(TagShowView view){
        mTagShowView = view;
    }

    /**
     * 通知更新数据源
     *  此时所有标签同步
     */
    public void refresfTagView(){
        // Without a bound view this does nothing. It does not reload data, which refresfTagData
        // does.
        if (mTagShowView != null){
            mTagShowView.tagRefreshed();//设置标签
        }
    }

    /**
     * 更新数据源
     */
    public synchronized void refresfTagData(){
        //加载所有标签
        mTags = TagsManager.getInstance(SDAppLication.getAppContext()).getTags();
        // Re-reads every project from the database and rebuilds the tag index against the freshly
        // read tag names. This also replaces the cached project objects.
        loadImgProj();
    }

    /**
     * 添加标签
     *
     * @param tag
     */
    public synchronized void addTag(String tag) {
        // Adds an empty list only when the tag is new, so existing membership is kept. Nothing is
        // persisted, and a tag missing from TagsManager disappears on the next loadImgProj.
        if (!mTagCountMap.containsKey(tag)) {
            mTagCountMap.put(tag, new ArrayList<ImgProjDaoEntity>());
        }
    }

    /**
     * 移除标签
     *
     * @param tag
     */
    public synchronized void removeTag(String tag) {
        // Drops only the index entry. Projects keep the tag in their own tag lists, and stripping
        // it from them is what delTag does.
        mTagCountMap.remove(tag);
    }

    /**
     * 移除项目中的全部标签
     * @param imgProjDaoEntity
     */
    public synchronized void delFromTagMap(ImgProjDaoEntity imgProjDaoEntity) {
        // Removes the project from every group, unfiled included, without re-filing it. The effect
        // matches reviewTag with delProj true.
        if (imgProjDaoEntity == null) {
            return;
        }
        for (Map.Entry<String, List<ImgProjDaoEntity>> item : mTagCountMap.entrySet()) {
            // The null check covers the null values left by pre-seeding tags.
            if (item.getValue() != null && item.getValue().contains(imgProjDaoEntity)) {
                item.getValue().remove(imgProjDaoEntity);
            }
        }
    }

    /**
     * delProj为true：删除目标
     * delProj为false：更新目标
     * 在一个项目切换标签需要做两步：1.先从原有标签去除项目；
     *                          2.添加新标签到项目
     * 直接在内存中更新数据
     * @param delProj
     * @param targetProj
     */
    public synchronized void reviewTag(boolean delProj, ImgProjDaoEntity targetProj) {
        // Recomputes a project's membership from its current tag list, so the caller changes the
        // tag list first. Example: tags changed from [a] to [b] removes it from "a" in the first
        // loop and adds it to "b" below. With delProj true it stops after the removal.
        if (targetProj == null) {
            return;
        }
        //移除原本的标签内包含的该项目
        for (Map.Entry<String, List<ImgProjDaoEntity>> item : mTagCountMap.entrySet()) {
            // Removal runs across all groups, unfiled included, so a project that gains its first
            // tag also leaves the unfiled group.
            if (item.getValue() != null && item.getValue().contains(targetProj)) {
                item.getValue().remove(targetProj);
            }
        }

        //项目被删除
        if (delProj) {
            return;
        }

        //新项目添加到新的标签集合内
        List<String> targetProjTag = targetProj.getTagList();
        // Unlike loadImgProj, this branch creates groups for tags absent from mTags. Such a group
        // shows up in getTagList until the next full reload drops it.
        if (targetProjTag.size() > 0) {
            for (String item : targetProjTag) {
                List<ImgProjDaoEntity> entityList = mTagCountMap.get(item);
                if (entityList != null) {
                    // No contains check is needed here, because the loop above has already removed
                    // this project from every group.
                    entityList.add(targetProj);
                } else {
                    entityList = new ArrayList<>();
                    entityList.add(targetProj);
                    mTagCountMap.put(item, entityList);
                }
            }
        } else {
            // A project with no tags is filed as unfiled, creating that group if clearAll or a
            // reload removed it.
            List<ImgProjDaoEntity> unfieldList = mTagCountMap.get(mTagUnfiled);
            if (unfieldList != null) {
                if (!unfieldList.contains(targetProj)) {
                    unfieldList.add(targetProj);
                }
            } else {
                unfieldList = new ArrayList<>();
                unfieldList.add(targetProj);
                mTagCountMap.put(mTagUnfiled, unfieldList);
            }
        }
    }

    /**
     * 从所有项目中移除某个标签
     *
     * @param tag
     */
    public synchronized void delTag(String tag) {
        //加载所有标签
        mTags = TagsManager.getInstance(SDAppLication.getAppContext()).getTags();
        //加载所有项目
        loadImgProj();
        //取出所有项目，删除其中的 tag
        for (ImgProjDaoEntity item : mImgProjMap.values()) {
            // Before this loop, the tag names and the project cache are refreshed from storage.
            // Each project carrying the tag has it removed and is saved through updateImgProj,
            // which re-files it and sends it to unfiled if that was its only tag. The tag's own
            // key stays in the index with its projects removed.
            if (item.getTagList() != null && item.getTagList().contains(tag)) {
                item.getTagList().remove(tag);
                updateImgProj(item);
            }
        }
    }

    /**
     * 是否有同名文件夹
     *
     * @param parentFloder 父文件夹
     * @param newFloderName 新文件夹名称
     * @return 是否已存在名为newFoderName的文件夹
     */
    public boolean hasSameNameFloder(FloderDaoEntity parentFloder, String newFloderName) {
        // Matches titles exactly, and only among the parent's direct child folders. A null parent
        // or an empty name returns false without a lookup.
        if (parentFloder == null || TextUtils.isEmpty(newFloderName)) {
            return false;
        }
        List<FloderDaoEntity> allChildFloder = getFloderList(parentFloder.getChildFloderList());
        for (FloderDaoEntity item : allChildFloder) {
            if (item.getTitle().equals(newFloderName)) {
                return true;
            }
        }
        return false;
    }

    /*******************************FloderDao操作***********************************************/

    /**
     * 根据List<ID>获取FlderDaoEntity列表
     *
     * @return List<FlderDaoEntity> 列表
     */
    public ArrayList<FloderDaoEntity> getFloderList(List<Long> IDList) {
        // Returns one element per ID in order. The element is null where no folder is found, and a
        // null ID list gives an empty list.
        ArrayList<FloderDaoEntity> list = new ArrayList<FloderDaoEntity>();
        if (IDList == null) {
            return list;
        }
        for (Long item : IDList) {
            // Each lookup hits the cache first and the database only on a miss.
            list.add(querryFloderByID(item));
        }
        return list;
    }

    /**
     * 获取 主文件夹--全部项目
     */
    public synchronized FloderDaoEntity getMainFloder() {
        // Creates the root lazily with fixed ID 1 and parent -1. The ID returned by the insert is
        // written back and used as the cache key. Later calls look it up by MAIN_FLODER, so the
        // stored row must keep that ID.
        FloderDaoEntity floderDaoEntity = querryFloderByID(MAIN_FLODER);
        if (floderDaoEntity == null) {
            long createTime = System.currentTimeMillis();
            floderDaoEntity = new FloderDaoEntity(
                    MAIN_FLODER,  //id
                    MAIN_FLODER_PARENT, //pid
                    SDAppLication.getAppContext().getString(R.string.allProj), //title
                    false,  //islock
                    createTime,    //createDate
                    createTime,    //updateDate
                    new ArrayList<Long>(),   //childFloderList
                    new ArrayList<Long>());  //imgProjList
            long id = mDaoHelper.insertToFloderDao(floderDaoEntity);
            floderDaoEntity.setId(id);
            mFloderMap.put(floderDaoEntity.getId(), floderDaoEntity);
        }
        return floderDaoEntity;
    }

    /**
     * 获取 “我的资料”文件夹
     * @return
     */
    public synchronized FloderDaoEntity getMyDocumentFloder() {
        // Creates the folder lazily with fixed ID 10000 under the root, with a fixed Chinese title
        // stored in the row.
        FloderDaoEntity floderDaoEntity = querryFloderByID(MYDOCUMENT_FLODER);
        if (floderDaoEntity == null) {
            long createTime = System.currentTimeMillis();
            floderDaoEntity = new FloderDaoEntity(
                    MYDOCUMENT_FLODER,  //id
                    MAIN_FLODER, //pid
                    "我的资料", //title
                    false,  //islock
                    createTime,    //createDate
                    createTime,    //updateDate
                    new ArrayList<Long>(),   //childFloderList
                    new ArrayList<Long>());  //imgProjList
            long id = mDaoHelper.insertToFloderDao(floderDaoEntity);
            floderDaoEntity.setId(id);

            //将 “我的资料”作为主文件夹的首项目
            FloderDaoEntity mainFlode = getMainFloder();
            mainFlode.getChildFloderList().add(0, id);
            updateFloder(mainFlode);
            mFloderMap.put(floderDaoEntity.getId(), floderDaoEntity);
        }
        return floderDaoEntity;
    }

    /**
     * GreenDao添加 --- 增
     */
    public void insertOrReplaceInTxToFloderDao(List<FloderDaoEntity> allfloder) {
        // Writes straight to the database in one transaction. Cached folders with the same IDs
        // keep their old values until loadData runs.
        mDaoHelper.insertOrReplaceInTxToFloderDao(allfloder);
    }


    /**
     * A null ID lets the database assign one. Unless pId is the -1 sentinel, pId must name an
     * existing folder, because its child list is changed directly.
     */
    public synchronized FloderDaoEntity createFloder(String newFolderTitle, long pId, long createTime, long updateTime) {
        FloderDaoEntity floderDaoEntity = new FloderDaoEntity(
                null,  //id
                pId,  // parentFloderId
                newFolderTitle, //title
                false,  //islock
                createTime,   //createDate
                updateTime,    //updateDate
                new ArrayList<Long>(),
                new ArrayList<Long>());
        //处理添加到文件夹中
        long insertId = mDaoHelper.insertToFloderDao(floderDaoEntity);
        floderDaoEntity.setId(insertId);
        //有上级文件夹时，添加到上一级的childFloder中
        if (pId != MAIN_FLODER_PARENT) {
            FloderDaoEntity parent = querryFloderByID(pId);
            // Inserting at index 0 puts the newest folder first in the parent's listing.
            parent.getChildFloderList().add(0, insertId);
            // updateFloder stamps the update time, saves the parent and posts the folder-state
            // event.
            updateFloder(querryFloderByID(pId));
        }

        mFloderMap.put(floderDaoEntity.getId(), floderDaoEntity);
        return floderDaoEntity;
    }

    /**
     * The row is deleted, then unlinked from its parent, then dropped from the cache, and only
     * then are its contents removed. With isAsync true the content removal runs on the pool after
     * this method returns, and it waits for this method's lock to be released.
     */
    public synchronized void delFloder(final FloderDaoEntity floderDaoEntity, boolean isAsync) {
        if (floderDaoEntity == null) {
            return;
        }
        //GreenDao， 删除文件夹
        mDaoHelper.deleteFromFloderDao(floderDaoEntity);
        //对应修改父文件夹中的值
        FloderDaoEntity parent = querryFloderByID(floderDaoEntity.getParentFloderId());
        if (parent != null) {
            // getId returns a Long, so List.remove(Object) removes the matching ID value rather
            // than treating it as an index.
            parent.getChildFloderList().remove(floderDaoEntity.getId());
            updateFloder(parent);
        }
        mFloderMap.remove(floderDaoEntity.getId());
        if (isAsync) {
            // The task calls synchronized helpers, so it cannot start deleting until delFloder has
            // released the lock.
            mThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    //文件夹文件删除
                    delChildFloder(floderDaoEntity);
                    //删除该文件夹下面的所有项目
                    ArrayList<ImgProjDaoEntity> imgProjList = getImgProjItems(floderDaoEntity.getImgProjList());
                    for (ImgProjDaoEntity item : imgProjList) {
                        delImgProj(item);
                    }
                    //发送广播更新SD卡使用的空间
                    EventBus.getDefault().post(new ScanLocalImgUseSpaceEntity());
                }
            });
        } else {
            //文件夹文件删除
            delChildFloder(floderDaoEntity);
            //删除该文件夹下面的所有项目
            ArrayList<ImgProjDaoEntity> imgProjList = getImgProjItems(floderDaoEntity.getImgProjList());
            for (ImgProjDaoEntity item : imgProjList) {
                delImgProj(item);
            }
            //发送广播更新SD卡使用的空间
            EventBus.getDefault().post(new ScanLocalImgUseSpaceEntity());
        }

        //更新内存数据
        mFloderMap.remove(floderDaoEntity);
    }

    /**
     * 删除文件夹下的文件
     *
     * @param directoryDaoEntity 当前文件夹
     */
    private void delChildFloder(FloderDaoEntity directoryDaoEntity) {
        // Walks the subtree depth-first, calling delImgProj for every project in each folder's
        // project list. It assumes the child lists form a tree, since a folder reachable from
        // itself would recurse without end. Null folders returned for missing IDs stop at the
        // guard.
        if (directoryDaoEntity == null) {
            return;
        }
        //如果有子文件夹， 递归调用自身处理子文件夹
        if (directoryDaoEntity.getChildFloderList() != null && directoryDaoEntity.getChildFloderList().size() > 0) {
            ArrayList<FloderDaoEntity> allFloder = getFloderList(directoryDaoEntity.getChildFloderList());
            for (FloderDaoEntity item : allFloder) {
                delChildFloder(item);
            }
        }
        //删除文件夹中的项目
        ArrayList<ImgProjDaoEntity> imgProjDaoEntityList = getImgProjItems(directoryDaoEntity.getImgProjList());
        for (ImgProjDaoEntity item : imgProjDaoEntityList) {
            delImgProj(item);
        }
    }

    /**
     * Always stamps the current time, whatever the caller set. After the database write the cache
     * keeps its original object, calling its updata with the new one, so holders of the cached
     * instance keep the same reference. Posts an RxFloderStateHolder with code 0.
     */
    public synchronized void updateFloder(FloderDaoEntity floderDaoEntity) {
        if (floderDaoEntity == null) {
            return;
        }
        floderDaoEntity.setUpdateDate(System.currentTimeMillis());
        mDaoHelper.updateFloderDao(floderDaoEntity);
        FloderDaoEntity beforeMod = mFloderMap.get(floderDaoEntity.getId());
        if (beforeMod == null) {
            mFloderMap.put(floderDaoEntity.getId(), floderDaoEntity);
        } else {
            beforeMod.updata(floderDaoEntity);
        }
        //通知文件夹状态已更新
        RxBus.singleton().post(new RxFloderStateHolder(0, floderDaoEntity));
    }

    public List<FloderDaoEntity> querryChildFloder(FloderDaoEntity parentFloderDaoEntity) {
        List<FloderDaoEntity> floderList = new ArrayList<>();
        // Copies into a fresh list, so callers may modify the result. Entries are null for IDs
        // that resolve to no folder.
        if (parentFloderDaoEntity != null && parentFloderDaoEntity.getChildFloderList() != null) {
            floderList.addAll(getFloderItems(parentFloderDaoEntity.getChildFloderList()));
        }
        return floderList;
    }

    public ArrayList<FloderDaoEntity> getFloderItems(List<Long> IDList) {
        ArrayList<FloderDaoEntity> list = new ArrayList<FloderDaoEntity>();
        // A null or empty ID list gives an empty list. Otherwise the result has one element per
        // ID, null for a missing folder.
        if (IDList == null || IDList.size() <= 0) {
            return list;
        }
        for (int i = 0; i < IDList.size(); i++) {
            list.add(querryFloderByID(IDList.get(i)));
        }
        return list;
    }

    /**
     * Cache first, then the database. Only found folders are cached, so an unknown ID queries the
     * database on every call.
     */
    public synchronized FloderDaoEntity querryFloderByID(Long Id) {
        FloderDaoEntity floderDaoEntity = mFloderMap.get(Id);
        if (floderDaoEntity == null) {
            List<FloderDaoEntity> list = mDaoHelper.querryByIDFromFloderDao(Id);
            if (list.size() > 0) {
                floderDaoEntity = list.get(0);
                mFloderMap.put(floderDaoEntity.getId(), floderDaoEntity);
            }
        }
        return floderDaoEntity;
    }

    /**
     * Reads the database directly and leaves the cache untouched.
     */
    public List<FloderDaoEntity> querryAllFloder() {
        return mDaoHelper.querryAllFromFloderDao();
    }
    /*****************************************FloderDao操作结束*******************************************/


    /*******************************ImgProjDao操作***********************************************/

    public ArrayList<ImgProjDaoEntity> getImgProjItems(List<Long> IDList) {
        // One element per ID in order, with null for missing projects. A null ID inside the list
        // gives null without a database query.
        ArrayList<ImgProjDaoEntity> list = new ArrayList<ImgProjDaoEntity>();
        if (IDList == null || IDList.size() <= 0) {
            return list;
        }
        for (int i = 0; i < IDList.size(); i++) {
            list.add(querryImgProjByID(IDList.get(i)));
        }
        return list;
    }

    /**
     * GreenDao添加 --- 增
     *
     * @param allImgProj
     */
    public void insertOrReplaceInTxToImgProjDao(List<ImgProjDaoEntity> allImgProj) {
        // Bulk transactional write to the database only. Cached projects and the tag index are not
        // updated.
        mDaoHelper.insertOrReplaceInTxToImgProjDao(allImgProj);
    }

    /**
     * The project is inserted, cached and filed in the tag index, but it is not added to its
     * parent folder's project list; the caller must do that. tagID must be non-null, because
     * reviewTag calls size() on it.
     */
    public synchronized ImgProjDaoEntity createImgProj(long parentFloderId, String title, boolean isLock,
                                          Long createDate, Long updateDate, List<String> tagID, List<Long> imgID) {
        ImgProjDaoEntity imgProjDaoEntity = new ImgProjDaoEntity(
                null, //id
                parentFloderId,  //parentFloderId
                title,  //title
                isLock,  //islock
                createDate,  //createDate
                updateDate,  //updateDate
                tagID,
                imgID); //imgList
        long id = mDaoHelper.insertToImgProjDao(imgProjDaoEntity);
        imgProjDaoEntity.setId(id);
        //更新内存数据
        mImgProjMap.put(id, imgProjDaoEntity);
        //处理标签
        reviewTag(false, imgProjDaoEntity);
        return imgProjDaoEntity;
    }

    /**
     * 直接创建项目
     * @param imgProjDaoEntity
     * @return
     */
    public synchronized ImgProjDaoEntity createImgProj(ImgProjDaoEntity imgProjDaoEntity) {
        if (imgProjDaoEntity == null) {
            return null;
        }
        // The ID assigned by the insert overwrites whatever ID the entity carried.
        long id = mDaoHelper.insertToImgProjDao(imgProjDaoEntity);
        imgProjDaoEntity.setId(id);
        //更新内存数据
        mImgProjMap.put(id, imgProjDaoEntity);
        //处理标签
        reviewTag(false, imgProjDaoEntity);
        return imgProjDaoEntity;
    }

    /**
     * 删除图片项目
     *
     * @param imgProjDaoEntity
     */
    public synchronized void delImgProj(final ImgProjDaoEntity imgProjDaoEntity) {
        if (imgProjDaoEntity == null) {
            return;
        }
        if (imgProjDaoEntity == null) {
            return;
        }
        //数据库删除项目
        mDaoHelper.deleteFromImgProjDao(imgProjDaoEntity);
        //设置父文件夹更新
        FloderDaoEntity parent = querryFloderByID(imgProjDaoEntity.getParentFloderId());
        if (parent != null) {
            parent.getImgProjList().remove(imgProjDaoEntity.getId());
            updateFloder(parent);
        }

        // isHide is false for these images, because their project is already gone and needs no
        // update. Null placeholders from getProjImg are skipped.
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                //在线程中删除该项目下的全部图片
                ArrayList<ImgDaoEntity> selfImgDaoEntities = getProjImg(imgProjDaoEntity);
                for (ImgDaoEntity item : selfImgDaoEntities) {
                    if (item != null) {
                        delImg(item, false);
                    }
                }
                //发送广播更新SD卡使用的空间
                EventBus.getDefault().post(new ScanLocalImgUseSpaceEntity());
            }
        });
        //删除内存中的数据
        mImgProjMap.remove(imgProjDaoEntity.getId());

        //处理标签内图片数据
        reviewTag(true, imgProjDaoEntity);
    }

    public synchronized void updateImgProj(ImgProjDaoEntity imgProjDaoEntity) {
        if (imgProjDaoEntity == null) {
            return;
        }
        // The stored update date is always the time of this call, whatever the caller set
        // beforehand.
        imgProjDaoEntity.setUpdateDate(System.currentTimeMillis());
        mDaoHelper.updateImgProjDao(imgProjDaoEntity);
        //更新内存数据
        mImgProjMap.remove(imgProjDaoEntity);
        // The cache entry is replaced by ID with the passed object, and its tag membership is
        // recomputed from its current tags.
        mImgProjMap.put(imgProjDaoEntity.getId(), imgProjDaoEntity);
        //处理标签内图片数据
        reviewTag(false, imgProjDaoEntity);
    }

    public List<ImgProjDaoEntity> querryAllImgProj() {
        // Reads all projects from the database without touching the cache.
        return DaoHelper.getInstance().querryAllFromImgProjDao();
    }

    /**
     * 取得文件夹下所有项目
     *
     * @param directoryDaoEntity
     * @return  请通过线程中的方法调用
     */
    public List<ImgProjDaoEntity> querryAllChildImgProj(FloderDaoEntity directoryDaoEntity) {
        // Depth-first gathering: the folder's own projects come first, then each child subtree in
        // list order. Example: A holds p1, with children B (p2) and C (p3), gives [p1, p2, p3].
        // Missing project IDs leave nulls in the result.
        List<ImgProjDaoEntity> allSelfProjList = new ArrayList<>();
        if (directoryDaoEntity != null) {
            allSelfProjList.addAll(getImgProjItems(directoryDaoEntity.getImgProjList()));

            List<Long> allChildFloderId = directoryDaoEntity.getChildFloderList();
            if (allChildFloderId != null && allChildFloderId.size() > 0) {
                for (Long childFloder : allChildFloderId) {
                    FloderDaoEntity child = querryFloderByID(childFloder);
                    //子文件夹内的项目
                    allSelfProjList.addAll(querryAllChildImgProj(child));
                }
            }
        }

        return allSelfProjList;
    }

    /**
     * 查询指定文件夹下面的所有项目列表
     *
     * @param directoryDaoEntity
     * @return
     */
    public List<ImgProjDaoEntity> querryChildImgProj(FloderDaoEntity directoryDaoEntity, boolean delInvalid) {
        // Returns the folder's direct projects. With delInvalid true, delInvalid requires a
        // non-null folder and drops nulls and projects without images. Example: IDs [4, 7, 9] with
        // 7 missing returns [p4, p9] and saves the folder list as [4, 9]. Project rows are not
        // deleted.
        List<ImgProjDaoEntity> projList = new ArrayList<>();

        if (directoryDaoEntity != null) {
            projList.addAll(getImgProjItems(directoryDaoEntity.getImgProjList()));
        }

        //如果想删除文件夹内无效项目
        if (delInvalid) {
            List<Long> validProjId = new ArrayList<>();
            Iterator<ImgProjDaoEntity> iterator = projList.iterator();
            while (iterator.hasNext()) {
                ImgProjDaoEntity item = iterator.next();
                if (item == null || !item.hasImg()) {
                    iterator.remove();
                    continue;
                }
                validProjId.add(item.getId());
            }

            //更新文件夹
            if (validProjId.size() != directoryDaoEntity.getImgProjList().size()) {
                directoryDaoEntity.setImgProjList(validProjId);
                updateFloder(directoryDaoEntity);
            }
        }

        return projList;
    }

    //需要将导出为表格的单张图片剔除
    public List<ImgProjDaoEntity> querryChildImgProjList(FloderDaoEntity directoryDaoEntity, boolean delInvalid) {
        // Same filtering, but projects whose first image is a table are left out of the saved
        // folder list while still being returned. Example: [p1 normal, p2 table] returns both and
        // rewrites the folder list to [1].
        List<ImgProjDaoEntity> projList = new ArrayList<>();

        if (directoryDaoEntity != null) {
            projList.addAll(getImgProjItems(directoryDaoEntity.getImgProjList()));
        }

        //如果想删除文件夹内无效项目
        if (delInvalid) {
            List<Long> validProjId = new ArrayList<>();
            Iterator<ImgProjDaoEntity> iterator = projList.iterator();
            while (iterator.hasNext()) {
                ImgProjDaoEntity item = iterator.next();
                if (item == null || !item.hasImg()) {
                    iterator.remove();
                    continue;
                }else {
                if (!getProjImghasExcel(item)) {
                    validProjId.add(item.getId());
                }
                }
            }
            //更新文件夹
            if (validProjId.size() != directoryDaoEntity.getImgProjList().size()) {
                directoryDaoEntity.setImgProjList(validProjId);
                updateFloder(directoryDaoEntity);
            }
        }

        return projList;
    }

    /**
     * 用于确定唯一项目
     *
     * @param signImg
     * @return
     */
    public synchronized ImgProjDaoEntity querryImgProjBySign(String signImg) {
        // Queries the database directly by sign and returns the first match. Results are not
        // cached, and a null or empty sign returns null.
        if (TextUtils.isEmpty(signImg)) {
            return null;
        }
        ImgProjDaoEntity projDaoEntity = null;
        List<ImgProjDaoEntity> list = mDaoHelper.querryBySignFromImgProjDao(signImg);
        if (list.size() > 0) {
            projDaoEntity = list.get(0);
        }
        return projDaoEntity;
    }

    public synchronized ImgProjDaoEntity querryImgProjByID(Long Id) {
        // A null ID returns at once instead of querying the database with null.
        if (Id == null) {
            return null;
        }

        //先查内存，再查数据库
        ImgProjDaoEntity imgProjDaoEntity = mImgProjMap.get(Id);
        if (imgProjDaoEntity == null) {
            List<ImgProjDaoEntity> list = mDaoHelper.querryByIDFromImgProjDao(Id);
            if (list != null && list.size() > 0) {
                imgProjDaoEntity = list.get(0);
                mImgProjMap.put(Id, imgProjDaoEntity);
            }
        }
        return imgProjDaoEntity;
    }

    /**
     * 查询项目下的所有图片
     *
     * @param projDaoEntity
     * @return
     */
    public synchronized ArrayList<ImgDaoEntity> querryChildImg(ImgProjDaoEntity projDaoEntity) {
        return getProjImg(projDaoEntity);
    }

    /**
     * 按项目的图片ID列表取得图片，查不到的图片以 null 占位
     *
     * @param projDaoEntity
     * @return
     */
    public synchronized ArrayList<ImgDaoEntity> getProjImg(ImgProjDaoEntity projDaoEntity) {
        // One entry per image ID in the project's list, with null where no image is found. The
        // project's image list must be non-null.
        ArrayList<ImgDaoEntity> imgDaoList = new ArrayList<>();
        if (projDaoEntity == null) {
            return imgDaoList;
        }

        List<Long> selfImgID = projDaoEntity.getImgList();
        for (int a = 0; a < selfImgID.size(); a++) {
            imgDaoList.add(querryImgByID(selfImgID.get(a)));
        }
        return imgDaoList;
    }

    /**
     * 查询项目的首张图片是否为表格类型
     *
     * @param projDaoEntity
     * @return
     */
    public boolean getProjImghasExcel(ImgProjDaoEntity projDaoEntity) {
        // Only the first image decides the result. The first ID must resolve to an image with a
        // non-null card type. A null project or an empty image list returns false.
        ArrayList<ImgDaoEntity> imgDaoList = new ArrayList<>();
        if (projDaoEntity != null) {
            List<Long> selfImgID = projDaoEntity.getImgList();
            if (selfImgID != null && selfImgID.size() > 0) {
                ImgDaoEntity daoEntity = querryImgByID(selfImgID.get(0));
                //13: 表格类型
                if (daoEntity.getCardType().intValue() == ImgDaoEntity.TYPE_table)
                    return true;
            } else {
                return false;
            }

        }
        return false;
    }

    /**
     * 是否有同名项目
     *
     * @param parentFloder
     * @param newProjName
     * @return
     */
    public boolean hasSameNameImgProj(FloderDaoEntity parentFloder, String newProjName) {
        // Exact, case-sensitive title match among the parent's direct projects, skipping missing
        // ones. ishaveSave uses a looser substring test.
        if (parentFloder == null || TextUtils.isEmpty(newProjName)) {
            return false;
        }
        ArrayList<ImgProjDaoEntity> projList = getImgProjItems(parentFloder.getImgProjList());
        for (ImgProjDaoEntity item : projList) {
            if (item == null) {
                continue;
            }
            if (item.getTitle().equals(newProjName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断文件夹中是否已保存该项目 标题包含
     *
     * @param parentFloder
     * @param imgProjDaoEntity
     * @return
     */
    public boolean ishaveSave(FloderDaoEntity parentFloder, ImgProjDaoEntity imgProjDaoEntity) {
        // Substring test: saving "Scan" when the folder holds "Scan（1）" returns true. The lookup
        // passes delInvalid true, so it may also rewrite and save the folder's project list.
        boolean ishaveSave = false;
        if (imgProjDaoEntity == null || parentFloder == null) {
            return ishaveSave;
        }
        long currentTimeMillis = System.currentTimeMillis();
        String title = imgProjDaoEntity.getTitle();
        List<ImgProjDaoEntity> list = querryChildImgProj(parentFloder, true);

        for (ImgProjDaoEntity entity : list) {
            if (entity.getTitle().contains(title)) {
                ishaveSave = true;
            }
        }

        return ishaveSave;

    }

    /**
     * 把项目复制到对应的文件夹里面, 此处的复制操作不需要做异步处理
     * @param parentFloder          目标文件夹
     * @param imgProjDaoEntity      需要复制的项目
     * @return
     */
    public ImgProjDaoEntity copyImgProjDaoEntity(FloderDaoEntity parentFloder, ImgProjDaoEntity imgProjDaoEntity) {
        // Picks a free title, inserts an empty copy of the project, copies every image with its
        // files into it, then saves the project and appends it to the target folder. Each step
        // takes the lock separately, so other calls can run between them.
        LogUtils.e("ScanDebug", "imgProjDaoEntity:" + (imgProjDaoEntity != null ? imgProjDaoEntity.getId() : null));
        if (imgProjDaoEntity == null || parentFloder == null) {
            return null;
        }
        long currentTimeMillis = System.currentTimeMillis();
        String title = imgProjDaoEntity.getTitle();
        int num = 0;

        String currentTitle;//当前的title，随时会变
        String sameTitle;
        // Projects without images are pruned from the folder first, so they take no part in title
        // numbering.
        List<ImgProjDaoEntity> list = querryChildImgProj(parentFloder, true);
        Iterator<ImgProjDaoEntity> iterator = list.iterator();
        currentTitle = title;
        sameTitle = title;//去掉序号后的title
        while (iterator.hasNext()) {
            ImgProjDaoEntity next = iterator.next();
            // Strips an existing full-width suffix once. Copying "Doc（1）" makes the base "Doc", so
            // the copy is numbered from the base rather than becoming "Doc（1）（1）".
            if (currentTitle.contains("（") && currentTitle.contains("）") && sameTitle.contains("（")) {
                sameTitle = sameTitle.substring(0, sameTitle.indexOf("（"));
            }
            // Counts folder titles containing the base. Example: copying "Doc" into a folder
            // holding "Doc" and "Doc（1）" gives num 2 and the title "Doc（2）".
            if (next.getTitle().contains(sameTitle)) {
                num += 1;
                currentTitle = sameTitle;
            }
        }
        if (num > 0) {
            title = sameTitle + "（" + num + "）";
        } else {
            title = sameTitle;
        }

        // One pass that bumps the number on an exact clash. With "Doc" and "Doc（2）" present, num 2
        // gives "Doc（2）", which clashes, so the title becomes "Doc（3）".
        for (ImgProjDaoEntity next : list) {
            if (next.getTitle().equals(title)) {
                num += 1;
                title = sameTitle + "（" + num + "）";
            }
        }
        ImgProjDaoEntity imgProjDaoEntityCopy = new ImgProjDaoEntity();
        imgProjDaoEntityCopy.setId(null);
        imgProjDaoEntityCopy.setIsLock(imgProjDaoEntity.getLock());
        imgProjDaoEntityCopy.setUpdateDate(currentTimeMillis);
        imgProjDaoEntityCopy.setTitle(title);
        imgProjDaoEntityCopy.setParentFloderId(parentFloder.getId());
        imgProjDaoEntityCopy.setCreateDate(currentTimeMillis);
        final List<String> tagList = new ArrayList<>();
        // The tags go into a new list so the copy does not share the source's list. If copying
        // throws, setTagList is skipped.
        try {
            tagList.addAll(imgProjDaoEntity.getTagList());
            imgProjDaoEntityCopy.setTagList(tagList);
        } catch (Exception e) {
        }
        imgProjDaoEntityCopy.setImgList(new ArrayList<Long>());
        imgProjDaoEntityCopy.setUpdateDate(currentTimeMillis);

        // The project is inserted before its images so they can carry its new ID as their parent.
        imgProjDaoEntityCopy = createImgProj(imgProjDaoEntityCopy);
        ArrayList<ImgDaoEntity> projImg = getProjImg(imgProjDaoEntity);
        for (int i = 0; i < projImg.size(); i++) {
            ImgDaoEntity imgDaoEntityCopy = copyImgDaoEntity(imgProjDaoEntityCopy.getId(), projImg.get(i));
            imgProjDaoEntityCopy.addImgToList(imgDaoEntityCopy);
        }
        //更新项目和目标文件夹
        updateImgProj(imgProjDaoEntityCopy);
        parentFloder.addProjToList(imgProjDaoEntityCopy);
        updateFloder(parentFloder);
        return imgProjDaoEntityCopy;
    }

    /**
     * 把图片复制到指定的项目里面
     * @param targetProjId
     * @param imgDaoEntity
     * @return
     */
    public ImgDaoEntity copyImgDaoEntity(Long targetProjId, ImgDaoEntity imgDaoEntity) {
        // Copies the record's fields, keeping the source creation date and setting the update date
        // to now. The four image files are duplicated under names built from the current
        // milliseconds, such as "<millis>_src.jpg". Fields not set here keep the no-arg
        // constructor's defaults. createImg inserts the copy and counts it.
        ImgDaoEntity imgDaoEntityCopy;
        if (imgDaoEntity == null) {
            return null;
        }

        String srcPath;
        String resultPath;
        String signImgPath;
        String signMaskImgPath;
        Long millis = System.currentTimeMillis();

        imgDaoEntityCopy = new ImgDaoEntity();
        imgDaoEntityCopy.setId(null);
        imgDaoEntityCopy.setParentProjId(targetProjId);
        imgDaoEntityCopy.setCreateDate(imgDaoEntity.getCreateDate());
        imgDaoEntityCopy.setUpdateDate(millis);
        imgDaoEntityCopy.setName(imgDaoEntity.getName());
        imgDaoEntityCopy.setOcrStates(imgDaoEntity.getOcrStates());
        imgDaoEntityCopy.setOcrTextYoutu(imgDaoEntity.getOcrTextYoutu());
        imgDaoEntityCopy.setOcrTextYoutuErrMsg(imgDaoEntity.getOcrTextYoutuErrMsg());
        imgDaoEntityCopy.setRemake(imgDaoEntity.getRemake());
        imgDaoEntityCopy.setPoint(imgDaoEntity.getPoint());
        imgDaoEntityCopy.setCardType(imgDaoEntity.getCardType());
        imgDaoEntityCopy.setCardItemList(imgDaoEntity.getCardItemList());

        //拷贝原图文件
        srcPath = FileUtils.copyImageSameDir(imgDaoEntity.getSrcPath(), millis + "_src" + ".jpg");
        imgDaoEntityCopy.setSrcPath(srcPath);
        //拷贝裁剪结果图文件
        resultPath = FileUtils.copyImageSameDir(imgDaoEntity.getResultPath(), millis + "_crop" + ".jpg");
        imgDaoEntityCopy.setResultPath(resultPath);
        //拷贝签名文件副本
        signImgPath = FileUtils.copyImageSameDir(imgDaoEntity.getSignImgPath(), millis + "_sign" + ".jpg");
        imgDaoEntityCopy.setSignImgPath(signImgPath);
        signMaskImgPath = FileUtils.copySignImage(imgDaoEntity.getSignMaskImgPath(), millis + "_sign" + ".png");
        imgDaoEntityCopy.setSignMaskImgPath(signMaskImgPath);
        return createImg(imgDaoEntityCopy);
    }

    /*****************************************ImgProjDao操作结束*******************************************/


    /*******************************ImgDao操作***********************************************/

    /**
     * GreenDao添加 --- 增
     *
     * @param allImg
     */
    public void insertOrReplaceInTxToImgDao(List<ImgDaoEntity> allImg) {
        // Bulk transactional write to the database only. The image cache is not updated.
        mDaoHelper.insertOrReplaceInTxToImgDao(allImg);
    }

    /**
     * @param parentProjId
     * @param isMoleCular
     * @param createTime
     * @param updateTime
     * @param name
     * @param remake
     * @param OcrStates
     * @param signPoint
     * @param ocrText
     * @param ocrTextYOutuErrMsg
     * @param srcPath
     * @param resultPath
     * @param signImgPath
     * @param cardType
     * @param cardList
     * @return
     */
    public synchronized ImgDaoEntity createImg(long parentProjId, boolean isMoleCular,
                                  Long createTime, Long updateTime, String name, String remake,
                                  int OcrStates, String signPoint, String ocrText, String ocrTextYOutuErrMsg, String srcPath, String resultPath, String signImgPath, int cardType, ArrayList<OcrCardItemEntity> cardList) {
        ImgDaoEntity imgDaoEntity = new ImgDaoEntity(
                null, //id
                isMoleCular, //分子式类型
                parentProjId,
                createTime, updateTime, name, remake, OcrStates, ocrText, ocrTextYOutuErrMsg, srcPath, resultPath, signImgPath, "", cardType, cardList, "", "", cardType);
        // The image is inserted, counted and cached, but its ID is not added to the parent
        // project's image list; the caller must add it.
        long id = mDaoHelper.insertToImgDao(imgDaoEntity);
        imgDaoEntity.setId(id);
        //统计扫描次数
        mScanCount++;
        //更新内存数据
        mImgMap.put(id, imgDaoEntity);
        return imgDaoEntity;
    }

    /**
     * Holds the ID of every image inserted through the single-argument createImg, in insertion
     * order.
     */
    List<Long> integers = new ArrayList<>();

    /**
     * 直接创建图片实体
     *
     * @param imgDaoEntity
     * @return
     */
    public synchronized ImgDaoEntity createImg(ImgDaoEntity imgDaoEntity) {

        // No null guard, so the caller must pass an entity.
        long id = mDaoHelper.insertToImgDao(imgDaoEntity);
        imgDaoEntity.setId(id);
        mImgMap.put(id, imgDaoEntity);
        integers.add(id);
        //统计扫描次数
        mScanCount++;
        return imgDaoEntity;
    }

    /**
     * 彻底删除图片：从回收站和数据库中移除，并删除相关文件
     *
     * @param imgDaoEntity
     */
    public void realDelImgDaoEntity(final ImgDaoEntity imgDaoEntity) {
        // Permanent removal: the image is taken out of the recycler, its row is deleted if it was
        // ever inserted, and its four files are deleted on the pool after this returns. It is not
        // synchronized and does not touch the image cache.
        if (imgDaoEntity == null) {
            return;
        }

        //从回收站中移除
        RecyclerHelper.delFromRecycler(imgDaoEntity);
        // An entity without an ID was never stored, so the database delete is skipped.
        if (imgDaoEntity.getId() != null) {
            mDaoHelper.deleteFromImgDao(imgDaoEntity);
        }

        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                //移除该图片相关的所有文件
                FileUtils.deleteFile(imgDaoEntity.getSignImgPath());
                FileUtils.deleteFile(imgDaoEntity.getResultPath());
                FileUtils.deleteFile(imgDaoEntity.getSrcPath());
                FileUtils.deleteFile(imgDaoEntity.getSignMaskImgPath());
            }
        });
    }

    /**
     * @param imgDaoEntity
     * @param isHide        是否同时从所属项目中移除该图片
     */
    public synchronized void delImg(final ImgDaoEntity imgDaoEntity, boolean isHide) {
        // Soft delete: the row is removed, the entity goes to the recycler and leaves the cache,
        // and no file is deleted here. With isHide true it is also unlinked from its parent
        // project, which is then saved.
        if (imgDaoEntity == null) {
            return;
        }
        //数据库删除图片实体
        if (isHide) {
            //移除项目内的自己
            ImgProjDaoEntity parent = querryImgProjByID(imgDaoEntity.getParentProjId());
            if (parent != null && parent.getImgList() != null) {
                parent.removeImgFromList(imgDaoEntity);
                updateImgProj(parent);
            }
        }
        mDaoHelper.deleteFromImgDao(imgDaoEntity);
        //将该图片放入回收站
        RecyclerHelper.delToRecycler(imgDaoEntity);
        //刷新内存数据
        mImgMap.remove(imgDaoEntity.getId());
    }

    /**
     * 更新图片数据
     *
     * @param updateImgEntity
     */
    public synchronized void updateImg(ImgDaoEntity updateImgEntity) {
        if (updateImgEntity == null) {
            return;
        }
        // Images unknown to both the cache and the database are ignored rather than written.
        if (querryImgByID(updateImgEntity.getId()) == null) {
            return;
        }
        long updateTime = System.currentTimeMillis();
        updateImgEntity.setUpdateDate(new Long(updateTime));
        mDaoHelper.updateImgDao(updateImgEntity);
        // setImgProjUpDataTime takes primitive longs, so a null parent ID would throw when
        // unboxed. The check avoids that.
        if (updateImgEntity.getParentProjId() != null) {
            setImgProjUpDataTime(updateImgEntity.getParentProjId(), updateImgEntity.getUpdateDate());
        }
        //更新数据
        if (updateImgEntity.getId() != null) {
            mImgMap.remove(updateImgEntity.getId());
            mImgMap.put(updateImgEntity.getId(), updateImgEntity);
        }
    }

    /**
     * 更新图片数据 不需要通知项目修改，只更新自己即可
     *
     * @param
     */
    public synchronized void updateImgNoUpdataProj(ImgDaoEntity updateImgEntity) {
        // Unlike updateImg, this skips the existence check and leaves the parent project's update
        // date untouched.
        if (updateImgEntity == null) {
            return;
        }
        updateImgEntity.setUpdateDate(System.currentTimeMillis());
        mDaoHelper.updateImgDao(updateImgEntity);
        //更新数据
        mImgMap.remove(updateImgEntity.getId());
        mImgMap.put(updateImgEntity.getId(), updateImgEntity);
    }

    public List<ImgDaoEntity> querryAllImg() {
        // Reads all images from the database without touching the cache.
        return mDaoHelper.querryAllFromImgDao();
    }

    /**
     * GreenDao查询：查询所有图片数据符合orderBy数据查询，
     */
    public List<ImgDaoEntity> querryAllFromImgDaoOrderUpdate(int orderBy) {
        return DaoHelper.getInstance().querryAllFromImgDaoOrderUpdate(orderBy);
    }

    /**
     * OCR识别内,需要根据CreateTime来区别，之前创建的，而不是ID值
     *
     * @param createTime
     * @return
     */
    public ImgDaoEntity querryImgByCreateTime(long createTime) {
        // Queries the database by creation time and returns the first match, without caching.
        ImgDaoEntity imgDaoEntity = null;
        List<ImgDaoEntity> list = mDaoHelper.querryByCreateTimeFromImgDao(createTime);
        if (list.size() > 0) {
            imgDaoEntity = list.get(0);
        }
        return imgDaoEntity;
    }

    /**
     * 通过ID获取图片数据集：ID为Long类型
     *
     * @param Id
     * @return
     */
    public synchronized ImgDaoEntity querryImgByID(Long Id) {
        // A null ID returns null without a query. Only found images are cached.
        if (Id == null) {
            return null;
        }
        //get
        ImgDaoEntity imgDaoEntity = mImgMap.get(Id);
        if (imgDaoEntity == null) {
            List<ImgDaoEntity> list = mDaoHelper.querryByIDFromImgDao(Id);
            if (list.size() > 0) {
                imgDaoEntity = list.get(0);
                mImgMap.put(Id, imgDaoEntity);
            }
        }

        return imgDaoEntity;
    }

    /**
     * 通过ID获取图片数据集：ID为Long类型
     *
     * @param Id
     * @return
     */
    public synchronized ImgDaoEntity querryImgIsExcelCardByID(Long Id) {
        // Returns the same result as querryImgByID; the card type is not examined here.
        if (Id == null) {
            return null;
        }
        //get
        ImgDaoEntity imgDaoEntity = mImgMap.get(Id);
        if (imgDaoEntity == null) {
            List<ImgDaoEntity> list = mDaoHelper.querryByIDFromImgDao(Id);
            if (list.size() > 0) {
                imgDaoEntity = list.get(0);
                mImgMap.put(Id, imgDaoEntity);
            }
        }

        return imgDaoEntity;
    }

    /**
     * 单张图片更新的时候，需要通知  自身所属项目 当前的状态更新时间，以便于在recyclerveiw加载的时候直接判断项目是否需要更新
     *
     * @param parentId 父项目ID
     * @param hasDate  图片自身的更新时间
     */

    public void setImgProjUpDataTime(long parentId, long hasDate) {
        //通知项目更新
        ImgProjDaoEntity imgProjDaoEntity = querryImgProjByID(parentId);
        // Only a project that is found gets saved. updateImgProj also re-stamps the date with the
        // current time and re-files the project's tags.
        if (imgProjDaoEntity != null) {
            imgProjDaoEntity.setUpdateDate(hasDate);
            updateImgProj(imgProjDaoEntity);
        }
    }

    /*****************************************ImgDao操作结束*******************************************/
    /*****************************复杂业务逻辑处理入口**********************************************/

    /**
     * 处理主页项目移动到文件夹
     *
     * @param fromImgProj 要移动的项目
     * @param newFloder   项目移动到的新文件夹
     */
    public synchronized void moveImgProjToFloder(ImgProjDaoEntity fromImgProj, FloderDaoEntity newFloder) {
        //GreenDao从源文件删除
        FloderDaoEntity oldFloder = querryFloderByID(fromImgProj.getParentFloderId());
        // Precondition: the project, the target folder and the project's current folder must all
        // exist. The ID is removed by value, and the project is appended at the end of the target
        // folder's list. The old folder, the project and the new folder are each saved in turn.
        oldFloder.getImgProjList().remove(fromImgProj.getId());
        updateFloder(oldFloder);
        //更改移动项目的parentFloderID
        fromImgProj.setParentFloderId(newFloder.getId());
        updateImgProj(fromImgProj);
        //GreenDao添加到目标文件夹
        newFloder.getImgProjList().add(fromImgProj.getId());
        updateFloder(newFloder);
    }

    /**
     * 检测文件夹的的结构是否正确
     */
    public void checkFloder(final Long id) {
        // Runs on the pool. It removes null IDs from the folder's child and project lists and
        // saves only if something was removed. IDs that point to missing records are kept.
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                boolean modify = false;
                FloderDaoEntity targetFloder = querryFloderByID(id);
                Iterator<Long> childIterator = targetFloder.getChildFloderList().iterator();
                while (childIterator.hasNext()) {
                    if (childIterator.next() == null) {
                        childIterator.remove();
                        modify = true;
                    }
                }
                Iterator<Long> projIterator = targetFloder.getImgProjList().iterator();
                while (projIterator.hasNext()) {
                    if (projIterator.next() == null) {
                        projIterator.remove();
                        modify = true;
                    }
                }
                if (modify) {
                    updateFloder(targetFloder);
                }
            }
        });
    }

    /**
     * Runs on the pool. It removes null image IDs; if no IDs remain, the whole project is deleted,
     * otherwise it is saved when changed. Example: [null, 5] is saved as [5], while [null] deletes
     * the project.
     */
    public void checkProj(final long parentImgProId) {
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                boolean modify = false;
                ImgProjDaoEntity imgProjDaoEntity = querryImgProjByID(parentImgProId);
                List<Long> imgList = imgProjDaoEntity.getImgList();
                Iterator<Long> iterator = imgList.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next() == null) {
                        modify = true;
                        iterator.remove();
                    }
                }

                if (imgList == null || imgList.size() <= 0) {
                    delImgProj(imgProjDaoEntity);
                } else {
                    if (modify) {
                        imgProjDaoEntity.setImgList(imgList);
                        updateImgProj(imgProjDaoEntity);
                    }
                }
            }
        });
    }

    /*
     * **********************复杂业务逻辑处理出口*************************************
     */

    public interface TagShowView{
        //TAG改变了
        void tagRefreshed();
    }
}
