package com.obmeren.base.model.EventBusEntity;

/**
 * 长图删除事件
 */
public class LongImgDelectEntity {

}
