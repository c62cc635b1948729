package game.dorrara5;

public final class SoundEffectAction implements Action {
    private Board2 target;

    public SoundEffectAction(Board2 target) {
        this.target = target;
    }

    public final void execute() {
        EntityRef inst = (EntityRef) Actor2.itemQueue.elementAt(this.target.selectedIndex);
        Game.display.network.open(inst.id, (byte) 0);
    }
}
