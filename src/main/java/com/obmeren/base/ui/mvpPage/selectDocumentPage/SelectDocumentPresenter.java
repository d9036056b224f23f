/*
 * Builds the tree of projects and their images shown on the document selection page. onCreate
 * queries every image project, skips those with no images, applies a filter based on the current
 * workflow item and the first image's card type, and groups each kept project's images in pairs.
 * It then hands the whole list to the view in one setData call.
 */
package com.obmeren.base.ui.mvpPage.selectDocumentPage;

import androidx.lifecycle.Lifecycle;

import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActPresenter;
import com.obmeren.base.ui.mvpPage.selectDocumentPage.adapter.DataTree;
import com.obmeren.base.ui.mvpPage.selectDocumentPage.adapter.ImgDaoTwoHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectDocumentPresenter extends MvpBaseActPresenter<SelectDocumentView> {

    public SelectDocumentPresenter(SelectDocumentView selectDocumentView, Lifecycle lifecycle) {
        super(selectDocumentView, lifecycle);
    }

    @Override
    protected void onCreate() {
        List<DataTree<ImgProjDaoEntity, ImgDaoTwoHolder>> data = new ArrayList<>();
        DaoDataOperateHelper helper = DaoDataOperateHelper.getInstance();
        // Projects are visited in the order the helper returns them, and that order carries into
        // the tree.
        List<ImgProjDaoEntity> listParent = helper.querryAllImgProj();
        for (int i = 0; i < listParent.size(); i++) {
            ImgProjDaoEntity projDaoEntity = listParent.get(i);
            if(projDaoEntity.getImgList()==null || projDaoEntity.getImgList().size()<=0){
                continue;
            }
            ArrayList<ImgDaoEntity> listChild = helper.querryChildImg(projDaoEntity);
            // 按当前功能项与首张图片的证件类型过滤文档
            if((WorkflowController.getInstance().getAppItem().type == AppItemCreator.TYPE_MY_DOCUMENT
                    || listChild.get(0) == null || listChild.get(0).getCardType()==null ||
                    (!(listChild.get(0).getCardType() >=1 && listChild.get(0).getCardType() <=6)
                            && listChild.get(0).getCardType() != 14 && listChild.get(0).getCardType() != 30))
                        && (WorkflowController.getInstance().getAppItem().type != AppItemCreator.TYPE_TEXT_OCR
                            || listChild.get(0) == null || listChild.get(0).getCardType()==null ||
                            listChild.get(0).getCardType() != 13)){
                // Reached when the current item is the my-document type or the first image's card
                // type is null or outside 1 to 6, 14 and 30, and also when the item is not the
                // text OCR type or the card type is not 13. A first image of card type 3 under any
                // other item drops the project; type 13 drops it only under text OCR.
                List<ImgDaoTwoHolder> listHolder = new ArrayList<>();
                // Pairs images two per row: five images give holders (0,1), (2,3) and (4,5), the
                // last with a null right node.
                for (int j = 0; j < listChild.size(); j += 2) {
                    ImgDaoEntity leftNode = listChild.get(j);

                    ImgDaoEntity rightNode;
                    if (j + 1 < listChild.size()) {
                        rightNode = listChild.get(j + 1);
                    } else {
                        rightNode = null;
                    }
                    listHolder.add(new ImgDaoTwoHolder(j, leftNode, j + 1, rightNode));
                }
                data.add(new DataTree<>(projDaoEntity, listHolder));
            }
        }
        theView.setData(data);
    }

}
