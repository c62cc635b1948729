/*
 * Looks up the display's active item by Game2.display.itemType. If one is found, the battle
 * listener is notified with its uid and the value 1; otherwise the board menu's target is shown.
 * Game2.refresh runs last in both cases.
 */
package game.dorrara3;

// 找到当前选中的 Actor 时通知监听器，否则显示菜单目标，最后刷新
public final class ResumeGameAction implements Action
{
   private Board board;
   
   public ResumeGameAction(Board board)
   {
      this.board = board;
   }
   
   public void perform()
   {
      Actor actor;
      // The result is cast to Actor, so a found object of another type would throw
      // ClassCastException.
      if ((actor = (Actor)Game2.display.findActiveById(Game2.display.itemType)) != null)
         {
            Game2.display.battleListener.notify(actor.uid, (byte)(357 - 356));
         } else {
                     board.menu.target.show();
               }
      Game2.refresh();
   }
   
   // 1~5 原样返回，其余返回 0
   private static int resumeStateFor(int stage)
   {
      switch (stage)
         {
            case 1:
               return 89 - 88;
            case 2:
               return 2;
            case 3:
               return 798 - 795;
            case 4:
               return 383 - 379;
            case 5:
               return 639 - 634;
            default:
               return 531 - 531;
         }
   }
}
