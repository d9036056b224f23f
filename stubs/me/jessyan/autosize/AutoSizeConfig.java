// Stand-in for AndroidAutoSize's AutoSizeConfig (me.jessyan.autosize), which no registry serves.
// It keeps the bookkeeping the app asks for (the activities left out of adaptation); nothing is
// rescaled here, so every screen keeps the system density.
package me.jessyan.autosize;

import java.util.ArrayList;
import java.util.List;

public class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private final ExternalAdaptManager externalAdaptManager = new ExternalAdaptManager();

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public ExternalAdaptManager getExternalAdaptManager() {
        return externalAdaptManager;
    }

    /** Third-party activities the app cannot mark with CancelAdapt itself. */
    public static class ExternalAdaptManager {
        private final List<Class<?>> cancelAdaptList = new ArrayList<>();

        public synchronized ExternalAdaptManager addCancelAdaptOfActivity(Class<?> activityClass) {
            if (!cancelAdaptList.contains(activityClass)) {
                // The list is only kept; the library checks it to skip density adaptation for
                // these activities.
                cancelAdaptList.add(activityClass);
            }
            return this;
        }
    }
}
