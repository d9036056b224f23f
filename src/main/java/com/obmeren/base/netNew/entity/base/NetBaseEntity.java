package com.obmeren.base.netNew.entity.base;

import java.io.Serializable;

/**
 * net相关最基础的实体基础类
 *
 */
public class NetBaseEntity implements Serializable{

}
