/*
 * Runnable that, after a half-second pause, resets the game and sends a marker followed by the
 * login data: title, address and the app name. It also copies Reconnector.retryCount into
 * WorldScene.selectedIndex and clears GameScreen.alarmOn.
 */
package game.dorrara3;

import d.game.GameMidlet;

public final class LoginThread implements Runnable {
    private final String title;
    private final String address;

    public LoginThread(LoginScreen screen, String title, String address) {
        this.title = title;
        this.address = address;
    }

    public final void run() {
        try {
            Thread.sleep(500L);
        } catch (InterruptedException e) {
        }

        WorldScene.selectedIndex = Reconnector.retryCount;
        Game2.reset();
        PacketSender2.getInstance().sendMarker();
        PacketSender2.getInstance().sendLoginInfo(this.title, this.address, GameMidlet.appName);
        GameScreen.alarmOn = false;
    }

    private static int clampOrdinal(int value) {
        switch (value) {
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
