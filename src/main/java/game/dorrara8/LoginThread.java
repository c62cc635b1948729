/*
 * Runnable that sends the login on its own thread. After a half-second pause it copies
 * ConnectionMonitor.retryCount into ScrollMenuScene.selectedIndex and resets GameCanvas state. It
 * then sends a zero flush, followed by client info made of the session id, session key and
 * GameMidlet.appUrl, and finally sets GameScreen2.showGrid to false.
 */
package game.dorrara8;

import j.game.GameMidlet;

public final class LoginThread implements Runnable {
    private final String sessionId;
    private final String sessionKey;
   @Override
    public final void run() {
        try {
            // An interrupt cuts the pause short but does not stop the steps that follow.
            Thread.sleep(500L);
        }
        catch (InterruptedException ex) {}
        ScrollMenuScene.selectedIndex = ConnectionMonitor.retryCount;
        GameCanvas.resetState();
        // Steps run in this order: the state is reset before anything is sent, and the flush goes
        // out ahead of the client info.
        PacketSender.getInstance().sendZeroFlush();
        PacketSender.getInstance().sendClientInfo(this.sessionId, this.sessionKey, GameMidlet.appUrl);
        // The expression evaluates to false.
        GameScreen2.showGrid = 305 - 305 != 0;
    }
    
    public LoginThread(final LoginScreen j3screen, final String sessionId, final String sessionKey) {
        this.sessionId = sessionId;
        this.sessionKey = sessionKey;
    }

    private static int normalizeIndex(int i) {
        switch (i) {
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
