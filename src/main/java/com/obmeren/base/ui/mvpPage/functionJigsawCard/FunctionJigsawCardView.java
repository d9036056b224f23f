package com.obmeren.base.ui.mvpPage.functionJigsawCard;

import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActView;

import java.util.List;

/**
 * The view contract for the jigsaw card page.
 */
public interface FunctionJigsawCardView extends MvpBaseActView {
    /**
     * 准备bitmap
     * @param imgType imgdao type
     * @param imgDaoList imgDao list
     */
    void imgDaoPrepore(int imgType, List<ImgDaoEntity> imgDaoList);
}
