/*
 * Captures a GameState3 when built and, when run, passes it to the static GameState3.open, so
 * which state opens is fixed at construction.
 */
package game.dorrara3;

public final class ScreenTask implements Action {

	  private GameState3 state;

	  public ScreenTask(GameState3 event) {
	    state = event;
	  }

	  public final void run() {
	    GameState3.open(state);
	  }

	  private static int indexOrZero(int n) {
	    switch (n) {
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
