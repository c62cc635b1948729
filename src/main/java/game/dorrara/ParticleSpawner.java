/*
 * Moves one unit of an ItemTemplate into the stage's drops when there are fewer than five drops.
 * Each move decrements count and builds a Slot from subId and typeId. The template is dropped from
 * stage.particles once count reaches zero or below.
 */
package game.dorrara;

public final class ParticleSpawner implements Action
{
    private Screen stage;
    private final ItemTemplate particle;
    
    public ParticleSpawner(Screen stage2, ItemTemplate v) {
        this.stage = stage2;
        this.particle = v;
    }

    public final void perform()
    {
        // With five or more drops nothing changes, and count is not decremented.
        if(this.stage.drops.size() < 5)
        {
            particle.count -= 1;
            if(particle.count <= 0)
                stage.particles.removeElement(particle);
            Slot slot;
            (slot = new Slot(particle.subId)).second = particle.typeId;
            this.stage.drops.addElement(slot);
        }
    }

    private static int indexOrZero(int i)
    {
        switch(i)
        {
        case 1: // '\001'
            return 1;

        case 2: // '\002'
            return 2;

        case 3: // '\003'
            return 3;

        case 4: // '\004'
            return 4;

        case 5: // '\005'
            return 5;
        }
        return 0;
    }
}
