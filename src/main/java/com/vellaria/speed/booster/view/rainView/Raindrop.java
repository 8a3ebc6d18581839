/*
 * Models one rain streak as a line from (x, y) to (x+dx, y+dy) inside a maxX by maxY area, moved
 * by (dx, dy) on each step. reset places the streak anywhere at random, and respawn puts it back
 * on the top or left edge.
 */
package com.vellaria.speed.booster.view.rainView;

import java.util.Random;

public class Raindrop {
    private int x, y, stopX, stopY;
    private Random random = new Random();
    private int dx = 20, dy = 30;
    private int maxX, maxY;

    public Raindrop(int maxX, int maxY) {
        this.maxX = maxX;
        this.maxY = maxY;

        reset();
    }

    public void reset() {
        // nextInt needs a positive bound, so maxX and maxY must be above zero. With the starting
        // dx 20 and dy 30, a start at (100, 200) draws to (120, 230).
        x = random.nextInt(maxX);
        y = random.nextInt(maxY);

        stopX = x + dx;
        stopY = y + dy;
    }

    /**
     * A drop that is out of bounds is respawned before true is returned, so calling this changes
     * the drop.
     */
    public boolean isOffscreen() {
        if (getY() >= maxY || getX() >= maxX) {
            respawn();

            return true;
        }

        return false;
    }

    public void move() {
        x += dx;
        stopX += dx;

        y += dy;
        stopY += dy;
    }

    public void respawn() {
        // The top edge branch picks a new dx from 0 to 19 and keeps dy. The left edge branch picks
        // a new dy from 20 to 49 and keeps dx.
        if (random.nextBoolean()) {
            x = random.nextInt(maxX);
            y = 0;

            dx = random.nextInt(20);
        } else {
            x = 0;
            y = random.nextInt(maxY);

            dy = random.nextInt(30) + 20;
        }

        stopX = x + dx;
        stopY = y + dy;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getStopX() {
        return stopX;
    }

    public int getStopY() {
        return stopY;
    }

    public Raindrop setStartX(int x) {
        this.x = x;
        return this;
    }

    public Raindrop setStartY(int y) {
        this.y = y;
        return this;
    }

    public Raindrop setStopX(int x) {
        stopX = x;
        return this;
    }

    public Raindrop setStopY(int y) {
        stopY = y;
        return this;
    }
}
