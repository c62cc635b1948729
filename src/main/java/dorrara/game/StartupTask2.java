/*
 * Menu action that sends one triple of shorts chosen by index, resets the spark trail and session
 * slots, and sets the screen label to the matching string.
 */
package dorrara.game;

public final class StartupTask2 implements MenuAction {

  private final short[] shorts;
  private final int index;
  private final String[] strings;

  public StartupTask2(GameScreen2 screen, short[] shorts, int index, String[] strings) {
    this.shorts = shorts;
    this.index = index;
    this.strings = strings;
  }

  public final void perform() {
    // shorts holds triples: index i uses entries 3i, 3i+1 and 3i+2, e.g. index 2 sends shorts[6],
    // shorts[7] and shorts[8], so shorts needs at least 3i+3 entries and strings at least i+1.
    short first = shorts[index * (303 - 185 ^ 0x75) + (517 - 442 ^ 0x4a)];
    short second = shorts[index * (670 - 308 ^ 0x169) + (466 - 464)];
    PacketSender.getInstance()
        .sendTriShort(shorts[index * (0x3e5 ^ 0x3e6)], first, second);
    SparkTrail.getInstance().reset();
    GameResources.resetSessions();
    GameScreen2.label = strings[index];
  }

  private static int mapIndex(int value) {
    switch (value) {
      case 1: return 353 - 275 ^ 0x4F;
      case 2: return 822 - 820;
      case 3: return 227 - 112 ^ 0x70;
      case 4: return 416 - 97 ^ 0x13B;
      case 5: return 654 - 207 ^ 0x1BA;
      default: return 217 - 159 ^ 0x3A;
    }
  }
}
