/*
 * A menu action that sends a two-value packet: the constant 11, then the stackLimit of the
 * InventoryItem it was built with.
 */
package dorrara.game;

public final class SoundEffectCommand implements MenuAction {
    private final InventoryItem sound;

    /**
     * The state argument is not kept.
     */
    public SoundEffectCommand(GameState3 state, InventoryItem sound) {
        this.sound = sound;
    }

    public final void perform() {
        PacketSender.getInstance().sendBytePair(0x27e ^ 0x275, sound.stackLimit);
    }

    private static int spriteOffset(int index) {
        switch (index) {
            case 1:
                return 297 - 296;
            case 2:
                return 609 - 449 ^ 0xa2;
            case 3:
                return 0xac ^ 0xaf;
            case 4:
                return 399 - 282 ^ 0x71;
            case 5:
                return 0x1d6 ^ 0x1d3;
            default:
                return 0x9a ^ 0x9a;
        }
    }
}
