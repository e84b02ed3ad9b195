/*
 * Global frame timing kept in static fields. A frame loop passes nanosecond stamps to
 * calculateDeltaTime and updateFps, and game code reads the delta in seconds and the fps. While
 * paused, getDeltaTime reports zero, but the stored values keep updating. Init restarts the
 * counters from now instead of from class load.
 */
package com.dalretec.gbd.utils;

public class CCTimer {

    public static long lastFrameTime = System.nanoTime();
    public static float deltaTime = 0;
    public static long frameStart = System.nanoTime();
    public static int frames = 0;
    public static int fps;
    public static boolean isPause = false;

    public static void Init() {
        lastFrameTime = System.nanoTime();
        deltaTime = 0;
        frameStart = System.nanoTime();
        frames = 0;
        fps = 0;
    }

    /**
     * @return the current system time in milliseconds
     */
    public static final long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * @return the time span between the current frame and the last frame in seconds, or 0 while paused.
     * Take this as the authoritative time measuring method to control delta timing.
     */
    public static final float getDeltaTime() {
        if (isPause) {
            return 0;
        }
        return deltaTime;
    }

    public static final void onPause() {
        isPause = true;
    }

    public static final void onResume() {
        isPause = false;
    }

    public static final void setDeltaTime(float delta) {
        deltaTime = delta;
    }

    /**
     * @return the number of frames counted since the last fps update.
     */
    public static final int getFrames() {
        return frames;
    }

    /**
     * Returns the frame per seconds.<br/>
     * The value is updated about every second
     *
     * @return fps;
     */
    public static final int getFps() {
        return fps;
    }

    /**
     * @return the time stamp of the last frame in nanoseconds.
     */
    public static final long getLastFrameTime() {
        return lastFrameTime;
    }

    /**
     * Calculate delta time
     *
     * @param time
     */
    public static final void calculateDeltaTime(final long time) {
        // Nanoseconds divided by 1e9 give seconds, so stamps 16,000,000 ns apart give a delta of
        // 0.016. Saving time afterwards makes the next delta start from this frame.
        deltaTime = (time - lastFrameTime) / 1000000000.0f;
        lastFrameTime = time;
    }

    /**
     * Calculate the frame per second
     *
     * @param time system time
     */
    public static final void updateFps(final long time) {
        // Once more than a second has passed, the frames counted so far become fps and a new
        // window starts, and the current frame counts toward it. For example, with calls every 16
        // ms from 0, the call at 1008 ms publishes the 63 frames counted before it.
        if (time - frameStart > 1000000000) {
            fps = frames;
            frames = 0;
            frameStart = time;
        }
        frames++;
    }

}
