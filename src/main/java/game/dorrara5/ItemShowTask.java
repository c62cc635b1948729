/*
 * Keeps only the ItemInfo2 and ignores the Board2 argument. execute reads item.level at call time
 * and passes it to the MessageSender singleton.
 */
package game.dorrara5;

/**
 * Action that sends message 13 with the item's level.
 */
public final class ItemShowTask implements Action {
   private final ItemInfo2 item;

   public ItemShowTask(Board2 states, ItemInfo2 item) {
      this.item = item;
   }

   public final void execute() {
      MessageSender.getInstance().sendBytePair(168 - 155, this.item.level);
   }
private static int caseValue (int i) {
switch(i){
case 1: return(888 - 887);
case 2: return(472 - 470);
case 3: return(664 - 482 ^ 181);
case 4: return(262 - 208 ^ 50);
case 5: return(812 ^ 809);
default: return(210 ^ 210);
}
}
}
