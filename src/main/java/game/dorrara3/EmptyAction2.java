package game.dorrara3;

/**
 * An Action whose onAction does nothing; the TabbedMenu passed to the constructor is not stored.
 */
public final class EmptyAction2 implements Action
{

  public EmptyAction2(TabbedMenu tabbedmenu)
  {
  }

  public final void onAction()
  {
  }

  private static int decodeSwitch(int code)
  {
    // Returns 1 through 5 as given and 0 otherwise.
    switch(code)
    {
    case 1: // '\001'
      return 366 - 365;

    case 2: // '\002'
      return 0x6a ^ 0x68;

    case 3: // '\003'
      return 355 - 352;

    case 5: // '\005'
      return 0x2fe ^ 0x2fb;

    case 4: // '\004'
      return 628 - 481 ^ 0x97;
    }
    return 584 - 326 ^ 0x102;
  }
}
