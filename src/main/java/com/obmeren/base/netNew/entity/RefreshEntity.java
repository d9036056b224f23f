/*
 * Empty class with no fields or methods; its instances carry no data.
 */
package com.obmeren.base.netNew.entity;

public class RefreshEntity {
}
