/*
 * Paints an item record's icon frame, an optional animated progress bar and the record's count,
 * advancing an animation counter kept in a shared StatBlock on every paint.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;

public final class CounterWidget extends BaseItem
{

    private final ItemRecord counter;
    private final StatBlock state;

    public CounterWidget(GameState3 gamestate3, String s, Action action, ItemRecord itemrecord, StatBlock statblock)
    {
        super(s, action);
        counter = itemrecord;
        state = statblock;
    }

    public final void paint(Graphics g, int i, int j)
    {
        // When no template exists for the record's code nothing is drawn, not even the count.
        if (Resources.getTemplate(counter.code) != null)
        {
            Resources.drawFrameBorder(g, Resources.getTemplate(counter.code).attackFrames, i, j);
            if (state.lives != -1)
            {
                Resources.drawProgressBar(g, i - 9, j - 9, 17, 17, state.coins, StatBlock.slots[state.lives], 0xfc0511);
                // The counter steps by 3 and wraps once past 68, so it cycles 0, 3, ... 66 and
                // then 0 again, a 23-frame loop.
                state.coins += 3;
                if (state.coins > 68)
                {
                    state.coins = 0;
                }
            }
            BitmapFont.digitFonts[3].drawString(g, (new StringBuffer(String.valueOf(counter.count))).toString(), i + 8, j + 1, 1);
        }
    }

    private static int selectorValue(int i)
    {
        switch (i)
        {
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
