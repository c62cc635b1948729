/*
 * Forwards to the stored GameState3 by calling begin; the state must be non-null when perform
 * runs.
 */
package game.dorrara3;

// 开始动作（调用 GameState3 的 begin）
public final class StartAction implements Action
{
   private GameState3 state;
   
   public StartAction(GameState3 state)
   {
      this.state = state;
   }
   
   public void perform()
   {
      state.begin();
   }
   
   // 1~5 原样返回，其余返回 0
   private static int startStateFor(int stage)
   {
      // Returns stages 1 to 5 unchanged and 0 for any other stage.
      switch (stage)
         {
            case 1:
               return 1;
            case 2:
               return 775 - 773;
            case 3:
               return 93 - 90;
            case 4:
               return 107 - 103;
            case 5:
               return 5;
            default:
               return 862 - 862;
         }
   }
}
