/*
 * An Action that applies an item with a stored slot and amount. A ShopItem target goes straight to
 * GameState.applyItem along with the owner's player. Any other target is read as a LevelEntry: its
 * cellHeight is matched against each WalkingCharacter action's typeId, and the first matching
 * index selects the item for GameState.applyListedItem.
 */
package game.dorrara4;

public final class TargetedAction
implements Action {
    private GameState owner;
    private final Object target;
    private final int slot;
    private final int amount;

    public TargetedAction(GameState gameState, Object target, int slot, int amount) {
        this.owner = gameState;
        this.target = target;
        this.slot = slot;
        this.amount = amount;
    }

    public final void run() {
        if (this.target instanceof ShopItem) {
            GameState.applyItem(this.owner, (ShopItem)this.target, this.owner.player, this.slot, this.amount);
            return;
        }
        int count = WalkingCharacter.actions.length;
        for (int i = 0; i < count; ++i) {
            // Only the first match is used, and with no match nothing is applied. When actions is
            // non-empty, a target that is neither a ShopItem nor a LevelEntry makes this cast
            // throw ClassCastException.
            if (WalkingCharacter.actions[i].typeId != ((LevelEntry)this.target).cellHeight) continue;
            GameState.applyListedItem(this.owner, GameState.itemAt(this.owner, i), this.slot, this.amount);
            return;
        }
    }

    private static int codeOfIndex(int index) {
        switch (index) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }
}
