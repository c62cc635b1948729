/*
 * Answers a waiting script: perform sends 0 with the script's id and answer through the shared
 * PacketSender, clears the script's waiting flag, then closes the menu.
 */
package game.dorrara6;

public final class RecordSaveAction implements Action {
   private MessageScript script;

   public final void perform() {
      PacketSender.getInstance().sendScriptAnswer(0, this.script.scriptId, this.script.answer);
      this.script.waiting = false;
      Game.closeMenu();
   }

   private static int indexOrZero(int i) {
      switch(i) {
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

   public RecordSaveAction(MessageScript script) {
      this.script = script;
   }
}
