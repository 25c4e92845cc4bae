package com.dradatro.zj.itower.widget.togglebutton.rebound;

import com.facebook.rebound.Spring;

/**
 * Callbacks a Spring sends to its observers as it moves between rest and motion.
 */
public interface SpringListener {

  /**
   * Called whenever the spring is at rest.
   */
  void onSpringAtRest(Spring spring);

  /**
   * Called when the spring has been activated and is now off
   * its resting end state.
   */
  void onSpringActivate(Spring spring);

  /**
   * Called whenever the spring is updated during integration.
   */
  void onSpringUpdate(Spring spring);

  /**
   * Called whenever the spring's end state has changed.
   */
  void onSpringEndStateChange(Spring spring);
}
