/*
 * Action on a game scene that clears the db fields of its player and target, then either adds
 * entities for the target's type or shows a random text for that type.
 */
package game.dorrara;

import java.util.Vector;

public final class RefreshAction5 implements Action {

    private GameScene menu;
    
    public RefreshAction5(final GameScene menu) {
        this.menu = menu;
    }
    
    @Override
    public final void perform() {
        this.menu.player.db = null;
        this.menu.target.db = null;
        // Busy targets and type ids 7, 10, 21, 22, 25 and 31 take this branch; e.g. a non-busy
        // target of type 10 gets addEntities with an empty Vector, while a busy target gets
        // nothing.
        if (this.menu.target.isBusy() || this.menu.target.getTypeId() == (0xb1 ^ 0xb6) || this.menu.target.getTypeId() == 581 - 571 || this.menu.target.getTypeId() == 450 - 428 || this.menu.target.getTypeId() == (0x152 ^ 0x14d) || this.menu.target.getTypeId() == (0x362 ^ 0x377) || this.menu.target.getTypeId() == 534 - 509) {
            if (!this.menu.target.isBusy()) {
                GameScene.addEntities(this.menu, this.menu.target.getTypeId(), new Vector());
            }
        }
        else {
            // Every other type gets a random text for its type id, passed to showText with the
            // value 500.
            GameScene.showText(this.menu.target, AssetCache.randomText(this.menu.target.getTypeId()), 1286 - 786);
        }
    }

    // Unused lookup from 1..5 to itself
    @SuppressWarnings("unused")
	private static int constantFor(final int e) {
        switch (e) {
            case 1: {
                return 135 - 115 ^ 0x15;
            }
            case 2: {
                return 892 - 890;
            }
            case 3: {
                return (0x1a3 ^ 0x1a0);
            }
            case 4: {
                return 0xc3 ^ 0xc7;
            }
            case 5: {
                return 0xe4 ^ 0xe1;
            }
            default: {
                return 808 - 808;
            }
        }
    }
}
