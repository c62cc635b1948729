/*
 * Action that sends one stored triple of shorts, shows the spin indicator, resets resources and
 * sets the matching status text.
 */
package game.dorrara3;

public final class ShortDataTask implements Action {

    private final short[] data;
    private final int index;
    private final String[] strings;

    public ShortDataTask(GameScreen screen, short[] data, int index, String[] strings) {
        this.data = data;
        this.index = index;
        this.strings = strings;
    }

    @Override
    public final void execute() {
        // data holds triples, so index 2 reads entries 6, 7 and 8.
        short service = data[index * 3 + 1];
        short id = data[index * 3 + 2];
        PacketSender2.getInstance().sendTripleAndClear(data[index * 3], service, id);
        SpinTrail.getInstance().show();
        Resources.resetAll();
        GameScreen.statusText = strings[index];
    }
}
