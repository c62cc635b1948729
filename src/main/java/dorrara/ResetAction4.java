/*
 * An action whose run only closes the current dialog. The confirm action passed to the constructor
 * is neither stored nor used.
 */
package dorrara;

public final class ResetAction4
   implements Action
{
   public ResetAction4(ConfirmAction2 confirm)
   {
   }   
   
   public final void run5()
   {
      Game.closeDialog();
   }
   
   private static int stateCode( int code )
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
