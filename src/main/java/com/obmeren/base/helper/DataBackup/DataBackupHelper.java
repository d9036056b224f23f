/*
 * Backs up and restores the app's folder, project and image records together with their image
 * files. save asks for storage permission, then on a background thread collects the records
 * reachable from each folder and copies each image's files into a staging folder. It then zips
 * that folder into bfImgFiles.zip and writes the records as JSON through DataBackupHolder. recover
 * reads that JSON, replaces the database contents with it and unzips the images back into Path.
 * Both run their work on a new thread, report through their callback on the main thread, and store
 * the holder they work on in the shared mDataBackupHolder field.
 */
package com.obmeren.base.helper.DataBackup;

import android.annotation.SuppressLint;

import androidx.fragment.app.FragmentActivity;

import com.obmeren.base.R;
import com.obmeren.base.app.PermissionCompat;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.FloderDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.utils.ZipOutputStreamUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipOutputStream;

import static com.obmeren.base.utils.FileUtils.BACKUP_LOCAL;
import static com.obmeren.base.utils.FileUtils.BACKUP_LOCAL_IMG;
import static com.obmeren.base.utils.FileUtils.BACKUP_LOCAL_ZIP;
import static com.obmeren.base.utils.FileUtils.Path;
import static com.obmeren.base.utils.FileUtils.cleanFloder;

public class DataBackupHelper {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built object.
     */
    private static volatile DataBackupHelper instance;
    /**
     * Last holder read or built. hasDataBackup sets it, and recover and save reassign it on their
     * worker threads, so getDataBackupHolder returns null until one of these has run.
     */
    DataBackupHolder mDataBackupHolder;
    /**
     * Callbacks for recover: startRecover runs on the calling thread before the work begins, and
     * finishRecover or errorRecover from the background work arrive on the main thread.
     */
    public interface RecoverCallBack {
        void startRecover();
        void errorRecover(String error);
        void finishRecover();
    }

    /**
     * Callbacks for save, used only once storage permission has been granted.
     */
    public interface SaveCallBack {
        void startSave();
        void errorSave(String error);
        void finishSave();
    }

    private DataBackupHelper() {
    }

    /**
     * The unsynchronized first check skips the lock once the instance exists; the second check
     * stops two threads that both saw null from each creating one.
     */
    public static DataBackupHelper getInstance() {
        if (instance == null) {
            synchronized (DataBackupHelper.class) {
                if (instance == null) {
                    instance = new DataBackupHelper();
                }
            }
        }
        return instance;
    }

    public DataBackupHolder getDataBackupHolder(){
        return mDataBackupHolder;
    }

    /**
     * Returns true only when the backup file parses to a holder, and caches that holder. An
     * IOException is printed and counted as no backup, and a blank file also gives false because
     * get returns null.
     */
    public boolean hasDataBackup(){
        DataBackupHolder dataBackupHolder = null;
        try {
            dataBackupHolder = DataBackupHolder.get();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (dataBackupHolder != null) {
            mDataBackupHolder = dataBackupHolder;
            return true;
        }
        return false;
    }

    /**
     * 恢复数据
     */
    @SuppressLint("CheckResult")
    public void recover(final RecoverCallBack recoverCallBack) {
        // With no backup, errorRecover is called directly on the calling thread and startRecover
        // is never called.
        if (!hasDataBackup()) {
            if (recoverCallBack != null)
                recoverCallBack.errorRecover("没有备份的数据");
            return;
        }
        if (recoverCallBack != null)
            recoverCallBack.startRecover();
        Observable.create(new ObservableOnSubscribe<DataBackupHolder>() {
            @Override
            public void subscribe(ObservableEmitter<DataBackupHolder> emitter) throws Exception {
                //清理数据库
                DaoDataOperateHelper.getInstance().clearAll();
                // The backup is read again here rather than reusing the holder hasDataBackup
                // cached, so the worker restores whatever the file holds at this moment.
                mDataBackupHolder = DataBackupHolder.get();
                List<FloderDaoEntity> floderList = mDataBackupHolder.getFloderDaoEntityList();
                List<ImgProjDaoEntity> projList = mDataBackupHolder.getImgProjDaoEntityList();
                List<ImgDaoEntity> imgList = mDataBackupHolder.getImgDaoEntityList();
                //把备份数据重新导入到数据库中
                DaoDataOperateHelper.getInstance().insertOrReplaceInTxToFloderDao(floderList);
                // Inserted in the same order save collected them: folders before the projects that
                // carry a parent folder id, and projects before their images.
                DaoDataOperateHelper.getInstance().insertOrReplaceInTxToImgProjDao(projList);
                DaoDataOperateHelper.getInstance().insertOrReplaceInTxToImgDao(imgList);
                //解压文件
                ZipOutputStreamUtils.upZipFile(new File(BACKUP_LOCAL_ZIP+"bfImgFiles.zip"),Path);
                // Emitting the holder is what triggers finishRecover, and any exception above goes
                // to the error consumer instead. The archive name must match the one save writes.
                emitter.onNext(mDataBackupHolder);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DataBackupHolder>() {
                    @Override
                    public void accept(DataBackupHolder backupHolder) throws Exception {
                        if (recoverCallBack != null)
                            recoverCallBack.finishRecover();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (recoverCallBack != null)
                            recoverCallBack.errorRecover(throwable.getMessage());
                    }
                });
    }

    /**
     * 保存数据
     */
    @SuppressLint("CheckResult")
    public void save(FragmentActivity activity, final SaveCallBack saveCallBack) {
        // The backup starts only if storage permission is granted; otherwise a toast is shown and
        // no SaveCallBack method is called.
        PermissionCompat.INSTANCE.requestStorePermission(activity, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    if (saveCallBack != null)
                        saveCallBack.startSave();
                    Observable.create(new ObservableOnSubscribe<DataBackupHolder>() {
                        @Override
                        public void subscribe(ObservableEmitter<DataBackupHolder> emitter) throws Exception {
                            //清理文件目录
                            cleanFloder(BACKUP_LOCAL);

                            // A fresh holder replaces the cached one. Any list not reached below
                            // stays null and is left out of the JSON by Gson.
                            mDataBackupHolder = new DataBackupHolder();
                            List<FloderDaoEntity> floderList = DaoDataOperateHelper.getInstance().querryAllFloder();

                            List<ImgProjDaoEntity> tempProjList = new ArrayList<>();
                            List<ImgDaoEntity> imgList = new ArrayList<>();
                            // Projects are gathered only through folders, and images only through
                            // those projects, so records not reachable from a queried folder are
                            // left out of the backup.
                            if (floderList != null && floderList.size() > 0) {
                                mDataBackupHolder.setFloderDaoEntityList(floderList);
                                //只备份正常的，也就是有文件夹可以显示的
                                for (int i = 0; i < floderList.size(); i++) {
                                    FloderDaoEntity e = floderList.get(i);
                                    if (e != null) {
                                        List<ImgProjDaoEntity> temp = DaoDataOperateHelper.getInstance().querryAllChildImgProj(e);
                                        if (temp != null && temp.size() > 0) {
                                            tempProjList.addAll(temp);
                                        }
                                    }
                                }
                                //保存项目
                                if (tempProjList.size() > 0) {
                                    mDataBackupHolder.setImgProjDaoEntityList(tempProjList);
                                    //备份子图片
                                    for (int j = 0; j < tempProjList.size(); j++) {
                                        ImgProjDaoEntity e = tempProjList.get(j);
                                        // Projects lacking an id or a parent folder id stay in the
                                        // project list but contribute no images.
                                        if (e != null && e.getId() != null && e.getParentFloderId() != null) {
                                            List<ImgDaoEntity> temp = DaoDataOperateHelper.getInstance().getProjImg(e);
                                            if (temp != null && temp.size() > 0) {
                                                imgList.addAll(temp);
                                            }
                                        }
                                    }
                                    if (imgList.size() > 0) {
                                        mDataBackupHolder.setImgDaoEntityList(imgList);
                                    }
                                }
                            }
                            //备份图片文件
                            if (imgList.size() > 0) {
                                // All six paths of every image go into one flat staging folder,
                                // which the zip below then archives.
                                for (ImgDaoEntity entity : imgList) {
                                    FileUtils.copyFileChangeParentPath(entity.getSrcPath(), BACKUP_LOCAL_IMG);
                                    FileUtils.copyFileChangeParentPath(entity.getResultPath(), BACKUP_LOCAL_IMG);
                                    FileUtils.copyFileChangeParentPath(entity.getIdcardBackPath(), BACKUP_LOCAL_IMG);
                                    FileUtils.copyFileChangeParentPath(entity.getIdcardFrontPath(), BACKUP_LOCAL_IMG);
                                    FileUtils.copyFileChangeParentPath(entity.getSignImgPath(), BACKUP_LOCAL_IMG);
                                    FileUtils.copyFileChangeParentPath(entity.getSignMaskImgPath(), BACKUP_LOCAL_IMG);
                                }
                            }
                            //压缩文件
                            File zipFile = new File(BACKUP_LOCAL_ZIP, "bfImgFiles.zip");
                            // The zip folder is created if it is missing, and any older archive is
                            // deleted so the new one is written from scratch.
                            if (!zipFile.getParentFile().exists()) {
                                zipFile.getParentFile().mkdirs();
                            }

                            if (zipFile.exists()) {
                                zipFile.delete();
                            }

                            // The ZipOutputStream writes through a CRC32-checked stream to the
                            // same path as zipFile, and the staging folder is added with an empty
                            // base name.
                            CheckedOutputStream cos = new CheckedOutputStream(new FileOutputStream(new File(BACKUP_LOCAL_ZIP, "bfImgFiles.zip")), new CRC32());
                            ZipOutputStream zos = new ZipOutputStream(cos);
                            ZipOutputStreamUtils.zip(zos, "", new File(BACKUP_LOCAL_IMG));
                            zos.flush();
                            // Closing finishes the archive. The staging folder is deleted only
                            // after this, since its files are what was zipped.
                            zos.close();
                            //清理文件夹
                            FileUtils.deleteFile(BACKUP_LOCAL_IMG);

                            // The JSON is written last, after the archive and the staging cleanup.
                            // It stamps the time and app version into the holder, and the emission
                            // that follows triggers finishSave.
                            mDataBackupHolder.save();
                            emitter.onNext(mDataBackupHolder);
                        }
                    }).subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<DataBackupHolder>() {
                                @Override
                                public void accept(DataBackupHolder backupHolder) throws Exception {
                                    if (saveCallBack != null)
                                        saveCallBack.finishSave();
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    if (saveCallBack != null)
                                        saveCallBack.errorSave(throwable.getMessage());
                                }
                            });
                } else {
                    ToastUtils.showNormal(SDAppLication.getAppContext().getString(R.string.permissionMiss));
                }
            }
        });
    }
}
