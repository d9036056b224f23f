// Stand-in for MobTech's MobSDK (com.mob), which no registry serves. It only records the privacy consent.
package com.mob;

public class MobSDK {
    private static boolean policyGranted;

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }
}
