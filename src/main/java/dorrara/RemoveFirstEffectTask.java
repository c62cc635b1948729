/*
 * Action that sends the selected list entry's level with type 2 and removes that entry. It then
 * moves the shared selected index back one, clamped at 0.
 */
package dorrara;

public final class RemoveFirstEffectTask implements Action {
    private ListScreen2 owner;

    public RemoveFirstEffectTask(final ListScreen2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run5() {
        PacketSender.getInstance().sendTypedStringOrInt(null, (byte) 2, ((KeyedName) this.owner.itemList.elementAt(ListScreen2.selectedIndex)).level);
        this.owner.itemList.removeElementAt(ListScreen2.selectedIndex);
        if (--ListScreen2.selectedIndex < 0) {
            ListScreen2.selectedIndex = 0;
        }
    }

}
