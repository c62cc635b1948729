/*
 * Command that deletes the entry at the shared DispatchQueue.index. It first sends that entry's
 * count to the server with code 2, then removes the entry from the owner's entries and moves the
 * selection back one place.
 */
package game.dorrara7;

public final class RemoveItemCommand implements Command2 {
    public RemoveItemCommand(DispatchQueue itemPanel2) {
        owner = itemPanel2;
    }

    public final void run3() {
        // The count is read before the removal, because it comes from the element being deleted.
        ServerSender.getInstance().sendUTFByteInt(null, (byte) 2, ((NameEntry) owner.entries.elementAt(DispatchQueue.index)).count);
        owner.entries.removeElementAt(DispatchQueue.index);
        // Stepping back keeps the selection just before the removed entry. Removing at 3 selects
        // 2, and removing at 0 gives -1, which is clamped to 0.
        if ((DispatchQueue.index -= 1) < 0) {
            DispatchQueue.index = 0;
        }
    }

    private DispatchQueue owner;

    private static int indexToConstant(int value) {
        switch (value) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
        }
        return 0;
    }
}
