/*
 * Forwards run2 to scrollDown on the ScrollList given at construction.
 */
package game.dorrara6;

public final class ScrollDownAction implements Action
  {
  private ScrollList list;

  public ScrollDownAction(ScrollList list)
    {
    this.list = list;
    }

  public final void run2()
    {
    this.list.scrollDown();
    }

  private static int lookupOffset(int x) {
    switch(x) {
	case 1: return 1;
	case 2: return 2;
	case 3: return 3;
	case 4: return 4;
	case 5: return 5;
	default: return 0;
    }
  }
  }
