/*
 * Runs a login on a separate thread. After a half-second pause it copies the retry count into the
 * menu selection and resets the screens. It then sends an opcode-only packet, followed by the
 * login info with the game name, and clears the auto-mode request. The screen argument is not
 * kept.
 */
package game.dorrara6;

import g.game.GameMidlet;

public final class LoginThread implements Runnable {
    private final String title;
    private final String subtitle;

    public LoginThread(LoginScreen screen, String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    public final void run() {
        try {
            // An interrupt only ends the pause early; the login steps still run.
            Thread.sleep(500L);
        } catch (InterruptedException ignored) {
        }
        MenuScene.selected = LoginRetryTask.retryCount;
        Game.resetScreens();
        // The opcode-only packet is sent before the login packet.
        PacketSender.getInstance().sendOpcodeOnly();
        PacketSender.getInstance().sendLoginInfo(this.title, this.subtitle, GameMidlet.gameName);
        MapScreen.autoModeRequested = false;
    }

    /**
     * Maps 1 through 5 to themselves and any other argument to 0.
     */
    private static int lookupConstant(int index) {
        switch (index) {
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
        }
        return 0;
    }
}
