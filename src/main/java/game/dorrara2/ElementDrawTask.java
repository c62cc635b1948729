/*
 * Command that draws one entry of map.elements in a grid. The column is index modulo engine and
 * the row is index divided by engine, each times screenHeight; with engine 4, index 6 and
 * screenHeight 20 it draws at x 40, y 20. A Unit is drawn from its summary, and anything else is
 * cast to Position.
 */
package game.dorrara2;

public final class ElementDrawTask implements Command2 {
   private GameContext map;
   private final int elementIndex;

   public ElementDrawTask(GameContext map, int index) {
      this.map = map;
      this.elementIndex = index;
   }

   public final void execute() {
      if(this.map.elements.elementAt(this.elementIndex) instanceof Unit) {
         GameContext.drawSummary(this.map, 
            ((Unit)this.map.elements.elementAt(this.elementIndex)).getSummary(), 
            this.elementIndex % this.map.engine * this.map.screenHeight, 
            this.elementIndex / this.map.engine * this.map.screenHeight);
      } else {
         this.map.drawPosition((Position)this.map.elements.elementAt(this.elementIndex), 
            this.elementIndex % this.map.engine * this.map.screenHeight, 
            this.elementIndex / this.map.engine * this.map.screenHeight);
      }
   }

   /**
    * Maps 1 to 5 to themselves and everything else to 0.
    */
   private static int normalizeCode(int code) {
      switch(code) {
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
