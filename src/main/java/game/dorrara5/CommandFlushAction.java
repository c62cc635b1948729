/*
 * Handles the chat panel's command selection. execute reads the list item under the cursor, parses
 * it as an integer, and sends it as a single byte in a message with opcode -63. Whether or not
 * anything was sent, it then shows the display, moves the cursor back to 0 and empties the list.
 */
package game.dorrara5;

public final class CommandFlushAction implements Action {

    private ChatPanel action;

    public CommandFlushAction(ChatPanel action) {
        this.action = action;
    }

    public final void execute() {
        ChatPanel current = this.action;
        // An out-of-range cursor, for example -1 or an empty list, skips the send and only resets.
        if (current.list.cursorIndex >= 0 && current.list.cursorIndex < current.list.items.size()) {
            // A non-numeric item makes parseInt throw here; this is outside the try block.
            int value = Integer.parseInt(
                    (String) current.list.items.elementAt(current.list.cursorIndex));
            MessageSender sender = MessageSender.getInstance();
            // Only the low 8 bits survive the cast; for example, 300 becomes 44.
            byte selected = (byte) value;
            DataBuffer message = new DataBuffer((byte) -63);

            try {
                message.getOutput().writeByte(selected);
            } catch (Exception e) {
                e.printStackTrace();
            }

            sender.connection.send(message);
        }

        // This runs after the send, so the reset never wipes the item before it is read.
        Game.display.show();
        this.action.list.cursorIndex = (byte) 0;
        this.action.list.items.removeAllElements();
    }

    private static int selectConstant(int index) {
        switch (index) {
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
