/*
 * A menu action that sends the menu entry under the cursor as a one-byte packet and then closes
 * the display and empties the menu. The entry text is parsed as a decimal integer and narrowed to
 * a byte, so "300" goes out as 44.
 */
package dorrara.game;

public final class CommandSendTask implements MenuAction {

    private MenuAction2 state;

    public CommandSendTask(MenuAction2 state) {
        this.state = state;
    }

    public final void perform() {
        // Sending happens only when the cursor indexes an existing entry; an empty list or a
        // negative cursor goes straight to closing.
        if (this.state.menuModel.cursor >= 0 && this.state.menuModel.cursor < this.state.menuModel.entries.size()) {
            String str = (String) this.state.menuModel.entries.elementAt(this.state.menuModel.cursor);
            // Entries must be decimal integer text, because parseInt runs outside the try.
            byte parseInt = (byte) Integer.parseInt(str);

            PacketSender sender = PacketSender.getInstance();
            byte tileId = parseInt;

            AbstractObject packet = new AbstractObject((byte) -63);
            try {
                packet.output().writeByte(tileId);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            sender.sender.send(packet);
        }
        // This runs whether or not anything was sent, so the cursor is 0 and the list is empty for
        // the next use.
        Game.display.close();
        this.state.menuModel.cursor = 0;
        this.state.menuModel.entries.removeAllElements();
    }

    private static int constantFor(int i) {
        switch (i) {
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
