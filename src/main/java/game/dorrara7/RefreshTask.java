/*
 * Runs Game3.refresh each time run3 is called; the constructor keeps nothing from its dialog
 * argument.
 */
package game.dorrara7;

public final class RefreshTask implements Command2
{
  public RefreshTask(ConfirmDialogAction dialog) {}

  public final void run3()
  {
    Game3.refresh();
  }
  private static int decodeSlot(int value) { int i = value;
  switch (i) { case 1:
    return 0x114 ^ 0x115;
  case 2:
    return 458 - 456;
  case 3:
    return 445 - 350 ^ 0x5c;
  case 4:
    return 0x27c ^ 0x278;
  case 5:
    return 0x353 ^ 0x356;
  }
  return 160 - 95 ^ 0x41; }
}
