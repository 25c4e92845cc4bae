package com.dradatro.zj.itower.widget.togglebutton.rebound;

import com.facebook.rebound.SpringLooper;

/**
 * This looper is driven by an external loop, which calls {@link #step(long)} with every
 * frame to advance all underlying springs by the given time step.
 *
 */
public class SteppingLooper extends SpringLooper {

    /**
     * Simulated clock in the units passed to step. It restarts from zero on every start.
     */
    private long mLastTime;
    private boolean mStarted;

    @Override
    public void start() {
      mStarted = true;
      mLastTime = 0;
    }

    /**
     * Advance the simulation by a fixed delta time
     * @return whether the system is in an idle state
     */
    public boolean step(long timeStep) {
      // Before start, or with no spring system attached, nothing advances and false is returned,
      // the same answer as a busy system.
      if (mSpringSystem != null && mStarted) {
        long currentTime = mLastTime + timeStep;
        mSpringSystem.loop(currentTime);
        mLastTime = currentTime;
        return mSpringSystem.getIsIdle();
      }

      return false;
    }

    @Override
    public void stop() {
      mStarted = false;
    }
  }
