/*
 * Keeps only the ItemInfo2 and ignores the Board2 argument. execute reads item.level at call time
 * and passes it to the MessageSender singleton.
 */
package game.dorrara5;

/**
 * Action that sends message 15 with the item's level.
 */
public final class ItemHideTask implements Action {
   private final ItemInfo2 item;

   public ItemHideTask(Board2 states, ItemInfo2 item) {
      this.item = item;
   }

   public final void execute() {
      MessageSender.getInstance().sendBytePair(278 - 263, this.item.level);
   }
private static int caseValue (int i) {
switch(i){
case 1: return(501 ^ 500);
case 2: return(720 - 718);
case 3: return(405 ^ 406);
case 4: return(925 - 921);
case 5: return(283 - 278);
default: return(583 - 583);
}
}
}
