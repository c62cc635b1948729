/*
 * Action with two paths chosen by the owner's active2 flag. When the flag is set it calls the
 * owner's reset(). Otherwise it clears the owner's task and item lists, labels, string list and
 * icon, and the shared palette, restores worldIndex from the owner's iconImage, runs the owner's
 * action, and clears Game.display.
 */
package game.dorrara6;

public final class ResetGameCommand2 implements Action {
    private MenuScreen6 owner;

    public ResetGameCommand2(MenuScreen6 owner) {
        this.owner = owner;
    }

    public final void run2() {
        if (this.owner.active2) {
            this.owner.reset();
        } else {
            this.owner.activeTasks.removeAllElements();
            this.owner.listA = null;
            // worldIndex is assigned before executeAction and the display clear, which run after
            // it.
            MenuScreen6.worldIndex = this.owner.iconImage;
            this.owner.executeAction();
            Game.display.clear();
            this.owner.items.removeAllElements();
            MenuScreen6.clearLabels(this.owner, null);
            MenuScreen6.clearStringList(this.owner, null);
            this.owner.icon = null;
            MenuScreen6.palette = null;
            this.owner.labelX = 0;
            // The XOR gives 1, so label movement restarts from x 0 with direction 1.
            this.owner.labelDir = 0x25 ^ 0x24;
            this.owner.loaded = ((192 - 127 ^ 0x41) != 0);
        }
    }

    private static int mapCode(int code) {
        switch (code) {
            case 1:
                return 0x37 ^ 0x36;
            case 2:
                return 389 - 15 ^ 0x174;
            case 3:
                return 0x5e ^ 0x5d;
            case 4:
                return 541 - 415 ^ 0x7a;
            case 5:
                return 0x1c5 ^ 0x1c0;
        }
        return 489 - 318 ^ 0xab;
    }
}
