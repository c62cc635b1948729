/*
 * Action that ends the application: run4 calls notifyDestroyed on the shared GameMidlet instance.
 * The scene passed to the constructor is not kept.
 */
package game.dorrara8;

import j.game.GameMidlet;

public final class ExitTask implements Action {
  public ExitTask(ScrollMenuScene s) {
  }

  @Override
  public final void run4() {
      GameMidlet.instance.notifyDestroyed();
  }

  private static int mapIndex(int value) {
    switch (value) {
       case 1 :  return 1;
        case 2: return 2;
        case 3: return 3;
        case 4: return 4;
        case 5: return 5;
        default: return 0;
    }
  }
}
