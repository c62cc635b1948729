package game.dorrara3;

/**
 * Sends the session owner's id, the constant 2 and the chosen level in one packet, then closes the
 * menu.
 */
public final class UpgradeAction implements Action {
    private PageJumpAction owner;
    private final int level;

    /**
     * level is captured at construction, so a later run sends the value from when the action was
     * created.
     */
    public UpgradeAction(PageJumpAction owner, int level) {
        this.owner = owner;
        this.level = level;
    }

    public final void run() {
        PacketSender2.getInstance().sendByteIntShort(this.owner.target.session.owner.id, 2, this.level);
        Game2.closeMenu();
    }

    private static int pickUpgradeValue(int i) {
        switch (i) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
