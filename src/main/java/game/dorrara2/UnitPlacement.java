/*
 * Command that fills a slot: a Unit target goes straight to GameContext.placeUnit with the
 * spawner's current selection, while any other target is cast to NetRecord and matched by height
 * against GameCanvas.spriteTypes to find which entry to place.
 */
package game.dorrara2;

public final class UnitPlacement implements Command2
{

	private GameContext spawner;
	private final Object target;
	private final int slot, count;

	public UnitPlacement(GameContext spawner, Object target, int slot, int count)
	{
		this.spawner = spawner;
		this.target = target;
		this.slot = slot;
		this.count = count;
	}

    public final void execute() {
        if (this.target instanceof Unit){
            GameContext.placeUnit(spawner, (Unit) target, spawner.selected, slot, count);
        }else{
        int i = 0;
        int length = GameCanvas.spriteTypes.length;
            for (i = 0; i < length; i++)
            {
                // The first matching height wins, and if nothing matches, nothing is placed. A
                // target that is neither a Unit nor a NetRecord throws ClassCastException here.
                if (GameCanvas.spriteTypes[i].height == ((NetRecord) target).height)
                {
                    GameContext.placeEntry(spawner, GameContext.entryAt(spawner, i), slot, count);
                    break;
                }
            }
        }
    }

    private static int valueFor(int index) {
        switch (index) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
