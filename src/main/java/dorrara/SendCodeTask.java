/*
 * When run, sends the chat list's selected entry as a one-byte code in a message of type -63, then
 * closes the display and clears the list.
 */
package dorrara;

public final class SendCodeTask implements Action {
   private ChatPanel holder;

   public SendCodeTask(ChatPanel holder) {
      this.holder = holder;
   }

   public final void run() {
      ChatPanel panel;
      // send the selected entry as a numeric code
      if((panel = this.holder).list.cursor >= 0 && panel.list.cursor < panel.list.entries.size()) {
         int code = Integer.parseInt((String)panel.list.entries.elementAt(panel.list.cursor));
         NetworkSender sender = NetworkSender.getInstance();
         byte value = (byte)code;
         Message message = new Message((byte)-63);
         try {
            message.writer().writeByte(value);
         } catch (Exception e) {
            e.printStackTrace();
         }
         sender.connection.send(message);
      }

      // Closing and clearing happen even when nothing was sent.
      Game3.display.close();
      this.holder.list.cursor = (byte)0;
      this.holder.list.entries.removeAllElements();
   }

   private static int pickConstant(int a) {
      switch(a) {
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
