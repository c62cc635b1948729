/*
 * Runnable that waits half a second and then copies RetryTask.retryCount into WorldScene.selected
 * and refreshes the screen. Next it sends a flag byte and then the client info made of name, data
 * and the midlet's build tag, and finally clears GameWorld.autoAint.
 */
package game.dorrara4;

import e.game.GameMidlet;

public final class DelayedLoadTask implements Runnable {
    private final String name;
    private final String data;

    public final void run() {
        try {
            // An interrupt only cuts the wait short, and every later step still runs.
            Thread.sleep(500L);
        } catch (InterruptedException e) {
        }

        WorldScene.selected = RetryTask.retryCount;
        Game.refreshScreen();
        PacketSender2.getInstance().sendFlagByte();
        PacketSender2.getInstance().sendClientInfo(this.name, this.data, GameMidlet.buildTag);
        GameWorld.autoAint = false;
    }

    public DelayedLoadTask(LoginScreen screen, String name, String data) {
        this.name = name;
        this.data = data;
    }

    /**
     * Returns 1 through 5 unchanged and 0 otherwise.
     */
    private static int indexOrZero(int value) {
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
