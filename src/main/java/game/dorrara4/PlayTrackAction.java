package game.dorrara4;

// Action that applies a value to a grid cell of the current direction and saves the inventory.
public final class PlayTrackAction implements Action {

   private final int channel;
   private final int trackId;

   public PlayTrackAction(LevelMenuBuilder builder, int channel, int trackId) {
      this.channel = channel;
      this.trackId = trackId;
   }

   public final void run() {
      // Column is 3 + channel (622 - 453 = 169, and 169 ^ 170 = 3), so channel 0 maps to column 3.
      WalkingCharacter.grid[GameWorld.attackDirection][(622 - 453 ^ 170) + this.channel].apply(this.trackId);
      // Saves only after the value has been applied to the cell.
      RecordStoreUtil.saveInventory();
   }

}
