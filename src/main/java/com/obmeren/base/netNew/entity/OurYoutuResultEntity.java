package com.obmeren.base.netNew.entity;

import com.obmeren.base.netNew.entity.base.NetBaseEntity;

/**
 * 识别结果
 */
public class OurYoutuResultEntity extends NetBaseEntity {
}
