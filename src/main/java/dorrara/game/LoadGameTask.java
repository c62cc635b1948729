/*
 * Runnable that waits half a second, starts a new session and sends the login packets built from
 * the title and message given at construction. It then clears GameScreen2's automatic-request
 * flag.
 */
package dorrara.game;

import i.game.GameMidlet;

public final class LoadGameTask implements Runnable {
    public final void run() {
        try {
            // An interrupt only ends the pause early; the login steps still run.
            Thread.sleep(500L);
        } catch (InterruptedException ex) {
        }
        // Copies LoginRetryTask.counter into ScrollMenu.selected before the session starts.
        ScrollMenu.selected = LoginRetryTask.counter;
        Game.initSession();
        PacketSender.getInstance().sendFixedByte();
        // Sent after the fixed byte, carrying title, message and the app version.
        PacketSender.getInstance().sendLoginInfo(this.title, this.message, GameMidlet.appVersion);
        boolean bool = false;
        GameScreen2.autoRequested = bool;
    }

    public LoadGameTask(LoginScreen login, String title, String message) {
        this.title = title;
        this.message = message;
    }

    private final String title;

    private final String message;

    private static int switchValue(int switchKey) {
        switch (switchKey) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }
}
