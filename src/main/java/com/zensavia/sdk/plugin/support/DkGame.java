/*
 * Routes exit-game requests to the plugin registered as type 7. If that plugin is missing or lacks
 * exitGame, the SDK's own exit dialog is shown instead of doing nothing.
 */
package com.zensavia.sdk.plugin.support;

import com.zensavia.sdk.core.Sdk;
import com.zensavia.sdk.core.model.CustomData;
import com.zensavia.ui.helper.DialogHelper;

/**
 * Description: 游戏相关插件
 */
public class DkGame extends DkBase {

    private static DkGame instance;

    private DkGame() {
    }

    public static DkGame getInstance() {
        if (instance == null) {
            instance = new DkGame();
            instance.initPlugin(7);
        }
        return instance;
    }

    /**
     * 退出游戏
     *
     * @param directExit 是否不显示退出游戏提示框，直接退出
     */
    public void exitGame(boolean directExit) {
        if (isSupportMethod("exitGame")) {
            CustomData data = new CustomData();
            data.put("directExit", directExit);
            invokeMethod("exitGame", data);
        } else {
            // The fallback reuses directExit and hands the SDK's exit listener to the dialog.
            DialogHelper.showExitGameDialog(Sdk.getInstance().getActivity(), directExit,
                    Sdk.getInstance().getExitGameListener());
        }
    }
}
