package com.obmeren.base.model.EventBusEntity;

import java.io.Serializable;

/**
 * 本地图片占用空间扫描事件
 */
public class ScanLocalImgUseSpaceEntity implements Serializable {
}
