// Stand-in for AndroidAutoSize's CancelAdapt (me.jessyan.autosize.internal): the marker an Activity
// implements to be left out of screen adaptation.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
