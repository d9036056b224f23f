/*
 * Declares the string product ids, grouped by term as perpetual, yearly, quarterly and monthly,
 * from which VipManager builds its VIP center offers; the object itself declares nothing.
 */
package com.obmeren.base.manager

const val perpetualProduct1 = "93"
const val perpetualProduct2 = "94"
const val perpetualProduct3 = "95"
const val yearProduct1 = "73"
const val yearProduct2 = "88"
const val yearProduct3 = "89"
const val yearProduct4 = "90"
const val yearProduct5 = "91"
const val yearProduct6 = "92"
const val quarterProduct1 = "72"
const val monthProduct1 = "71"
const val monthProduct2 = "75"
const val monthProduct3 = "87"

object AppPurchaseManager {


}
