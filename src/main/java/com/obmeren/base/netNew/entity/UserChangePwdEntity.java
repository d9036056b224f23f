package com.obmeren.base.netNew.entity;

import com.obmeren.base.netNew.entity.base.NetBaseEntity;

/**
 * 修改密码的结果
 */
public class UserChangePwdEntity extends NetBaseEntity {
}
