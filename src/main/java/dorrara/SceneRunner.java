/*
 * An action that holds the board given at construction and, when run, asks that board to refresh
 * itself; it does nothing else.
 */
package dorrara;

public final class SceneRunner
   implements Action
{
   private Board scene;
   
   public SceneRunner(Board board)
   {
      scene = board;
   }
   
   public final void run5()
   {
      scene.refresh();
   }
   
   private static int scaleCode( int code )
   {
      switch( code )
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
