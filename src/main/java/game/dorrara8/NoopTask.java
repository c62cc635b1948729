/*
 * An Action whose constructor ignores its MapScreen argument and whose run4 does nothing; the
 * private mapCode returns 1..5 unchanged and 0 otherwise.
 */
package game.dorrara8;

public final class NoopTask implements Action
{
   public NoopTask(MapScreen mapScreen) 
   {
   }

   public final void run4() 
   {
   }
   
   private static int mapCode(int id)
   {
      switch (id)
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
      }
      
      return 0;
   }
}
