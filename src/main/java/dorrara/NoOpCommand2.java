/*
 * Action whose run5 does nothing; the constructor ignores its GameMenuScreen argument, so any
 * screen, null included, can be passed.
 */
package dorrara;

public final class NoOpCommand2 implements Action {
   public NoOpCommand2(GameMenuScreen screen) {
   }

   public void run5() {
   }

   // Returns the argument for 1..5 and 0 for anything else.
   private static int constantFor(int value) {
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
