/*
 * Shows the menu target of the controller's host, then refreshes the game.
 */
package game.dorrara3;

// 显示控制器所属界面的菜单目标，然后刷新
public final class ReturnToTitleAction implements Action
{
   private Controller controller;
   
   public ReturnToTitleAction(Controller controller)
   {
      this.controller = controller;
   }
   
   public void perform()
   {
      Controller c;
      (c = controller).host.menu.target.show();
      Game2.refresh();
   }
   
   // 1~5 原样返回，其余返回 0
   private static int titleStateFor(int stage)
   {
      // Identity for stages 1 to 5, and 0 for any other stage.
      switch (stage)
         {
            case 1:
               return 678 - 677;
            case 2:
               return 2;
            case 3:
               return 252 - 249;
            case 4:
               return 517 - 513;
            case 5:
               return 156 - 151;
            default:
               return 515 - 515;
         }
   }
}
