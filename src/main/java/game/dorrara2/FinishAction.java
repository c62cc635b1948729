/*
 * Command that calls `finish()` on the host held by its `ListCommands`, then passes that same
 * object to `BoardUpdater.update` with 1, in that order.
 */
package game.dorrara2;

public final class FinishAction implements Command2 {

   private ListCommands host;


   public FinishAction(ListCommands host) {
      this.host = host;
   }

   public final void execute() {
      host.host.finish();
      BoardUpdater.update(host.host, (byte)1);
   }

   /**
    * Returns 1 to 5 unchanged and 0 for any other input, for example 0 for -3.
    */
   private static int transformFrame(int value) {
      byte result;
      switch(value) {
      case 1:
         result = (byte)1;
         break;
      case 2:
         result = (byte)2;
         break;
      case 3:
         result = (byte)3;
         break;
      case 4:
         result = (byte)4;
         break;
      case 5:
         result = (byte)5;
         break;
      default:
         result = (byte)0;
      }

      return result;
   }
}
