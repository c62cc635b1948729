/*
 * An Action whose run5 scrolls its ScrollMenu2 down; lookupIndex maps 1 through 5 to themselves
 * and anything else to 0.
 */
package dorrara;

public final class CloseHandler implements Action {
  
  private ScrollMenu2 screen;
  
  public CloseHandler(ScrollMenu2 screen) {
    this.screen = screen;
  }
  
  public final void run5() {
    screen.scrollDown();
  }
  
  private static int lookupIndex(int g) {
    switch (g) {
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
