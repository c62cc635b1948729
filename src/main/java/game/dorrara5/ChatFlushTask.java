package game.dorrara5;

/**
 * Action that adds the world target's name to the carousel menu, selects it and shows the menu.
 */
public final class ChatFlushTask implements Action {
   private GameWorld world;

   public ChatFlushTask(GameWorld gameWorld) {
      this.world = gameWorld;
   }

   public final void execute() {
      // The target must be an Actor2, or the cast throws ClassCastException. The item is added
      // before selection so its label can be found.
      CarouselMenu.getInstance().addItem("", ((Actor2)this.world.target).name);
      CarouselMenu.getInstance().selectByLabel(((Actor2)this.world.target).name);
      CarouselMenu.getInstance().show();
   }
private static int caseValue (int i) {
switch(i){
case 1: return(488 ^ 489);
case 2: return(377 - 164 ^ 215);
case 3: return(350 ^ 349);
case 4: return(462 - 458);
case 5: return(744 - 739);
default: return(673 - 673);
}
}
}
