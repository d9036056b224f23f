// Stand-in for MobTech's RestoreSceneListener (com.mob.moblink): the callbacks of a scene restore.
package com.mob.moblink;

import android.app.Activity;

public interface RestoreSceneListener {
    Class<? extends Activity> willRestoreScene(Scene scene);

    void notFoundScene(Scene scene);

    void completeRestore(Scene scene);
}
