/*
 * An Action that, when performed, passes the ScrollMenu it was built with to
 * ScrollMenu.activateItem.
 */
package game.dorrara3;

public final class BackCommandListener implements Action
{
   private ScrollMenu menu;

   public BackCommandListener(ScrollMenu menu)
   {
      this.menu = menu;
   }

   public final void perform()
   {
      ScrollMenu.activateItem(menu);
   }

   /**
    * Returns 1 to 5 unchanged and 0 for any other value, such as 6 or -2.
    */
   private static int indexOrZero(int value)
   {
      switch(value)
      {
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
