/*
 * A Runnable that waits half a second, closes the current dialog and sends a login built from the
 * stored title and text plus GameMidlet.title. It clears GameWorld.autoPending at the end.
 */
package game.dorrara5;

import f.game.GameMidlet;

public final class DelayedStartTask implements Runnable {

    private final String title;
    private final String text;

    public DelayedStartTask(Context screen, String title, String text) {
        this.title = title;
        this.text = text;
    }

    public void run() {
        try {
            // An interrupt only cuts the wait short, and the login steps still run.
            Thread.sleep(500L);
        }
        catch (InterruptedException _ex) {
        }
        ListMenuScreen.selectedIndex = Reconnector.tickCount;
        Game.closeDialog();
        // sendConstByte goes out before sendLogin, which keeps that message order.
        MessageSender.getInstance().sendConstByte();
        MessageSender.getInstance().sendLogin(this.title, this.text, GameMidlet.title);
        GameWorld.autoPending = 305 - 305 != 0;
    }

    private static int normalizeIndex(int value) {
        switch (value) {
            case 1:
                return 794 - 793;
            case 2:
                return 0x343 ^ 0x341;
            case 3:
                return 0x3e1 ^ 0x3e2;
            case 4:
                return 0x374 ^ 0x370;
            case 5:
                return 0x100 ^ 0x105;
            default:
                return 0x4b ^ 0x4b;
        }
    }
}
