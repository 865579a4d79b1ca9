/*
 * Checks how a raider marks the alarm, fights and moves, on a fresh World and Colony for each
 * test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class RaiderTest {
    World w=new World(null);
    Colony colony=new Colony(w);
    int x=w.getTunnel();

    Ant adult(int iX,int iY){
        Ant ant=new Ant(iX,iY,w);
        ant.iStage=ant.ADULT;
        return ant;
    }

    @Test
    public void raiderRaisesTheAlarmAndAnAdultInItHeadsForIt(){
        Raider raider=new Raider(w,x,90);
        raider.move();
        int rx=raider.getX(),ry=raider.getY();
        assertEquals(1023,w.getAlert(rx,ry));
        // The alarm is weaker one cell below the raider, and an adult two cells down must step up
        // toward it.
        assertEquals(920,w.getAlert(rx,ry+1));
        Ant ant=adult(rx,ry+2);
        ant.move();
        assertEquals(ry+1,ant.getY());
    }

    @Test
    public void raiderHurtsAntsOnItsCellAndEnoughAdultsDestroyIt(){
        Raider raider=new Raider(w,x,90);
        Ant egg=new Ant(x,90,w);
        long lEggFed=egg.lastFed,lRaiderFed=raider.lastFed;
        raider.move();
        assertEquals(lEggFed-60000,egg.lastFed);
        assertEquals(lRaiderFed,raider.lastFed);
        // Each adult on its cell strikes back once, and a hurt costs a minute, as the egg's
        // lastFed shows: nine minutes go past the 480000 ms limit, while eight would only reach
        // it.
        for (int i=0;i<9;i++)
            adult(raider.getX(),raider.getY());
        raider.move();
        assertFalse(w.getAnts().contains(raider));
        assertEquals(0,w.getDeaths()+w.getStarves());
    }

    @Test
    public void raiderGoesDownIntoTheNestAtTheEntrance(){
        Raider raider=new Raider(w,x,62);
        // In the entrance column the raider steps down from 62 through 63 and 64 to 65.
        for (int i=0;i<3;i++)
            raider.move();
        assertEquals(65,raider.getY());
    }
}
