// Stand-in for outside code defined nowhere whose role the code does not show: does nothing.
package unnamed;

import android.app.Activity;

public final class GameLauncher {
    private GameLauncher() {}

    public static void StartGame(Activity activity) {
    }
}
