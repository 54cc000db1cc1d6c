// Stand-in for the cocos2d-x engine's activity. There is no GL view or GL thread here: work meant
// for the GL thread runs on the main looper.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
    public void runOnGLThread(Runnable runnable) {
        Cocos2dxHelper.runOnGLThread(runnable);
    }
}
