/*
 * Mutable record of one camera's id, orientation, focal length and two size arrays, filled through
 * the constructor or setters.
 */
package com.vellaria.speed.booster.model;

public class CameraInfo {
    private int cameraId;
    private int orientation;
    private float focalLength;
    /**
     * The arrays are stored and returned as the same references, not copies, so a caller that
     * edits an array returned by a getter changes this object's data.
     */
    private int[] pixelSize;
    private float[] sensorSize;

    public CameraInfo(int id, int orientation, float focalLength, int[] pixelSize, float[] sensorSize) {
        cameraId = id;
        this.orientation = orientation;
        this.focalLength = focalLength;
        this.pixelSize = pixelSize;
        this.sensorSize = sensorSize;
    }

    public float getFocalLength() {
        return focalLength;
    }

    public int getId() {
        return cameraId;
    }

    public int getOrientation() {
        return orientation;
    }

    public int[] getPixelSize() {
        return pixelSize;
    }

    public float[] getSensorSize() {
        return sensorSize;
    }

    public void setFocalLength(float focalLength) {
        this.focalLength = focalLength;
    }

    public void setId(int cameraId) {
        this.cameraId = cameraId;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setPixelSize(int[] pixelSize) {
        this.pixelSize = pixelSize;
    }

    public void setSensorSize(float[] sensorSize) {
        this.sensorSize = sensorSize;
    }
}
