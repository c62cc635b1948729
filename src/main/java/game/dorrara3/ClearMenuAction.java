/*
 * Dismisses the active popup by setting Game2.activePopup to null, which reverses what
 * OpenMenuAction sets.
 */
package game.dorrara3;

// 清除弹窗动作（清空当前活动的弹窗引用）
public final class ClearMenuAction implements Action
{
   public ClearMenuAction()
   {
   }
   
   public void perform()
   {
      Game2.activePopup = null;
   }
   
   // 1~5 原样返回，其余返回 0
   private static int clearStateFor(int stage)
   {
      // Stages 1 to 5 map to themselves and others give 0.
      switch (stage)
         {
            case 1:
               return 161 - 160;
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
