/*
 * Drives one tick of the whole colony. move() steps every ant in the world's list, then recounts
 * stages, surface versus nest, hunger and ages into fields that the getters report until the next
 * tick, and finally lets the world decay its trails. display draws each ant in list order.
 */
import java.awt.Graphics;
import java.util.Vector;

// A colony creates the queen, moves and displays the ants of its world,
// and keeps tallies about them.
public class Colony{

    // ant's developmental stage
    final int EGG=0;
    final int LARVA=1;
    final int PUPA=2;
    final int ADULT=3;
    final int QUEEN=4;

    World m_world;
    int iAnts; // ant count from the last move
    /**
     * Ants above row 64 versus ants at row 64 or below.
     */
    int iAbove;
    int iBelow;
    int iEggs;
    int iLarva;
    int iPupa;
    int iAdult;
    /**
     * Oldest non-queen age and average age, both in seconds.
     */
    int iHighAge;
    int iAvgAge;
    int iHungry;
    int iEvil;
    /**
     * Age in seconds of the QUEEN-stage ant; it is never reset, so it keeps the last value
     * counted.
     */
    int iQueenAge;

    Colony(World w){
        m_world=w;
        new Queen(m_world);
    }

    public int igetAnts(){
        return iAnts;
    }

    public int igetAbove(){
        return iAbove;
    }

    public int igetBelow(){
        return iBelow;
    }

    public int igetEggs(){
        return iEggs;
    }

    public int igetLarva(){
        return iLarva;
    }

    public int igetPupa(){
        return iPupa;
    }

    public int igetAdult(){
        return iAdult;
    }

    public int igetHighAge(){
        return iHighAge;
    }

    public int igetAvgAge(){
        return iAvgAge;
    }

    public int igetHungry(){
        return iHungry;
    }

    public int igetEvil(){
        return iEvil;
    }

    public int getQAge(){
        return iQueenAge;
    }

    public void move(){
        int iNewAnts=0;
        int iNewAbove=0;
        int iNewBelow=0;
        int iNewEggs=0;
        int iNewLarva=0;
        int iNewPupa=0;
        int iNewAdult=0;
        int iNewHighAge=0;
        int iNewAvgAge=0;
        int iNewHungry=0;
        long iTotalAge=0;
        int iNewEvil=0;
        Vector vecAnts=m_world.getAnts();
        for (int i=0;i<vecAnts.size();i++){
            Ant ant=(Ant)vecAnts.elementAt(i);
            // move first, then tally
            ant.move();
            // Evil ants are counted only in iEvil. Anything that is not an egg, larva or pupa
            // counts as adult, the queen included.
            if (ant.getEvil()==false){
                iNewAnts++;
                // first at egg
                if (ant.getStage()==EGG)
                    iNewEggs++;
                // then larva
                else if (ant.getStage()==LARVA)
                    iNewLarva++;
                // then pupa before just defaulting with adult
                else if (ant.getStage()==PUPA)
                    iNewPupa++;
                else
                    iNewAdult++;
                // then below and above
                if (ant.getY()<64)
                    iNewAbove++;
                else
                    iNewBelow++;
                // then hungry
                if (ant.isHungry()==true)
                    iNewHungry++;
                // then age with special case for queen
                if (ant.getStage()!=QUEEN){
                    // The queen's age is kept apart from the total and the maximum.
                    iTotalAge=iTotalAge+ant.getAge();
                    if (ant.getAge()>iNewHighAge)
                        iNewHighAge=ant.getAge();
                } else
                    iQueenAge=ant.getAge();
            } else
                iNewEvil++;
        }
        // The average divides by iAnts minus one while iAnts still holds the previous tick's
        // count. For example, a total of 600 s with 4 ants last tick gives 200; with one or no
        // ants last tick it is 0.
        if (iAnts>1)
            iNewAvgAge=(int)(iTotalAge/(iAnts-1));
        else
            iNewAvgAge=0;
        // after all ants are iterated, fix stats
        iAnts=iNewAnts;
        iAbove=iNewAbove;
        iBelow=iNewBelow;
        iEggs=iNewEggs;
        iLarva=iNewLarva;
        iPupa=iNewPupa;
        iAdult=iNewAdult;
        iHighAge=iNewHighAge;
        iAvgAge=iNewAvgAge;
        iHungry=iNewHungry;
        iEvil=iNewEvil;

        // decay the pheromones
        m_world.decayPhero();
    }

    public void display(Graphics graphicsObj){
        Vector vecAnts=m_world.getAnts();
        // Any exception stops drawing the remaining ants for this frame and is printed rather than
        // passed on.
        try {
            for (int i=0;i<vecAnts.size();i++){
                Ant ant=(Ant)vecAnts.elementAt(i);
                ant.display(graphicsObj);
            }
        } catch (Exception e){
            System.out.println("exception displaying colony: "+e.getMessage());
        }
    }
}
