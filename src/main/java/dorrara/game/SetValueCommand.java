/*
 * Sends the index narrowed to a short, keeping only its low 16 bits, together with the value. It
 * then records the value as GameState3's currentValue; the GameScreen2 argument is unused.
 */
package dorrara.game;

public final class SetValueCommand implements MenuAction
{
    private final int index;
    private final int value;
    
    public SetValueCommand(final GameScreen2 gameScreen2, final int index, final int value) {
        this.index = index;
        this.value = value;
    }
    
    @Override
    public final void perform() {
        PacketSender.getInstance().sendShortInt((short)this.index, this.value);
        GameState3.getInstance().currentValue = this.value;
    }
}
