package game.dorrara5;

public final class SoundEffectAction implements Action {
    private GameState3 target;

    public SoundEffectAction(GameState3 target) {
        this.target = target;
    }

    public final void run() {
        EntityRef inst = (EntityRef) Actor2.itemQueue.elementAt(this.target.selectedIndex);
        Game3.display.itemPanel.open(inst.id, (byte) 0);
    }
}
