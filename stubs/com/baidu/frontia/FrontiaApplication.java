/* Stand-in for the Baidu Frontia SDK (not served by any registry): records the initialisation. */
package com.baidu.frontia;

import android.content.Context;

public class FrontiaApplication {

    private static volatile boolean initialized;

    public static void initFrontiaApplication(Context context) {
        initialized = true;
    }
}
