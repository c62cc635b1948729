/*
 * Action that sends the scene's selected entry through PacketSender.sendFiveFields and then calls
 * Game.refresh, reading the selection at perform time.
 */
package game.dorrara;

public final class ConfirmSelectionAction implements Action
{
    private MoreItemsCommand host;

    public ConfirmSelectionAction(MoreItemsCommand host) {
        this.host = host;
    }

    public final void perform() {
        // The selected entry must be a GameItem or a Slot: a GameItem sends its weight with a
        // final flag of 0, and anything else is cast to Slot and sends its first field with flag
        // 1. The other three values come from the scene in both cases.
        if (this.host.scene.entries.elementAt(this.host.scene.selectedIndex) instanceof GameItem) {
            GameItem selected = (GameItem)this.host.scene.entries.elementAt(this.host.scene.selectedIndex);
            PacketSender.getInstance().sendFiveFields(this.host.scene.bgOffsetX, this.host.scene.cameraSpeed, this.host.scene.buffIds, selected.weight, 0);
        }
        else {
            Slot sl = (Slot)this.host.scene.entries.elementAt(this.host.scene.selectedIndex);
            PacketSender.getInstance().sendFiveFields(this.host.scene.bgOffsetX, this.host.scene.cameraSpeed, this.host.scene.buffIds, sl.first, 1);
        }
        Game.refresh();
    }

    // Returns the value itself for 1..5, otherwise 0.
    private static int indexOrZero(int value) {
        switch (value) {
            case 1 : {
                return 316 - 315;
            }
            case 2 : {
                return 2;
            }
            case 3 : {
                return 3;
            }
            case 4 : {
                return 4 ^ 0;
            }
            case 5 : {
                return 360 - 355;
            }
            default : {
                return 324 - 324;
            }
        }
    }
}
