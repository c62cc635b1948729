/*
 * Runnable that waits half a second and then copies StateSwitcher.pendingCount into
 * ScrollMenuScreen.selectedIndex. It closes dialogs, sends a fixed byte followed by client info
 * carrying title, url and the app name, and finally clears GameScreen.autoPending.
 */
package dorrara;

import game.GameMidlet;

public final class StartupTask2 implements Runnable {
    private final String title;
    private final String url;

    public StartupTask2(final LoginScreen loginScreen, final String title, final String url) {
        this.title = title;
        this.url = url;
    }

    public final void run() {
        try {
            Thread.sleep(500L);
        } catch (final InterruptedException ex) {}
        ScrollMenuScreen.selectedIndex = StateSwitcher.pendingCount;
        Game.closeDialogs();
        PacketSender.getInstance().sendFixedByte();
        PacketSender.getInstance().sendClientInfo(this.title, this.url, GameMidlet.appName);
        GameScreen.autoPending = false;
    }

    private static int selectShift(int index) {
        switch (index) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
