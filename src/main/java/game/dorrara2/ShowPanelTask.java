/*
 * Command that sends the item's bonus through PacketSender.sendByteePair, paired with the code 15
 * (278 - 263). The GameContext argument is not stored.
 */
package game.dorrara2;

public final class ShowPanelTask implements Command2 {
    private final Unit item;

    public ShowPanelTask(GameContext world, Unit item) {
        this.item = item;
    }

    public final void execute() {
        PacketSender.getInstance().sendByteePair(278 - 263, this.item.bonus);
    }

    /**
     * Returns n for 1 to 5 and 0 otherwise; case 3 is 0x195 ^ 0x196 = 3.
     */
    private static int panelCodeOf(int n) {
        switch (n) {
            case 1: return 0x1f5 ^ 0x1f4;
            case 2: return 720 - 718;
            case 3: return 0x195 ^ 0x196;
            case 4: return 925 - 921;
            case 5: return 283 - 278;
            default: return 583 - 583;
        }
    }
}
