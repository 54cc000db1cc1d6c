// Stand-in for the cocos2d-x Lua bridge, the Lua VM: it logs what reaches Lua.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
    /**
     * Logs instead of calling into Lua, unlike the engine's native method.
     */
    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        Log.d("Cocos2dxLuaJavaBridge", "call " + luaFunctionId + " " + value);
        return 0;
    }

    public static int releaseLuaFunction(int luaFunctionId) {
        Log.d("Cocos2dxLuaJavaBridge", "release " + luaFunctionId);
        return 0;
    }
}
