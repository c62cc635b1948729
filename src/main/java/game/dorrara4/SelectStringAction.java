/*
 * Sends the chosen option to the server, then restarts visual state.
 */
package game.dorrara4;

public final class SelectStringAction implements Action {
   private GameWorld world;
   private final int type;
   private final short[] ids;
   private final int index;
   private final String[] labels;

   public SelectStringAction(GameWorld world, int type, short[] ids, int index, String[] labels) {
      this.world = world;
      this.type = type;
      this.ids = ids;
      this.index = index;
      this.labels = labels;
   }

   public final void execute() {
      // ids is read at index times 3 (0x199 ^ 0x19a), so index 2 reads ids[6]. labels is read at
      // plain index.
      this.world.mapRenderer.sendSelection((byte)this.type, this.ids[this.index * (0x199 ^ 0x19a)]);
      ParticleEmitter.getInstance().activate();
      // The particle emitter is turned on and aimed at the world's ammo at offset (0, 0).
      ParticleEmitter.getInstance().setTarget(this.world.ammo, 914 - 914, 501 - 501);
      Resources.resetAll();
      // The chosen label is stored in a static field after the resources are reset.
      GameWorld.label = this.labels[this.index];
   }

   // Returns 1 to 5 unchanged and 0 for anything else; not called.
   private static int indexFor(int value) {
      switch(value) {
      case 1:
         return 76 - 75;
      case 2:
         return 450 - 379 ^ 0x45;
      case 3:
         return 190 - 187;
      case 4:
         return 761 - 479 ^ 0x11e;
      case 5:
         return 0x18b ^ 0x18e;
      default:
         return 157 - 31 ^ 0x7e;
      }
   }
}
