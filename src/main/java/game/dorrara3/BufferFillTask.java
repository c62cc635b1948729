/*
 * Sends a one-byte packet whose byte is 7 through GameScreen.sendPacket, passing 0 and true as the
 * other arguments.
 */
package game.dorrara3;

// 缓冲区填充任务（填充命令缓冲区并发包）
public final class BufferFillTask implements Action
{
   private GameScreen screen;
   
   public BufferFillTask(GameScreen screen)
   {
      this.screen = screen;
   }
   
   public void perform()
   {
      byte[] data = new byte[1];
      data[ 0] = 7;
      GameScreen.sendPacket(0, true, data);
   }
   
   // 1~5 原样返回，其余返回 0
   private static int bufferSizeFor(int stage)
   {
      // Returns 1 to 5 unchanged and 0 for any other stage.
      switch (stage)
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
               return 85 - 85;
         }
   }
}
