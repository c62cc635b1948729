package game.dorrara5;

/**
 * Applies the stored value to an entry of the current attack mode's tile row, then saves.
 */
public final class ElementTask implements Action {
   private final int offset;
   private final int value;

   public ElementTask(PageMenuBuilder builder, int offset, int value) {
      this.offset = offset;
      this.value = value;
   }

   public final void execute() {
    // The row index is 3 + offset, so offset 0 touches entry 3. The game is saved after every
    // change.
    GameCanvas.tiles[GameWorld.attackMode][(622 - 453 ^ 170) + this.offset].setIndex(this.value);
      RecordIO.saveGame();
   }
private static int caseValue (int i) {
switch(i){
case 1: return(46 - 45);
case 2: return(567 - 565);
case 3: return(480 - 413 ^ 64);
case 4: return(147 ^ 151);
case 5: return(700 - 695);
default: return(203 - 203);
}
}
}
