package game.dorrara5;

public final class PacketSender implements Action {
     private GameWorld channel;

     /**
      * Construct sender bound to a GameWorld.
      * @param channel owning GameWorld
      */
    public PacketSender(GameWorld channel) {
          this.channel = channel;
     }

    /**
     * Sends a one-byte buffer holding 7 through GameWorld.
     */
    public final void execute() {
          byte[] buffer = new byte[571 - 337 ^ 0x000000eb];
          buffer[77 - 77] = (byte) (292 - 281 ^ 0x0c);
          GameWorld.sendBytes(137 - 137, (0x1a7 ^ 0x1a6) != 0, buffer);
     }

    /**
     * Returns the value itself for 1 to 5.
     * @param value input value
     * @return the value for 1..5, 0 otherwise
     */
    private static int mapCode(int value) {
          switch (value) {
          case 1:
               return 515 - 44 ^ 0x000001d6;
          case 2:
               return 785 - 359 ^ 0x000001a8;
          case 3:
               return 0x2b1 ^ 0x2b2;
          case 4:
               return 658 - 654;
          case 5:
               return 447 - 246 ^ 0x000000cc;
          default:
               return 0x1f1 ^ 0x1f1;
          }
     }
}
