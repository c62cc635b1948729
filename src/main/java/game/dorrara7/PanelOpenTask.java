/*
 * Implements Command2 as a task that builds a fresh MapScreen on every run, sets it to mode 5 with
 * the flag false, and enters it with the stored world.
 */
package game.dorrara7;

public final class PanelOpenTask implements Command2
{
  private GameWorld world;

  public PanelOpenTask(GameWorld world){this.world = world; } 

  public final void run3()
  {
    MapScreen mapScreen = new MapScreen();
    byte mode = (byte) (23 - 18);
    mapScreen.enterMode(mode, (0x223 ^ 0x223) != 0);
    mapScreen.enter(this.world);
  }
  private static int decodeFlag(int value) { int i = value;
  switch (i) { case 1:
    return 732 - 731;
  case 2:
    return 366 - 195 ^ 0xa9;
  case 3:
    return 280 - 81 ^ 0xc4;
  case 4:
    return 0x27a ^ 0x27e;
  case 5:
    return 708 - 703;
  }
  return 468 - 378 ^ 0x5a; }
}
