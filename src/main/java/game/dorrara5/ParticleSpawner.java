/*
 * Each execute adds one ValueRecord to the board's listA, using the emitter's kind and with level
 * set to the emitter's index, but only while listA holds fewer than five entries.
 */
package game.dorrara5;

public final class ParticleSpawner implements Action {
   private Board world;
   private final ItemRecord emitter;

   public ParticleSpawner(Board world, ItemRecord emitter) {
      this.world = world;
      this.emitter = emitter;
   }

   public final void execute() {
      if (this.world.listA.size() < 5) {
         this.emitter.count -= 1;
         // The emitter leaves activeTasks once its count reaches zero or below, yet the drop for
         // that call is still added, so a count of 1 yields one final drop.
         if (this.emitter.count <= 0) {
            this.world.activeTasks.removeElement(this.emitter);
         }

         ValueRecord drop;
         (drop = new ValueRecord(this.emitter.kind)).level = this.emitter.index;
         this.world.listA.addElement(drop);
      }

   }

   private static int mapIndexToConstant(int index) {
      switch(index) {
         case 0:
         default:
            return 0;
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
   }
}
