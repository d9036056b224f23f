/*
 * Sends app click events to the log endpoint through the shared basic subscription. The page and
 * action are paired with the tourist id, channel and version code from that subscription. Calls
 * are dropped until the user has accepted the privacy agreement. One lazily created instance
 * serves the whole app.
 */
package com.obmeren.base.utils;

import com.obmeren.base.converter.AppConverter;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.netNew.netsubscribe.BasicSubscribeImpl;
import com.obmeren.base.netNew.utils.OnSuccessAndFaultSub;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends one click event (page and action) to the log endpoint through reportPath. That client adds
 * no headers, so the device and app identity travel in the form itself. Nothing is sent before the
 * privacy agreement is accepted.
 */
public class EventClickReportUtil {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile EventClickReportUtil instance;

    private EventClickReportUtil() {
    }

    public static EventClickReportUtil getInstance() {
        if (instance == null) {
            synchronized (EventClickReportUtil.class) {
                if (instance == null) {
                    instance = new EventClickReportUtil();
                }
            }
        }
        return instance;
    }

    public void report(String page, String action) {
        // Checked on every call rather than cached, so reports start as soon as the agreement is
        // accepted.
        if (!SharedPreferencesHelper.checkPrivacyAgreemented()) {
            return;
        }
        BasicSubscribeImpl subscribe = AppConverter.getBasicSubscribe();
        // A part map may not hold null values, so missing names are sent empty.
        Map<String, String> params = new HashMap<>();
        params.put("page", page == null ? "" : page);
        params.put("action", action == null ? "" : action);
        // Identity values are read from the subscription at send time, so a changed tourist id or
        // channel is picked up by the next report.
        params.put("touristid", subscribe.getTouristid());
        params.put("channel", subscribe.getChannel());
        params.put("vcode", subscribe.getVersionCode());
        // Nothing is done with the outcome here; a failed report is not retried.
        subscribe.reportPath(params, new OnSuccessAndFaultSub(0, null, String.class));
    }
}
