/*
 * Generic holder whose result can be any type E, so one class can carry responses whose entity
 * types differ.
 */
package com.obmeren.base.netNew.entity.resultModel;

import com.obmeren.base.netNew.entity.base.NetBaseModel;

/**
 * 实体类型可变的通用响应Model
 *
 */
public class BaserRespondModel<E> extends NetBaseModel {

     /**
      * Package-private, so classes in this package may read or set it without the accessors.
      */
     E result;

     public E getResult() {
          return result;
     }

     public void setResult(E result) {
          this.result = result;
     }
}
