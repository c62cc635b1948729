/*
 * Command that sends one triple of shorts to the server, shows the orbit effect, resets game
 * assets and sets the world title to the text at the same index.
 */
package game.dorrara7;

public final class ShowTextAction implements Command2 {
  private final short[] data;
  private final int index;
  private final String[] texts;

  public ShowTextAction(GameWorld world, short[] data, int index, String[] texts) {
    this.data = data;
    this.index = index;
    this.texts = texts;
  }

  public final void run3() {
    // data holds three shorts per index, so index 2 sends data[6], data[7] and data[8].
    short second = this.data[this.index * 3 + 1];
    short third = this.data[this.index * 3 + 2];
    ServerSender.getInstance().sendThreeShorts(this.data[this.index * 3], second, third);
    OrbitEffect.getInstance().show();
    GameAssets.resetAll();
    GameWorld.title = this.texts[this.index];
  }

  private static int codeOrZero(int code) {
    switch(code) {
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
