/*
 * Holds four camera display preferences in one mutable object: a flash mode number, grid and level
 * visibility switches, and the text of the last selected camera mode. Nothing checks the values,
 * so any int or a null string can be stored, and toString prints them as they are.
 */
package com.obmeren.base.model.holder;

public class CameraHolder {

    private int flashMode = 0;

    private boolean isShowGrid = false;

    private boolean isShowLevel = false;

    private String lastSelectCameraModeStr = "";

    /**
     * Reassigns the same values the field initializers already set, so a new holder starts at
     * flash mode 0, both overlays off and an empty mode string.
     */
    public CameraHolder() {
        flashMode = 0;
        isShowGrid = false;
        isShowLevel = false;
        lastSelectCameraModeStr = "";
    }

    /**
     * Takes each value unchanged; passing null for the mode string leaves it null, which toString
     * then prints as null.
     */
    public CameraHolder(int flashMode, boolean isShowGrid, boolean isShowLevel, String lastSelectCameraModeStr) {
        this.flashMode = flashMode;
        this.isShowGrid = isShowGrid;
        this.isShowLevel = isShowLevel;
        this.lastSelectCameraModeStr = lastSelectCameraModeStr;
    }

    @Override
    public String toString() {
        return "CameraHolder{" +
                "flashMode=" + flashMode +
                ", isShowGrid=" + isShowGrid +
                ", isShowLevel=" + isShowLevel +
                ", lastSelectCameraModeStr=" + lastSelectCameraModeStr +
                '}';
    }

    public int getFlashMode() {
        return flashMode;
    }

    public void setFlashMode(int flashMode) {
        this.flashMode = flashMode;
    }

    public boolean isShowGrid() {
        return isShowGrid;
    }

    /**
     * The getter and setter use the bean names showGrid and showLevel while the fields keep the is
     * prefix; the assignment needs no this. because the parameter name differs.
     */
    public void setShowGrid(boolean showGrid) {
        isShowGrid = showGrid;
    }

    public boolean isShowLevel() {
        return isShowLevel;
    }

    public void setShowLevel(boolean showLevel) {
        isShowLevel = showLevel;
    }

    public String getLastSelectCameraModeStr() {
        return lastSelectCameraModeStr;
    }

    public void setLastSelectCameraModeStr(String lastSelectCameraModeStr) {
        this.lastSelectCameraModeStr = lastSelectCameraModeStr;
    }
}
