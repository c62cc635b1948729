/*
 * A command that sends the slot's subId to the server as a short through the ServerSender
 * singleton.
 */
package game.dorrara7;

public final class ResourceAction implements Command2 {
   private final ItemSlot resource;

   public ResourceAction(GameContext context, ItemSlot resource) {
      this.resource = resource;
   }

   public final void run3() {
      ServerSender.getInstance().sendShort((int)this.resource.subId);
   }

   private static int lookupCode(int value) {
      switch(value) {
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
