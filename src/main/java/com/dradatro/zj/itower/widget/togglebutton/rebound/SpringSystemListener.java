package com.dradatro.zj.itower.widget.togglebutton.rebound;

import com.facebook.rebound.BaseSpringSystem;

/**
 * Hooks around one integration pass of a BaseSpringSystem, with one call before all springs
 * advance and one after.
 */
public interface SpringSystemListener {

  /**
   * Called when all of the springs have been advanced. This callback will
   * always fire in pairs after {@link #onBeforeIntegrate(BaseSpringSystem)}.
   * @param springSystem the Spring System being advanced
   */
  void onAfterIntegrate(BaseSpringSystem springSystem);


  /**
   * Called before any of the springs have been advanced. This callback will
   * always fire in pairs before {@link #onAfterIntegrate(BaseSpringSystem)}.
   * @param springSystem the Spring System being advanced
   */
  void onBeforeIntegrate(BaseSpringSystem springSystem);
}
