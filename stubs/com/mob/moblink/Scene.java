// Stand-in for MobTech's Scene (com.mob.moblink): a link's path and parameters.
package com.mob.moblink;

import java.util.HashMap;
import java.util.Map;

public class Scene {
    private final String path;
    private final Map<String, Object> params;

    public Scene(String path, Map<String, Object> params) {
        this.path = path;
        this.params = params != null ? params : new HashMap<String, Object>();
    }

    public String getPath() {
        return path;
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
