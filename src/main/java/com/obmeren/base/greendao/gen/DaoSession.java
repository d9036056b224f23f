/*
 * Builds the set of DAOs for one session from the configurations DaoMaster registered. For each
 * entity the shared configuration is cloned and given this session's identity scope. The clone is
 * then used to build the DAO together with this session, and the DAO is registered under its
 * entity class. The getters hand out those same DAO objects for as long as the session lives.
 */
package com.obmeren.base.greendao.gen;

import com.obmeren.base.helper.daoHelper.entity.FloderDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.FunctionHistoryEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.UserInfoDaoEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies; because the identity scope is set on these, entities cached in one
     * session are not seen by another.
     */
    private final DaoConfig floderDaoEntityDaoConfig;
    private final DaoConfig functionHistoryEntityDaoConfig;
    private final DaoConfig imgDaoEntityDaoConfig;
    private final DaoConfig imgProjDaoEntityDaoConfig;
    private final DaoConfig userInfoDaoEntityDaoConfig;

    private final FloderDaoEntityDao floderDaoEntityDao;
    private final FunctionHistoryEntityDao functionHistoryEntityDao;
    private final ImgDaoEntityDao imgDaoEntityDao;
    private final ImgProjDaoEntityDao imgProjDaoEntityDao;
    private final UserInfoDaoEntityDao userInfoDaoEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The DAO class must have been registered in DaoMaster, or get returns null and clone
        // throws, so the class lists in both files must match.
        floderDaoEntityDaoConfig = daoConfigMap.get(FloderDaoEntityDao.class).clone();
        // Set on the copy, which leaves the master's configuration untouched for later sessions.
        floderDaoEntityDaoConfig.initIdentityScope(type);

        functionHistoryEntityDaoConfig = daoConfigMap.get(FunctionHistoryEntityDao.class).clone();
        functionHistoryEntityDaoConfig.initIdentityScope(type);

        imgDaoEntityDaoConfig = daoConfigMap.get(ImgDaoEntityDao.class).clone();
        imgDaoEntityDaoConfig.initIdentityScope(type);

        imgProjDaoEntityDaoConfig = daoConfigMap.get(ImgProjDaoEntityDao.class).clone();
        imgProjDaoEntityDaoConfig.initIdentityScope(type);

        userInfoDaoEntityDaoConfig = daoConfigMap.get(UserInfoDaoEntityDao.class).clone();
        userInfoDaoEntityDaoConfig.initIdentityScope(type);

        // Built after every configuration has its scope, so each DAO starts with the scope of this
        // session.
        floderDaoEntityDao = new FloderDaoEntityDao(floderDaoEntityDaoConfig, this);
        functionHistoryEntityDao = new FunctionHistoryEntityDao(functionHistoryEntityDaoConfig, this);
        imgDaoEntityDao = new ImgDaoEntityDao(imgDaoEntityDaoConfig, this);
        imgProjDaoEntityDao = new ImgProjDaoEntityDao(imgProjDaoEntityDaoConfig, this);
        userInfoDaoEntityDao = new UserInfoDaoEntityDao(userInfoDaoEntityDaoConfig, this);

        // Keyed by entity class, so generic calls on the session such as insert(entity) find the
        // DAO from the object's class.
        registerDao(FloderDaoEntity.class, floderDaoEntityDao);
        registerDao(FunctionHistoryEntity.class, functionHistoryEntityDao);
        registerDao(ImgDaoEntity.class, imgDaoEntityDao);
        registerDao(ImgProjDaoEntity.class, imgProjDaoEntityDao);
        registerDao(UserInfoDaoEntity.class, userInfoDaoEntityDao);
    }

    public FloderDaoEntityDao getFloderDaoEntityDao() {
        return floderDaoEntityDao;
    }

    public FunctionHistoryEntityDao getFunctionHistoryEntityDao() {
        return functionHistoryEntityDao;
    }

    public ImgDaoEntityDao getImgDaoEntityDao() {
        return imgDaoEntityDao;
    }

    public ImgProjDaoEntityDao getImgProjDaoEntityDao() {
        return imgProjDaoEntityDao;
    }

    public UserInfoDaoEntityDao getUserInfoDaoEntityDao() {
        return userInfoDaoEntityDao;
    }

}
