package com.obmeren.base.ui.mvpPage.cameraPage.baseCameraPage;

import com.obmeren.base.ui.mvpPage.base.MvpBaseActView;

/**
 * View side of the camera pages.
 */
public interface BaseCameraView extends MvpBaseActView {

    /**
     * A picture is saved upright: the full image at srcPath and a small copy at thumbPath.
     */
    void makePictureFinish(String srcPath, String thumbPath);
}
