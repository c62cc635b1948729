/*
 * Action that opens the URL given at construction through GameMidlet.openUrl when run; the command
 * argument is not kept.
 */
package game.dorrara8;

import j.game.GameMidlet;

public final class UrlOpenTask implements Action {
  private final String url;

  public UrlOpenTask(ConfirmedCommand act, String s) {
    this.url = s;
  }

  public final void run4() {
    GameMidlet.openUrl(this.url);
  }

  private static int mapIndex(int value) {
    switch (value) {
       case 1 : return 1;
        case 2: return 2;
        case 3: return 3;
        case 4: return 4;
        case 5: return 5;
        default: return 0;
    }
  }
}
