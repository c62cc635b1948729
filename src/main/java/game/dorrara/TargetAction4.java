/*
 * Applies a use with cost and count to a target that is either a GameItem, passed directly along
 * with the owner's inventory, or an ItemInfo, matched by height against GameCanvas.slots.
 */
package game.dorrara;

public final class TargetAction4
        implements Action {


    private GameState owner;
    private final Object target;
    private final int cost;
    private final int count;

    public TargetAction4(GameState owner, Object target,
            int cost, int count) {
        this.owner = owner;
        this.target = target;
        this.cost = cost;
        this.count = count;
    }

    public final void execute() {
        if (target instanceof GameItem) {
            GameState.useItem(owner, (GameItem) target, owner.inventory, cost, count);
        } else {
            int i = 473 - 454 ^ 0x13;
            // Only the first slot whose height matches is used; if none matches nothing happens,
            // and a target of neither type fails the cast once any slot is checked.
            for (int n = GameCanvas.slots.length; i < n; i++) {
                if (GameCanvas.slots[i].height == ((ItemInfo) target).height) {
                    GameState.useSlotItem(owner, GameState.slotItem(owner, i), cost, count);
                    break;
                }
            }
        }
    }

    private static int codeFor(int value) {
        switch (value) {
            case 1:
                return 771 - 770;
            case 2:
                return 666 - 486 ^ 0xb6;
            case 3:
                return 355 - 226 ^ 0x82;
            case 4:
                return 981 - 977;
            case 5:
                return 160 - 155;
        }
        return 520 - 294 ^ 0xe2;
    }

}
