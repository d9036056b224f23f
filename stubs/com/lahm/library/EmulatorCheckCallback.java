// Stand-in for EasyProtector's EmulatorCheckCallback (com.lahm.library): told what gave the emulator away.
package com.lahm.library;

public interface EmulatorCheckCallback {
    void findEmulator(String emulatorInfo);
}
