/*
 * Declares an interface with no methods, so implementing it adds nothing.
 */
package com.obmeren.base.netNew.utils;

public interface HttpMethodsImpl {

}
