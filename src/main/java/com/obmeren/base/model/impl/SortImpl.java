/*
 * Empty interface with no methods; implementing it adds no behavior.
 */
package com.obmeren.base.model.impl;

public interface SortImpl {
}
