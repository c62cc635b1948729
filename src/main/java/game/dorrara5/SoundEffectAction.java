/*
 * Looks up the queued entry at the target board's mapWidth position and sends its id with a zero
 * byte over the network.
 */
package game.dorrara5;

public final class SoundEffectAction implements Action {
    private Board2 target;

    public SoundEffectAction(Board2 target) {
        this.target = target;
    }

    public final void execute() {
        TextEntry inst = (TextEntry) Actor2.itemQueue.elementAt(this.target.mapWidth);
        Game.display.network.sendShortByteReverse(inst.id, (byte) 0);
    }
}
