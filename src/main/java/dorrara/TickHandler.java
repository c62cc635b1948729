/*
 * Action that first re-reads the scores of its MenuScreen3 and then re-enters Game3.display, in
 * that order.
 */
package dorrara;

public final class TickHandler implements Action {
    private MenuScreen3 screen;

    public TickHandler(MenuScreen3 screen) {
       this.screen = screen;
    }

    public final void run5() {
       this.screen.readScores();
       Game3.display.onEnter();
    }

    private static int lookup(int value) {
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
       default:
          return 0;
       }
    }
 }
