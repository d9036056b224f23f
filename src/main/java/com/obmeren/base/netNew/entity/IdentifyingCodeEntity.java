package com.obmeren.base.netNew.entity;

import com.obmeren.base.netNew.entity.base.NetBaseEntity;

/**
 * 发送验证码的结果
 */
public class IdentifyingCodeEntity extends NetBaseEntity {
}
