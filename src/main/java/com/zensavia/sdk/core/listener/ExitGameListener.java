/*
 * The single callback that MainActivity uses to record 'exit game' and finish.
 */
package com.zensavia.sdk.core.listener;

import com.zensavia.sdk.core.NotProguard;

@NotProguard
public interface ExitGameListener {

    /**
     * 玩家确认退出游戏
     */
    void onExitGame();
}
