/*
 * Stand-in for MPAndroidChart's AbstractBuffer (the library is not served by any registry): a float
 * array of pixel or value coordinates that a renderer fills from one data set.
 */
package com.github.mikephil.charting.buffer;

public abstract class AbstractBuffer<T> {

    /** The coordinates; only the first size() values are valid. */
    public float[] buffer;

    protected int index = 0;
    protected float phaseX = 1f;
    protected float phaseY = 1f;

    public AbstractBuffer(int size) {
        buffer = new float[Math.max(0, size)];
    }

    public void reset() {
        index = 0;
    }

    public int size() {
        return index;
    }

    public void setPhases(float phaseX, float phaseY) {
        this.phaseX = phaseX;
        this.phaseY = phaseY;
    }

    /** Grows the array so that it holds at least the given number of values. */
    protected void ensureCapacity(int size) {
        if (buffer.length < size) {
            float[] bigger = new float[size];
            System.arraycopy(buffer, 0, bigger, 0, buffer.length);
            buffer = bigger;
        }
    }

    public abstract void feed(T data);
}
