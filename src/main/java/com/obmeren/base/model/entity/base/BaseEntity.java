/*
 * Empty serializable base type: subclasses inherit the Serializable marker and no state.
 */
package com.obmeren.base.model.entity.base;

import java.io.Serializable;

public class BaseEntity implements Serializable {

    public BaseEntity() {
    }
}
