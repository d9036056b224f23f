// Stand-in for MobTech's MobLink (com.mob.moblink), which no registry serves. The listener is kept,
// but there is no MobLink service to restore a scene from a link, so it is never called.
package com.mob.moblink;

public class MobLink {
    private static RestoreSceneListener restoreSceneListener;

    public static void setRestoreSceneListener(RestoreSceneListener listener) {
        restoreSceneListener = listener;
    }
}
