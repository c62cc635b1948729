/*
 * An Action with no effect: the constructor ignores its MapScreen and run2 is empty. The private
 * helper returns codes 1 to 5 unchanged and 0 for any other code.
 */
package game.dorrara6;

public final class EmptyTask implements Action {

    public EmptyTask(MapScreen target) {
    }

    public final void run2() {
    }

	private static int codeToValue(int inputCode) {
	    int result = 0;
	    switch(inputCode)
	    {
	      case 1:
	          result = 1;
	          break;
	      case 2:
	          result = 2;
	          break;
	      case 3:
	          result = 3;
	          break;
	      case 4:
	          result = 4;
	          break;
	      case 5:
	          result = 5;
	          break;
	      default:
	          result = 0;
	    }
	    return result;
	}
}
