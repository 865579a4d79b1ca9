/*
 * Checks growth, death, brood and dirt carrying, feeding and foraging. JUnit builds a fresh
 * instance for each test, so each test gets its own World whose Colony queen has already opened
 * column x from depth 64 down to her room at 124. Ants are placed in that shaft and are aged or
 * starved by moving bDay and lastFed back instead of waiting.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

// The Ant rules the colony rests on, in a nest founded by its queen.
public class AntTest {
    World w=new World(null);
    Colony colony=new Colony(w);
    int x=w.getTunnel();

    /**
     * The extra five minutes of age make the forced ADULT stage agree with the ant's birth time;
     * lastFed is left as created.
     */
    Ant adult(int iY){
        Ant ant=new Ant(x,iY,w);
        ant.iStage=ant.ADULT;
        ant.bDay-=5*60*1000;
        return ant;
    }

    @Test
    public void broodGrowsUpAndAdultsDieOfAgeOrHunger(){
        colony.move();
        // Aged 61, 181 and 301 seconds, these become a larva, a pupa and an adult; the egg is the
        // queen's from the first colony move, and the second adult is the queen.
        long[] lAges={61000,181000,301000};
        for (long lAge:lAges)
            new Ant(x,100,w).bDay-=lAge;
        colony.move();
        assertEquals(1,colony.igetEggs());
        assertEquals(1,colony.igetLarva());
        assertEquals(1,colony.igetPupa());
        assertEquals(2,colony.igetAdult());
        // One adult past 26 minutes must die of age and one left unfed for 9 minutes must starve,
        // each counted once.
        adult(100).bDay-=26*60*1000;
        adult(100).lastFed-=9*60*1000;
        colony.move();
        colony.move();
        assertEquals(1,w.getDeaths());
        assertEquals(1,w.getStarves());
    }

    @Test
    public void workerCarriesBroodFromTheQueenDigsAndDumpsTheDirt(){
        Ant egg=new Ant(x,123,w);
        Ant worker=adult(123);
        // Standing on the egg just above the queen's room, the worker must pick it up first.
        worker.move();
        assertEquals(worker.ANT,worker.iCarrying);
        assertTrue(egg.isCarried());
        // Stepping west into the shaft wall, the worker sets the egg down there, digs that cell
        // out and takes the dirt.
        worker.move(worker.W);
        worker.move();
        assertEquals(worker.DIRT,worker.iCarrying);
        assertFalse(egg.isCarried());
        assertEquals(x-1,egg.getX());
        assertEquals(w.NADA,w.getUnder(x-1,123));
        long lPile=w.getPile();
        worker.setX(x);
        // At depth 65, just under the surface, the dirt goes on the pile.
        worker.setY(65);
        worker.move();
        assertEquals(worker.NADA,worker.iCarrying);
        assertEquals(lPile+1,w.getPile());
    }

    @Test
    public void workersFeedHungryLarvaeThemselvesAndTheQueen(){
        Ant larva=new Ant(x,100,w);
        larva.iStage=larva.LARVA;
        larva.lastFed-=90000;
        Ant worker=adult(100);
        long lFed=worker.lastFed;
        worker.move();
        assertFalse(larva.isHungry());
        // Feeding the larva costs the worker exactly one minute of its own lastFed.
        assertEquals(lFed-60000,worker.lastFed);

        Ant hungry=adult(110);
        hungry.lastFed-=5*60*1000;
        w.setUnder(x,110,w.FOOD);
        hungry.move();
        assertFalse(hungry.isHungry());
        assertEquals(hungry.QUEENMISSION,hungry.iMission);
        assertEquals(w.NADA,w.getUnder(x,110));
        hungry.setY(123);
        int iEggs=w.getEggs();
        // Beside the queen, the ant on its queen mission must add exactly one egg and then drop
        // the mission.
        hungry.move();
        assertEquals(iEggs+1,w.getEggs());
        assertEquals(hungry.NOMISSION,hungry.iMission);
    }

    @Test
    public void hungryAntGoesUpGathersFoodAndStoresIt(){
        Ant gatherer=adult(65);
        gatherer.lastFed-=7*60*1000;
        // Seven minutes unfed, the ant sets out to gather; a full door trail on the surface row
        // leads it up to 62 in three moves, and four more bring the food down to be stored at 65.
        gatherer.move();
        assertEquals(gatherer.GATHERMISSION,gatherer.iMission);
        w.setDoorTrail(x,64,1023);
        for (int i=0;i<3;i++)
            gatherer.move();
        assertEquals(62,gatherer.getY());
        w.setAbove(x,62,w.FOOD);
        gatherer.move();
        assertEquals(gatherer.FOOD,gatherer.iCarrying);
        assertEquals(w.NADA,w.getAbove(x,62));
        for (int i=0;i<4;i++)
            gatherer.move();
        assertEquals(gatherer.NADA,gatherer.iCarrying);
        assertEquals(w.FOOD,w.getUnder(x,65));
    }
}
