/*
 * An Action that keeps the Screen given at construction and, each time it executes, hands that
 * same screen to the static Screen.close.
 */
package game.dorrara;

public final class CloseAction3 implements Action {
    private Screen screen;
    
    public CloseAction3(final Screen screen) {
        this.screen = screen;
    }
    
    public final void execute() {
        Screen.close(this.screen);
    }
    
    private static int selectValue(int index) {
    	switch(index) {
    		case 1: { return 1; }
    		case 2: { return 2; }
    		case 3: { return 3; }
    		case 4: { return 4; }
    		case 5: { return 5; }
    	}
    	return 0;
    }
}
