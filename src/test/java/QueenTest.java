/*
 * Checks the queen's shaft and her egg laying, driven only through colony moves on a fresh World
 * for each test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

// The queen, through Colony as jAnts joins it.
public class QueenTest {
    World w=new World(null);
    Colony colony=new Colony(w);
    /**
     * Building the Colony leaves the queen as the first ant in the world.
     */
    Queen queen=(Queen)w.getAnts().firstElement();

    @Test
    public void queenFoundsTheNest(){
        colony.move();
        int x=w.getTunnel();
        // The queen draws her column as 8 plus a random 0 to 47, so 8 to 55 lies inside this
        // range.
        assertTrue(x>1&&x<62);
        assertEquals(x,queen.getX());
        assertEquals(124,queen.getY());
        for (int y=64;y<=124;y++)
            assertEquals(w.NADA,w.getUnder(x,y));
        assertEquals(w.DIRT,w.getUnder(x+1,100));
        assertEquals(w.DIRT,w.getUnder(x,125));
        assertEquals(1,w.getGenerations());
        assertEquals(2,colony.igetBelow());
        assertEquals(1,colony.igetAdult());
    }

    @Test
    public void queenLaysOneEggEveryTenSecondsAndOneMoreWhenFed(){
        colony.move();
        colony.move();
        assertEquals(1,colony.igetEggs());
        Ant egg=(Ant)w.getAnts().lastElement();
        assertEquals(queen.getX(),egg.getX());
        assertEquals(123,egg.getY());
        for (int i=1;i<24;i++){
            // Taking 10001 ms off lLastEgg clears her strict more-than-10-seconds wait, so each
            // pass lays one egg.
            queen.lLastEgg-=10001;
            colony.move();
        }
        assertEquals(24,colony.igetEggs());
        queen.lLastEgg-=10001;
        colony.move();
        assertEquals(24,colony.igetEggs());
        // The world gives no 25th egg until the queen has eaten.
        w.queenAte();
        colony.move();
        assertEquals(25,colony.igetEggs());
        assertEquals(25,w.getBirths());
    }
}
