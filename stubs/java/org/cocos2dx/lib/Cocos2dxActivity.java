package org.cocos2dx.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * Stand-in for the Cocos engine's activity (the engine is not rebuilt here): its content is one
 * plain dark layout where the game's GL view would be.
 */
public class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout gameView = new FrameLayout(this);
        gameView.setBackgroundColor(Color.DKGRAY);
        setContentView(gameView);
    }
}
