/*
 * Menu action that moves one unit of an entry from the sprite's items2 list into its bullets list
 * and then lays the sprite out again.
 */
package dorrara.game;

public final class ShotUpdater implements MenuAction {
	public ShotUpdater(ActorSprite2 sprite, TemplateEntry effect) {
		this.manager = sprite;
		this.effect = effect;
	}

	public final void execute() {
		// Decrement first; at zero or below the entry leaves items2, though this object still
		// holds it and reads its code below.
		this.effect.count -= 1;
		if (this.effect.count <= 0)
			this.manager.items2.removeElement(this.effect);
		boolean found = false;
		int idx = 0;
		// Linear search by code: a matching bullets entry gains one, otherwise a new entry with
		// count 1 is appended, so this method never adds a second entry for a code.
		for (int count = manager.bullets.size(); idx < count; idx++) {
			TemplateEntry def;
			if ((def = ((TemplateEntry) this.manager.bullets.elementAt(idx))).code == this.effect.code) {
				def.count += 1;
				found = true ;
				break;
			}
		}
		if (!found) {
			TemplateEntry entity = new TemplateEntry(this.effect.code);

			entity.count = 1;
			this.manager.bullets.addElement(entity);
		}
		// Runs after both lists have changed, so the layout sees the final state.
		this.manager.resetLayout(-1);
	}

	private ActorSprite2 manager;
	private final TemplateEntry effect;

	
	private static int addExtra(int value)
    {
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
        default:
            return 0;
        }
    }
}
