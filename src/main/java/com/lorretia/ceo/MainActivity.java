/*
 * Shows a GameView as the activity's content and keeps the live activity in a static field, so
 * named string calls can be forwarded into the game.
 */
package com.lorretia.ceo;

import android.app.Activity;
import android.os.Bundle;

import engine.GameView;

public class MainActivity extends Activity {

    // Through it WXEntryActivity reaches the game.
    public static MainActivity inst;

    private GameView game;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inst = this;
        game = new GameView(this);
        setContentView(game);
    }

    /**
     * Works only after onCreate has set game.
     */
    public void callExternalInterface(String name, String value) {
        game.callExternalInterface(name, value);
    }
}
