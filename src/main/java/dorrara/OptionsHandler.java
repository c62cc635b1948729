/*
 * Refreshes the level menu's selection when there are level items, and in edit mode first sets
 * debugPress to 5.
 */
package dorrara;

public final class OptionsHandler implements Action
{
    private MainMenuBuilder builder;

    public OptionsHandler(MainMenuBuilder builder)
    {
        this.builder = builder;
    }

    public final void run5()
    {
        if (Game.editMode)
        {
		    builder.menu.debugPress = 5;
        }
        // The two branches together call updateSelection() when items exist and either state is 6,
        // or cursorState is 1 while state is not 6.
        if (LevelSelectMenu.items.size() > 0 && 
        	builder.menu.cursorState == 1 &&
        	builder.menu.state != 6)
        {
            builder.menu.updateSelection();
        }
        else if (LevelSelectMenu.items.size() > 0 && 
        		 builder.menu.state == 6)
        {
            builder.menu.updateSelection();
        }
    }

	private static int lookupValue(int key)
	{
		switch (key)
		{
			case 1:  return 1;
			case 2:  return 2;
			case 3:  return 3;
			case 4:  return 4;
			case 5:  return 5;
			default: return 0;
		}
	}
}
