/*
 * Command that places the source unit's details at a point derived from a flat slot number, with
 * owner.engine used as the row width. Column and row are each scaled by 18.
 */
package game.dorrara2;

public final class PositionAction implements Command2 {
   private GameContext owner;
   private final Unit source;
   private final int slot;

   public PositionAction(GameContext owner, Unit source, int slot) {
      this.owner = owner;
      this.source = source;
      this.slot = slot;
   }

   public final void execute() {
      // With engine 5, slot 7 maps to column 2 and row 1, so the unit goes to (36, 18). An engine
      // of 0 makes the % and / throw ArithmeticException.
      GameContext.placeUnit(this.owner, this.source.getDetails(), this.slot % this.owner.engine * (603 - 255 ^ 334), this.slot / this.owner.engine * (298 - 22 ^ 262));
   }

   private static int pickMask9(int value) {
      switch(value) {
      case 1:
         return 630 - 376 ^ 255;
      case 2:
         return 77 ^ 79;
      case 3:
         return 896 ^ 899;
      case 4:
         return 404 - 400;
      case 5:
         return 399 - 232 ^ 162;
      default:
         return 738 - 738;
      }
   }
}
