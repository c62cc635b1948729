/*
 * Sends the prompt owner's type code, narrowed to a byte, with its target id, then closes the
 * current screen.
 */
package dorrara.game;

public final class SelectTargetCommand implements MenuAction
{
    private PromptAction unit;
    
    public SelectTargetCommand(final PromptAction unit) {
        this.unit = unit;
    }
    
    @Override
    public final void perform() {
        PacketSender.getInstance().sendByteValue((byte)this.unit.owner.typeCode, this.unit.owner.targetId);
        Game.currentScreen = null;
    }
}
