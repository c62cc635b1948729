/*
 * Command that drops one item from the owner's item list and adds one to the count of the slot
 * looked up by that item's level.
 */
package game.dorrara7;

public final class ItemRemover implements Command2
{
	private GameContext owner;
	private final ItemRecord item;
	
	public ItemRemover(GameContext owner, ItemRecord item)
	{
		this.owner = owner;
		this.item = item;
	}
	
	public final void run3()
	{
		ItemSlot slot = ItemSlot.findByTypeId(this.item.level);
		slot.count += 1;
		this.owner.items.removeElement(this.item);
	}
}
