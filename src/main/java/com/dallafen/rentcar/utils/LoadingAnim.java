/*
 * The builder copies the frame resource ids out of a typed array and keeps the loop flag, then
 * into() hands both to a controller. The controller shows one frame per step from a main-thread
 * Handler. start() shows frame 0 at once, and each step reschedules itself FRAME_MILLIS later.
 * stop() removes the pending step, and nothing else is held.
 */
package com.dallafen.rentcar.utils;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.ArrayRes;
import android.widget.ImageView;

/**
 * Frame animation on an ImageView from an array of drawables, without loading all frames at
 * once.
 */
public class LoadingAnim {

    /**
     * Time each frame is shown.
     */
    private static final long FRAME_MILLIS = 40;

    public static class LoadingAnimBuilder {

        private final Activity activity;
        private int[] frames = new int[0];
        private boolean loop;

        private LoadingAnimBuilder(Activity activity) {
            this.activity = activity;
        }

        public static LoadingAnimBuilder with(Activity activity) {
            return new LoadingAnimBuilder(activity);
        }

        /**
         * The first count drawables of the array are the frames.
         */
        public LoadingAnimBuilder setFrames(@ArrayRes int arrayRes, int count) {
            TypedArray array = activity.getResources().obtainTypedArray(arrayRes);
            // A count past the array's end is cut to the array's length, so the copy loop never
            // reads past it.
            int size = Math.min(count, array.length());
            frames = new int[size];
            for (int i = 0; i < size; i++) {
                frames[i] = array.getResourceId(i, 0);
            }
            // The typed array is recycled once the ids are copied out, because only the int ids
            // are kept.
            array.recycle();
            return this;
        }

        public LoadingAnimBuilder setLoop(boolean loop) {
            this.loop = loop;
            return this;
        }

        public LoadingAnimController into(ImageView imageView) {
            return new LoadingAnimController(imageView, frames, loop);
        }

        /**
         * Plays the frames from the first: once, or over and over with loop.
         */
        public static class LoadingAnimController {

            private final ImageView imageView;
            private final int[] frames;
            private final boolean loop;
            /**
             * It is bound to the main looper, so every frame is set on the UI thread whatever
             * thread calls start().
             */
            private final Handler handler = new Handler(Looper.getMainLooper());
            private int index;

            private final Runnable next = new Runnable() {
                @Override
                public void run() {
                    imageView.setImageResource(frames[index]);
                    index++;
                    // With frames A, B and C and no loop, A, B and C are each shown and the
                    // runnable stops after C; with loop, the index goes back to 0 and A follows C.
                    if (index == frames.length) {
                        if (!loop) {
                            return;
                        }
                        index = 0;
                    }
                    handler.postDelayed(this, FRAME_MILLIS);
                }
            };

            LoadingAnimController(ImageView imageView, int[] frames, boolean loop) {
                this.imageView = imageView;
                this.frames = frames;
                this.loop = loop;
            }

            public void start() {
                // Removing a pending step first keeps a second start() from running two chains of
                // steps at double speed.
                handler.removeCallbacks(next);
                index = 0;
                // An empty frame list posts nothing, so frames[index] is never read out of range.
                if (frames.length > 0) {
                    handler.post(next);
                }
            }

            public void stop() {
                handler.removeCallbacks(next);
            }
        }
    }
}
