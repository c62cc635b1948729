/*
 * Action that sends a one-byte packet through GameScreen.sendPacket when run.
 */
package dorrara;

public final class RecordWriteTask implements Action
{
  private GameScreen screen;

  public RecordWriteTask(GameScreen screen)
  {
    this.screen = screen;
  }

  public final void run5()  { byte[] payload = new byte[1];
    // 17^22 is 7, the single payload byte.
    payload[(0x3e ^ 0x3e)] = ((byte)(17 ^ 22));
    // The flag reduces to 386^475^390^273 = 206, nonzero, so true is passed.
    GameScreen.sendPacket(0, ((0x2 | 0x182) ^ 475 ^ (0x80 | 0x186) ^ 273) != 0, payload); return; }

  private static int constantFor(int v) {
    switch (v) {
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
