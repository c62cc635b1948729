/*
 * A background task that waits half a second, resets the client game state and sends the login
 * request with the stored scene name and parameter plus GameMidlet.buildId. The LoginScreen
 * argument is not kept.
 */
package game.dorrara7;

import h.game.GameMidlet;

public final class GameStartTask implements Runnable
{
    private final String sceneName;
    private final String sceneParam;
    
    public GameStartTask(final LoginScreen loginScreen, final String sceneName, final String sceneParam) {
        this.sceneName = sceneName;
        this.sceneParam = sceneParam;
    }
    
    @Override
    public final void run() {
        try {
            // An interrupt only cuts the delay short; the login still goes out.
            Thread.sleep(500L);
        }
        catch (InterruptedException ex) {}
        OverworldScene.cursor = ReconnectTask.waitSeconds;
        GameState.reset();
        // An empty byte is sent ahead of the login request.
        ServerSender.getInstance().sendEmptyByte();
        ServerSender.getInstance().sendLogin(this.sceneName, this.sceneParam, GameMidlet.buildId);
        // The expression is false, so the auto request flag is cleared after login is sent.
        GameWorld.autoRequested = 305 - 305 != 0;
    }
    
    private static int xorKey(final int n) {
        switch (n) {
            case 1: {
                return 794 - 793;
            }
            case 2: {
                return 0x343 ^ 0x341;
            }
            case 3: {
                return 0x3e1 ^ 0x3e2;
            }
            case 4: {
                return 0x374 ^ 0x370;
            }
            case 5: {
                return 0x100 ^ 0x105;
            }
            default: {
                return 0x4b ^ 0x4b;
            }
        }
    }
}
