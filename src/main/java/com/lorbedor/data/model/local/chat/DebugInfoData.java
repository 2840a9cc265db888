package com.lorbedor.data.model.local.chat;

/**
 * Debug information of the push channel (device settings).
 */
public class DebugInfoData {

    public Device device;

    public static class Device {
        public int notifyType;
    }
}
