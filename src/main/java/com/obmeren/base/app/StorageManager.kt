/*
 * Declares an empty singleton object with no fields or methods.
 */
package com.obmeren.base.app

object StorageManager {

}
