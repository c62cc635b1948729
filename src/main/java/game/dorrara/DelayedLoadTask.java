/*
 * Runs a login on its own thread after a half-second pause: it copies the retry count into
 * GameScene2.selected, resets the screen, connects the shared PacketSender and sends the stored
 * username, password and application version. It then clears the pending auto-attack request.
 */
package game.dorrara;

import b.game.GameMidlet;

public final class DelayedLoadTask
	implements Runnable {

	private final String username;
	private final String password;

	public DelayedLoadTask(LoginScreen screen, String username, String password) {
		this.username = username;
		this.password = password;
	}

	public final void run() {
		// An interrupt only cuts the wait short; the login steps below still run.
		try {
			Thread.sleep(500L);
		} catch (InterruptedException e) {
			;
		}

		GameScene2.selected = ConnectionWatcher.retryCount;
		Game.resetScreen();
		// The connection is opened before the login packet is sent on the same sender instance.
		PacketSender.getInstance().connect();
		PacketSender.getInstance().sendLogin(this.username, this.password, GameMidlet.appVersion);
		boolean enabled = false;
		GameScene.autoAttackRequested = enabled;
	}

    // Not called; returns 1..5 unchanged and 0 for anything else.
    private static int constantFor(int value) {
        switch(value) {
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
