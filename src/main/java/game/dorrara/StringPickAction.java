/*
 * Sends a chosen option to the battle view, starts a trail effect toward the owner's attack range,
 * resets the asset cache and shows the option's name as the scene caption.
 */
package game.dorrara;

public final class StringPickAction implements Action {
   private GameScene owner;
   private final int value;
   private final short[] values;
   private final int index;
   private final String[] names;

   public StringPickAction(GameScene owner, int value, short[] values, int index, String[] names) {
      this.owner = owner;
      this.value = value;
      this.values = values;
      this.index = index;
      this.names = names;
   }

   public final void perform() {
      // values holds three shorts per entry and only the first is sent, so index 2 sends
      // values[6]. The cast keeps only the low 8 bits of value.
      this.owner.battleView.sendSelection((byte)this.value, this.values[this.index * 3]);
      TrailEffect.getInstance().onShow();
      TrailEffect.getInstance().setTarget(this.owner.attackRange, 0, 0);
      AssetCache.resetAll();
      // names is indexed per entry, not per triple, so names[index] pairs with values[index * 3].
      GameScene.caption = this.names[this.index];
   }

   private static int normalizeIndex(int i) {
      switch (i) {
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
