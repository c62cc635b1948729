/*
 * Moves one unit of an effect from the active list to the pending list, then refreshes the effects
 * with -1. The active count is decremented, and the entry is dropped at zero or below.
 */
package dorrara.game;

public final class TimedEffectTicker
    implements MenuAction
{

    private GameState3 world;
    private final TemplateEntry effect;

    public TimedEffectTicker(GameState3 gamestate3, TemplateEntry effectentry)
    {
        world = gamestate3;
        effect = effectentry;
    }

    public final void execute()
    {
        TemplateEntry effectentry = effect;
        effectentry.count--;
        if(effect.count <= 0)
        {
            world.activeEffects.removeElement(effect);
        }
        // flag stays true only when no pending entry shares the code. Only the first match is
        // incremented; otherwise a new entry with count 1 is added.
        boolean flag = true;
        int i = 0;
        for(int j = world.pendingEffects.size(); i < j; i++)
        {
            TemplateEntry effectentry1 = (TemplateEntry)world.pendingEffects.elementAt(i);
            if(effectentry1.code == effect.code)
            {
                effectentry1.count++;
                flag = false;
                break;
            }
        }

        if(flag)
        {
            TemplateEntry effectentry2 = new TemplateEntry(effect.code);
            effectentry2.count = 1;
            world.pendingEffects.addElement(effectentry2);
        }
        world.refreshEffects(-1);
    }
}
