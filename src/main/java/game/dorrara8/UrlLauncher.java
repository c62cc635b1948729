/*
 * Action that asks the platform to open the stored URL, waits half a second and then ends the
 * MIDlet. The handler passed in is not kept.
 */
package game.dorrara8;

import j.game.GameMidlet;

public final class UrlLauncher implements Action {
  private final String url;
  public UrlLauncher(PacketHandler handler, String url) {
    this.url = url;
  }
  
  public final void run4() {
    try {
      GameMidlet.instance.platformRequest(this.url);
      Thread.sleep(500L);
    } catch (Exception error) {
    }
    // This runs after the try, so the MIDlet exits even if the request or the sleep throws.
    GameMidlet.instance.notifyDestroyed();
  }
}
