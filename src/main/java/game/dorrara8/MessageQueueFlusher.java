/*
 * Sends the chosen list entry as a one-byte packet with code -63, then closes the display and
 * empties the list.
 */
package game.dorrara8;

public final class MessageQueueFlusher implements Action {
   private ConfirmAction3 queueHolder;

   public MessageQueueFlusher(ConfirmAction3 queueHolder) {
      this.queueHolder = queueHolder;
   }

   public final void run4() {
      TextListScreen list = this.queueHolder.target;

      // A selection out of range sends nothing, but the list is still closed and cleared below.
      if (list.selected >= 0 && list.selected < list.items.size()) {
         String value = (String)list.items.elementAt(list.selected);
         // The entry text must parse as an integer, and values beyond a byte wrap. A parse failure
         // escapes run4 because only the write is guarded.
         byte choice = (byte)Integer.parseInt(value);
         PacketSender sender = PacketSender.getInstance();
         PacketBuffer packet = new PacketBuffer((byte)-63);

         try {
            packet.getDataOutput().writeByte(choice);
         } catch (Exception e) {
            e.printStackTrace();
         }

         sender.connection.sendPacket(packet);
      }

      // Runs whether or not a packet went out, leaving selection 0 and no items.
      Game3.display.close();
      this.queueHolder.target.selected = (byte)0;
      this.queueHolder.target.items.removeAllElements();
   }

private static int selectMaskD(int seed) { switch (seed) { case 1: return 1; case 2: return 2; case 3: return 3; case 4: return 4; case 5: return 5; default: return 0; } }
}
