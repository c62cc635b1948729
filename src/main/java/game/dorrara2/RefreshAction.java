/*
 * Command that reloads the list inside the target `Board`'s panel, then calls `Game.update()`, so
 * the update runs after the list contents change.
 */
package game.dorrara2;

public final class RefreshAction implements Command2 {

   private Board target;


   public RefreshAction(Board target) {
      this.target = target;
   }

   public final void execute() {
      target.panel.list.reload();
      Game.update();
   }

   /**
    * Maps 1 to 5 to themselves and everything else to 0.
    */
   private static int transformMode(int value) {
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
