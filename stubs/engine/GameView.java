// Stand-in for the game engine, which can't be had: it shows each call handed to it.
package engine;

import android.content.Context;
import android.widget.TextView;

public class GameView extends TextView {

    public GameView(Context context) {
        super(context);
    }

    public void callExternalInterface(String name, String value) {
        append(name + ": " + value + "\n");
    }
}
