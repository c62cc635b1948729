/*
 * Holds one command's id, type byte and text, and when chosen closes every open menu before
 * sending those three values plus a trailing 1 through the shared PacketSender.
 */
package dorrara.game;

public final class CommandAction implements MenuAction {
   private final int data1;
   private final byte data2;
   private final String data3;

   public CommandAction(CommandSource source, int id, byte type, String text) {
      this.data1 = id;
      this.data2 = type;
      this.data3 = text;
   }

   /**
    * The menus are cleared before the send, so the menu is gone whatever the send call does next.
    */
   public final void perform() {
      Game.clearMenus();
      PacketSender.getInstance().sendShortByteStringInt(this.data1, this.data2, this.data3, 1);
   }

   private static int rangeOrZero(int n) {
      switch(n) {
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
