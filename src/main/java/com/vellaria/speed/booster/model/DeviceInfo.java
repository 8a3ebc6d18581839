/*
 * Aggregates a device description: cameras, RAM and storage figures, CPU name and screen size.
 * Instances are filled only through the nested Builder because the fields have no setters. Android
 * version, manufacturer and model are not stored; they are read from Build each time the getter is
 * called.
 */
package com.vellaria.speed.booster.model;

import android.os.Build;

public class DeviceInfo {
    private CameraInfo rearCamera;
    private CameraInfo frontCamera;
    private StorageInfo ram;
    private StorageInfo internalStorage;
    private StorageInfo externalStorage;
    private String cpuName;
    private long screenHeightPixel;
    private long screenWidthPixel;
    private float screenSizeInches;

    /**
     * Read live from the platform, so the Builder has no field for it.
     */
    public String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getCpuName() {
        return cpuName;
    }

    public StorageInfo getInternalStorage() {
        return internalStorage;
    }

    public CameraInfo getFrontCamera() {
        return frontCamera;
    }

    public StorageInfo getExternalStorage() {
        return externalStorage;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getModel() {
        return Build.MODEL;
    }

    /**
     * Joins manufacturer and model with one space: manufacturer A and model B give "A B".
     */
    public String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public StorageInfo getRam() {
        return ram;
    }

    public CameraInfo getRearCamera() {
        return rearCamera;
    }

    public long getScreenHeightPixel() {
        return screenHeightPixel;
    }

    public float getScreenSizeInches() {
        return screenSizeInches;
    }

    public long getScreenWidthPixel() {
        return screenWidthPixel;
    }

    /**
     * Collects values through chained setters that each return this, for example new
     * Builder().cpuName(n).ram(r).build(). Any value that is never set stays null or 0 in the
     * result.
     */
    public static class Builder {
        private CameraInfo rearCamera;
        private CameraInfo frontCamera;
        private StorageInfo ram;
        private String cpuName;
        private long screenHeightPixel;
        private long screenWidthPixel;
        private StorageInfo internalStorage;
        private StorageInfo externalStorage;

        private float screenSizeInches;

        public Builder cpuName(String cpuName) {
            this.cpuName = cpuName;
            return this;
        }

        public Builder internalStorage(StorageInfo storage) {
            internalStorage = storage;
            return this;
        }

        public Builder frontCamera(CameraInfo cameraInfo) {
            frontCamera = cameraInfo;
            return this;
        }

        public Builder externalStorage(StorageInfo storage) {
            externalStorage = storage;
            return this;
        }

        public Builder ram(StorageInfo ram) {
            this.ram = ram;
            return this;
        }

        public Builder rearCamera(CameraInfo rearCamera) {
            this.rearCamera = rearCamera;
            return this;
        }

        public Builder screenHeightPixel(long screenHeightPixel) {
            this.screenHeightPixel = screenHeightPixel;
            return this;
        }

        public Builder screenSizeInches(float screenSizeInches) {
            this.screenSizeInches = screenSizeInches;
            return this;
        }

        public Builder screenWidthPixel(long screenWidthPixel) {
            this.screenWidthPixel = screenWidthPixel;
            return this;
        }

        /**
         * Copies the builder's current values into a new DeviceInfo on each call. The builder can
         * therefore be changed and reused without altering objects already built, although the
         * CameraInfo and StorageInfo references are shared.
         */
        public DeviceInfo build() {
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.cpuName = cpuName;
            deviceInfo.frontCamera = frontCamera;
            deviceInfo.ram = ram;
            deviceInfo.rearCamera = rearCamera;
            deviceInfo.screenHeightPixel = screenHeightPixel;
            deviceInfo.screenWidthPixel = screenWidthPixel;
            deviceInfo.screenSizeInches = screenSizeInches;
            deviceInfo.internalStorage = internalStorage;
            deviceInfo.externalStorage = externalStorage;

            return deviceInfo;
        }
    }
}
