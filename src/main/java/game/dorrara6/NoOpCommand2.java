/*
 * An Action whose constructor ignores the MenuScreen3 it is given and whose run2 does nothing, for
 * use where an Action is required but no effect is wanted.
 */
package game.dorrara6;

// ============================================================================
// NoOpCommand2 - Command rỗng (không làm gì)
// ============================================================================
public final class NoOpCommand2 implements Action {
    
    public NoOpCommand2(MenuScreen3 target) { }
    
    public final void run2() { }

	private static int mapCode(int code) {
		switch (code) { case 1: return 1; case 2: return 2; case 3: return 3; case 4: return 4; case 5: return 5; default: return 0; }
	}
}
