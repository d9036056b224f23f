/*
 * Empty Serializable base type with no fields or methods.
 */
package com.obmeren.base.model;

import java.io.Serializable;

public class baseModel implements Serializable {
}
