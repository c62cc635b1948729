package game.dorrara5;

/**
 * Action that sends the current menu's selected id together with the action's id, then refreshes.
 */
public final class ProfileSyncTask implements Action {
   private ItemInfoAction action;

   public ProfileSyncTask(ItemInfoAction action) {
      this.action = action;
   }

   public final void execute() {
      ItemInfoAction current;
      // The menu's selected id goes first and the action list's id second. The refresh runs only
      // after the send call returns.
      MessageSender.getInstance().sendTwoByteCommand((int) Game.display.player.selectedId, (current = this.action).list.cursor);
      Game.closeDialog();
   }
private static int caseValue (int i) {
switch(i){
case 1: return(901 - 900);
case 2: return(394 - 9 ^ 387);
case 3: return(569 - 278 ^ 288);
case 4: return(872 - 868);
case 5: return(0x18 ^ 29);
default: return(713 - 469 ^ 244);
}
}
}
