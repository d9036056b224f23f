package com.obmeren.base.netNew.entity;

import com.obmeren.base.netNew.entity.base.NetBaseEntity;

/**
 * 验证码校验的结果
 */
public class VerifyCodeCheckEntity extends NetBaseEntity {
}
