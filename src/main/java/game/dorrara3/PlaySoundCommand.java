/*
 * Sends its stored soundId with byte 1 and flag true through PacketSender2.sendOptionalBool, then
 * clears held keys. Only soundId is kept from the constructor; the screen is dropped.
 */
package game.dorrara3;

public final class PlaySoundCommand implements Action {
   private final short soundId;

   public PlaySoundCommand(OptionScreen screen, short soundId) {
      this.soundId = soundId;
   }

   public final void run() {
      PacketSender2.getInstance().sendOptionalBool(this.soundId, (byte)1, true);
      Game2.clearKeys();
   }

   /**
    * Maps 1 through 5 to themselves and everything else to 0, so 5 gives 5.
    */
   private static int codeForCase(int value) {
      switch(value) {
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
