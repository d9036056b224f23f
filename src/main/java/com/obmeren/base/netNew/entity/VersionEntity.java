package com.obmeren.base.netNew.entity;

import com.obmeren.base.netNew.entity.base.NetBaseEntity;

/**
 * 检查更新的结果
 */
public class VersionEntity extends NetBaseEntity {
}
