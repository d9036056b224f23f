/*
 * Checks and requests storage permissions through RxPermissions and passes the results to a
 * Consumer supplied by the caller. Which storage permission is requested depends on the platform
 * version. Each call builds a fresh RxPermissions for the given activity or fragment, so no state
 * is kept between calls.
 */
package com.obmeren.base.app

import android.Manifest
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.functions.Consumer

object PermissionCompat {
    fun checkStorePermission(activity: FragmentActivity): Boolean {
        val rxPermissions = RxPermissions(activity)
        // Returns true when either the write or the read storage permission is granted, so holding
        // just one of them is enough.
        return rxPermissions.isGranted(
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) || rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    fun requestStorePermission(activity: FragmentActivity, subscribe: Consumer<Boolean>) {
        val rxPermissions = RxPermissions(activity)
        // On API 29 and above only the read permission is requested, and below that only the write
        // permission; the Consumer gets one Boolean for this single request.
        rxPermissions.request(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) Manifest.permission.READ_EXTERNAL_STORAGE else Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe(subscribe)
    }

    fun requestStorePermission(activity: Fragment, subscribe: Consumer<Boolean>) {
        val rxPermissions = RxPermissions(activity)
        rxPermissions.request(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) Manifest.permission.READ_EXTERNAL_STORAGE else Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe(subscribe)
    }

    fun requestStorePermission(activity: FragmentActivity, otherPermission: MutableList<String>, subscribe: Consumer<Permission>) {
        val rxPermissions = RxPermissions(activity)
        // Appends to the caller's list, so the list is changed and reusing it adds the storage
        // permission again; requestEach then emits one Permission per entry.
        otherPermission.add(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) Manifest.permission.READ_EXTERNAL_STORAGE else Manifest.permission.WRITE_EXTERNAL_STORAGE)
        rxPermissions.requestEach(*otherPermission.toTypedArray()).subscribe(subscribe)
    }
}
