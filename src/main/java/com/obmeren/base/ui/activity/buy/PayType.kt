/*
 * Lists the two payment channels that buy() chooses between.
 */
package com.obmeren.base.ui.activity.buy

enum class PayType {
    wx, alipay
}
