/*
 * Holds a GameWorld and three values fixed at construction. Running it forwards x, layer and y, in
 * that order, to the world's network sender in a single sendShortByteInt call.
 */
package game.dorrara5;

public final class RenderAction implements Action {
   private GameWorld canvas;
   private final int x;
   private final byte layer;
   private final int y;

   public RenderAction(GameWorld canvas, int x, byte layer, int y) {
      this.canvas = canvas;
      this.x = x;
      this.layer = layer;
      this.y = y;
   }

   /**
    * Codes 1 to 5 map to themselves and any other code maps to 0.
    */
   private static int codeForDraw(int code) {
      switch(code) {
      case 1:
         return 248 - 197 ^ 0x32;
      case 2:
         return 0x2f4 ^ 0x2f6;
      case 3:
         return 318 - 104 ^ 0xd5;
      case 4:
         return 425 - 149 ^ 0x110;
      case 5:
         return 0x155 ^ 0x150;
      default:
         return 362 - 362;
      }
   }

   public final void execute() {
      GameWorld world = this.canvas;
      // network is read from the world at execute time, so the call uses whichever sender the
      // world holds at that moment.
      world.network.sendShortByteInt(this.x, this.layer, this.y);
   }
}
