/*
 * Action that sends the selected list line as a one-byte request, then closes the display and
 * empties the list.
 */
package game.dorrara3;

public final class ListSendCommand implements Action
{
    public ListSendCommand(SelectAction6 holder) {
        this.holder = holder;
    }

    private SelectAction6 holder;

    public final void run() {
        TextListScreen list = this.holder.list;
        // A cursor outside the list skips sending but still closes and clears. The line must hold
        // a decimal integer, since parseInt throws outside the try; narrowing to a byte turns 200
        // into -56.
        if (list.cursor >= 0 && list.cursor < list.lines.size()) {
            String line = (String)list.lines.elementAt(list.cursor);
            int id = Integer.parseInt(line);
            PacketSender2 sender = PacketSender2.getInstance();
            Message message = new Message((byte) -63);
            try {
                message.writer().writeByte((byte) id);
            } catch (Exception e) {
                e.printStackTrace();
            }
            sender.connection.send(message);
        }
        Game2.display.close();
        this.holder.list.cursor = 0;
        this.holder.list.lines.removeAllElements();
    }
}
