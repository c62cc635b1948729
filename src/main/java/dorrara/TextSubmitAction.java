/*
 * Sends the text field's contents to the server and appends them to the owning scroll panel. It
 * then closes the input and resets that panel's scroll and mode.
 */
package dorrara;

public final class TextSubmitAction implements Action {

   public TextSubmitAction(ListenerTask listener) {
      this.listener = listener;
   }

   public final void run5() {
      String text = Game.textInput.field.getText();
      // An empty field leaves everything untouched, so the input stays open.
      if(!text.equals("")) {
         PacketSender.getInstance().sendUTFAlt(text);
         ScrollTextPanel.addText(this.listener.listener.owner, text);
         Game.closeInput();
         // The panel goes back to the top and mode 1 after the new text is added.
         this.listener.listener.owner.scrollY = 0;
         this.listener.listener.owner.mode = 1;
      }

   }

   private static int caseToValue(int value) {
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

   private ListenerTask listener;
}
