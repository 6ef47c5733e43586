/*
 * Plays a set of drawables as a looping frame animation on an ImageView, driven by a Handler that
 * reposts a Runner after each frame. start, pause and stop share the running flag and the frame
 * counter. pause keeps the counter so start resumes at the same frame, while stop resets it to
 * zero. purge drops the view, the frames, the listener and the handler, so start must create a new
 * handler. The image view and the listener are held through weak references, so callers must keep
 * them alive elsewhere.
 */
package com.yc.weatheralarm.view;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.SparseArray;
import android.widget.ImageView;

import com.yc.weatheralarm.BuildConfig;

import java.lang.ref.WeakReference;

public class CustomTileFrameAnimator
{
    /**
     * 13 * 32 = 416 ms per frame. Builds pointing at the development environment use ten times
     * that, 4160 ms.
     */
    private static final int DEFAULT_FRAME_DELAY_MS = 13 * 32;
    private boolean running;
    private int counter;
    private Runner runner;
    private SparseArray<Drawable> frames = new SparseArray<>();
    private int durationInMilis = DEFAULT_FRAME_DELAY_MS * (BuildConfig.SERVER_ENDPOINT.isDevelopmentEnvironment() ? 10 : 1);
    private Handler handler = new Handler();
    private WeakReference<ImageView> imageViewRef = new WeakReference<>(null);
    private WeakReference<CAnimatorListener> listener;

    public void start()
    {
        if(handler == null)
        {
            handler = new Handler();
        }
        running = true;
        if(runner == null)
        {
            runner = new Runner();
        }
        // Runs the first step at once on the calling thread, showing the current frame
        // immediately; later steps come from the handler.
        runner.run();
    }

    public void stop()
    {
        if(handler != null)
        {
            handler.removeCallbacksAndMessages(null);
        }
        runner = null;
        running = false;
        counter = 0;
    }

    public void pause()
    {
        running = false;
        if(handler != null && runner != null)
        {
            handler.removeCallbacks(runner);
        }
    }

    public void setDurationInMilis(int milis)
    {
        durationInMilis = milis;
    }

    public int getDurationInMilis()
    {
        return durationInMilis;
    }

    public void setFrames(SparseArray<Drawable> frames)
    {
        this.frames = frames;
    }


    /**
     * SparseArray.append is cheapest when positions arrive in ascending order.
     */
    public void addFrameAtPosition(Drawable frame, int position)
    {
        frames.append(position, frame);
    }

    public void setImageView(ImageView view)
    {
        imageViewRef = new WeakReference<>(view);
    }

    public SparseArray<Drawable> getFrames()
    {
        return frames;
    }

    public boolean isRunning()
    {
        return running;
    }

    public void purge()
    {
        if(imageViewRef.get() != null)
        {
            imageViewRef.get().setImageBitmap(null);
            imageViewRef.clear();
        }

        //clear
        frames.clear();
        setAnimationListener(null);
        handler = null;
        frames = new SparseArray<>();
    }

    /**
     * Frames are looked up by key while the range check uses the count, so keys are expected to
     * run from 0 to size-1. A missing key leaves the image as it was but still moves the counter
     * and notifies the listener.
     */
    public void setVisibleFrame(int position)
    {
        if(0 <= position && position <= frames.size() - 1)
        {
            final Drawable drawable = frames.get(position);
            if(drawable != null && imageViewRef.get() != null)
            {
                imageViewRef.get().setImageDrawable(drawable);
            }
            counter = position;
            if(listener != null && listener.get() != null)
            {
                listener.get().frameUpdated(counter);
            }
        }
    }

    public void setVisibleFrameDelayed(int durationInMiliSeconds)
    {
        handler.postDelayed(() -> setVisibleFrame(counter), durationInMilis);
    }

    public int getVisibleFrame()
    {
        return counter;
    }

    public void setAnimationListener(CAnimatorListener listener)
    {
        if(this.listener != null)
        {
            this.listener.clear();
        }
        this.listener = new WeakReference<>(listener);
    }

    public interface CAnimatorListener
    {
        void frameUpdated(int frame);
    }

    public class Runner implements Runnable
    {
        @Override
        public void run()
        {
            if(!running)
            {
                return;
            }

            // Ends the loop when the counter points past the frames, as with an empty set.
            if(counter >= frames.size())
            {
                return;
            }

            setVisibleFrame(counter);

            // With 3 frames the counter shows 0, 1 and 2 and then wraps to 0, so the animation
            // loops until paused or stopped.
            counter++;

            if(counter == frames.size())
            {
                counter = 0;
            }

            handler.postDelayed(this, durationInMilis);
        }
    }
}
