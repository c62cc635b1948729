/*
 * Action that sends the given ItemTemplate's subId through PacketSender.sendShortOnly when
 * performed.
 */
package game.dorrara;

public final class SelectLevelAction implements Action
{
    private final ItemTemplate source;

    public SelectLevelAction(GameState state, ItemTemplate source) {
        this.source = source;
    }

    public final void perform() {
        // subId is cast to int and read at perform time, not at construction.
        PacketSender.getInstance().sendShortOnly((int)this.source.subId);
    }

    // Returns the value itself for 1..5, otherwise 0.
    private static int indexOrZero(int value) {
        switch (value) {
            case 1 : {
                return 1;
            }
            case 2 : {
                return 2;
            }
            case 3 : {
                return 3;
            }
            case 4 : {
                return 4;
            }
            case 5 : {
                return 5;
            }
            default : {
                return 0;
            }
        }
    }
}
