/*
 * Moves one unit of an item type from the owner's sourceSlots to its targetSlots. The source slot
 * loses one count and is dropped from its list once the count reaches zero or less. In the target
 * list, the first slot with the same typeId gains one, or a new slot with count 1 is appended. The
 * owner's selection is then set to -1.
 */
package game.dorrara7;

public final class DecayEffectAction implements Command2 {
    private GameContext owner;
    private final ItemSlot effect;

    public DecayEffectAction(GameContext owner, ItemSlot effect) {
        this.owner = owner;
        this.effect = effect;
    }

    @Override
    public final void run3() {
        this.effect.count -= 0x3e5 ^ 0x3e4;
        if (this.effect.count <= 0) {
            this.owner.sourceSlots.removeElement(this.effect);
        }
        // found stays false unless the loop meets a target slot with a matching typeId, and only
        // the first such slot is incremented before the loop breaks.
        boolean found = (505 - 88 ^ 0x1a1) != 0;
        int n = this.owner.targetSlots.size();
        for (int i = 648 - 148 ^ 0x1f4; i < n; ++i) {
            ItemSlot slot = (ItemSlot) this.owner.targetSlots.elementAt(i);
            if (slot.typeId == this.effect.typeId) {
                ++slot.count;
                found = (0x292 ^ 0x293) != 0;
                break;
            }
        }
        if (!found) {
            ItemSlot slot;
            (slot = new ItemSlot(this.effect.typeId)).count = 317 - 308 ^ 8;
            this.owner.targetSlots.addElement(slot);
        }
        this.owner.setSelection(-54 - 175 ^ 0xe4);
    }

    private static int codeValue(int value) {
        switch (value) {
            case 1:
                return 0x2c9 ^ 0x2c8;
            case 2:
                return 0x5f ^ 0x5d;
            case 3:
                return 0x131 ^ 0x132;
            case 4:
                return 320 - 316;
            case 5:
                return 103 - 98;
            default:
                return 0x9c ^ 0x9c;
        }
    }
}
