/*
 * Empty Serializable base class that model types extend for serializability.
 */
package com.obmeren.base.ui.mvpPage.base;

import java.io.Serializable;

public class MvpBaseModel implements Serializable {

}
