/*
 * Redisplays the shared Game2 display when run; the constructor argument is not kept.
 */
package game.dorrara3;

public final class FlushCommand3 implements Action
{
	public FlushCommand3(final GameScreen3 level) {
	}
	
	public final void run() {
		Game2.display.show();
	}
}
