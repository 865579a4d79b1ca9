/*
 * Simulates one ant on a grid of 8-pixel cells. The grid is split into a surface (rows above 64)
 * and a nest (rows from 65), joined only by the tunnel column that World.getTunnel() names. Each
 * call to move either ages a young ant through egg, larva and pupa to adult by elapsed wall-clock
 * time, or runs one adult step. That step answers alerts first, else handles its cargo, else its
 * mission, else its hunger, else tends the young. Steps go through move(int), moveRandomly and
 * searchMove, which share iLastDir, iFavored and the carried-ant link, and each step may lay door,
 * food and queen trails that weaken with every later step.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.util.Vector;

// An ant is a moving object that may remove objects from or add objects to the world. It
// is able to carry other ants, dirt, or food, and acts on state whenever asked to move.
// May follow several behaviors, based on canned missions, internal state, or current world
// state, including hunger, safety of the colony, and the distribution of the three pheromones.
public class Ant{
    /**
     * Grid cell coordinates; move(int) keeps x in 1..62 and y in 1..126, and display multiplies
     * them by 8 to get pixels.
     */
    int m_x;
    int m_y;
    World m_world;
    int iLastDir;

    // compass direction of last move
    final int N=0;
    final int NE=1;
    final int E=2;
    final int SE=3;
    final int S=4;
    final int SW=5;
    final int W=6;
    final int NW=7;

    // object ant is carrying, if any
    int iCarrying;
    /**
     * The same 0..3 codes are exchanged with World as cell contents through getUnder, setUnder,
     * getAbove and setAbove.
     */
    final int NADA=0;
    final int DIRT=1;
    final int FOOD=2;
    final int ANT=3;

    // ant's developmental stage
    int iStage=0;
    /**
     * Stages are compared numerically in freeSpace and pickupSpace, so a smaller value means
     * younger, and QUEEN sorts above ADULT.
     */
    final int EGG=0;
    final int LARVA=1;
    final int PUPA=2;
    final int ADULT=3;
    final int QUEEN=4;
    final int NYMPH=5;

    // ant's current mission
    int iMission;
    final int GUARDMISSION=3;
    final int QUEENMISSION=2;
    final int GATHERMISSION=1;
    final int NOMISSION=0;

    /**
     * Young ant held while iCarrying is ANT; move(int) drags it along, and its carried flag makes
     * freeSpace and pickupSpace of other ants skip it.
     */
    Ant antCarried;
    boolean bIsCarried;
    /**
     * Birth time in milliseconds; stage changes, guard duty, colour fading and death by age are
     * all measured from it.
     */
    long bDay=0;
    /**
     * Hunger clock: eating resets it to now, feed adds a minute, and hurt and nursing subtract
     * time, so a larger value means less hungry.
     */
    long lastFed=0;
    /**
     * Remaining strength of the food, door and queen trails this ant lays after each step; each is
     * set to iHighPhero at its source and lowered every step until it reaches zero or below.
     */
    int tFood;
    int tDoor;
    int tQueen;
    /**
     * Starting trail strength. The food trail, lowered by 3 a step, is laid 341 times (1023/3).
     * Door and queen trails, lowered by 2, are laid 512 times (1023, 1021, ..., 1).
     */
    int iHighPhero=1023;
    /**
     * Bias for moveRandomly: QUEEN (4, the same value as S) favors moving down, and any other
     * value favors moving up.
     */
    int iFavored;
    /**
     * Steps left during which trail-following is skipped for random or search moves; it is set
     * after a find call returns -1, so the ant wanders off before looking again.
     */
    int iIgnoreTrails;
    /**
     * Colony counts ants with this flag only in its evil tally and leaves them out of every other
     * count.
     */
    boolean bEvil=false;
    boolean bNymph;

    // default constructor, not placed in any world
    public Ant(){
        m_x=1;
        m_y=1;
        m_world=null;
        antCarried=null;
    }

    // creates a new egg at the given spot and adds it to the world
    public Ant(int x, int y, World w){
        m_x=x;
        m_y=y;
        iLastDir=N;
        bDay=System.currentTimeMillis();
        iStage=EGG;
        m_world=w;
        m_world.addThingToWorld(this);
        tFood=0;
        tDoor=0;
        iMission=NOMISSION;
        antCarried=null;
        // New ants start biased downward, toward the queen's room, once they wander.
        iFavored=QUEEN;
        iIgnoreTrails=0;
        // The hunger clock starts at birth, so an ant never fed by a nurse becomes an adult at 5
        // minutes with lastFed already past the 4-minute adult hunger limit.
        lastFed=System.currentTimeMillis();
    }

    /**
     * One simulation tick. An adult takes exactly one branch in priority order: alert, carrying an
     * ant, dirt, food, gather mission, queen mission, hunger, guard mission, idle work. It then
     * lays trails, echoes alerts and is checked for old age and starvation. Younger stages only
     * update their stage from their age.
     */
    public void move(){

        // adult? act. otherwise change stage according to age
        if (iStage==ADULT){

            // if any alerts in the spot, defend against those
            if (m_world.getAlert(m_x,m_y)>0){
                // An alert overrides everything: cargo is cleared and all three trails are reset
                // to zero, so no trail is laid while responding.
                iCarrying=NADA;
                antCarried=null;
                tDoor=0;
                tFood=0;
                tQueen=0;
                // While ignoring trails, the ant searches forward on the surface (y<64) or wanders
                // with an upward bias in the nest.
                if (iIgnoreTrails>0){
                    iIgnoreTrails--;
                    if (m_y<64)
                        searchMove();
                    else {
                        iFavored=N;
                        moveRandomly();
                    }
                } else {
                    int iMoveDir=m_world.findAlert(m_x,m_y);
                    if (iMoveDir==-1){
                        // No alert in reach, so alert-following is skipped for the next three
                        // steps.
                        iIgnoreTrails=3;
                        if (m_y<64)
                            searchMove();
                        else {
                            iFavored=N;
                            moveRandomly();
                        }
                    } else {
                        if (m_y<64)
                            move(iMoveDir);
                        else {
                            // In the nest, a step into dirt is undone and replaced by a random
                            // move biased by the alert direction. moveRandomly treats only QUEEN
                            // (4, same as S) as downward, so every other direction biases it
                            // upward.
                            int oldx=m_x;
                            int oldy=m_y;
                            move(iMoveDir);
                            if (m_world.getUnder(m_x,m_y)==DIRT){
                                m_x=oldx;
                                m_y=oldy;
                                iFavored=iMoveDir;
                                moveRandomly();
                            }
                        }
                    }
                }
            } else {
                // deal with ant in one of following states:
                // - carrying food
                // - carrying dirt
                // - carrying ant
                // - working on mission
                // - hungry
                // - looking for work

                // ant is carrying another ant.  on dirt: set it down and take the dirt.
                // otherwise set it down on a free spot, or keep moving.
                if (iCarrying==ANT){
                    // Dirt outranks the carried young: the young ant is released here, and the ant
                    // takes the dirt instead and clears the cell.
                    if (m_world.getUnder(m_x,m_y)==DIRT){
                        antCarried.setCarried(false);
                        iCarrying=DIRT;
                        m_world.setUnder(m_x,m_y,NADA);
                    } else {
                        // freeSpace decides whether this cell suits the carried young, or holds an
                        // older young ant worth carrying instead.
                        spaceReturn lr=freeSpace();
                        // Swap: the current young is set down and the older one found here is
                        // carried on. For example, an egg is dropped on a cell holding a larva,
                        // and the larva is picked up.
                        if (lr.isAnt==true){
                            antCarried.setCarried(false);
                            antCarried=lr.upgrade;
                            antCarried.setCarried(true);
                        } else {
                            if (lr.isFree==true){
                                antCarried.setCarried(false);
                                iCarrying=NADA;
                                antCarried=null;
                            } else {
                                // Eggs are carried sideways only. Of eight rolls, W and E get two
                                // each and each diagonal one, and straight N or S never comes up.
                                if (antCarried.getStage()==EGG){
                                    int randDir=(int)(Math.random()*8);
                                    switch(randDir){
                                    case 0:
                                        move(NW);
                                        break;
                                    case 1:
                                    case 6:
                                        move(W);
                                        break;
                                    case 2:
                                        move(SW);
                                        break;
                                    case 3:
                                        move(NE);
                                        break;
                                    case 4:
                                    case 7:
                                        move(E);
                                        break;
                                    case 5:
                                        move(SE);
                                        break;
                                    }
                                } else {
                                    // Older young are carried toward NW, N or NE, each with chance
                                    // 1/3. Unless the ant is on a gather mission, move(int) still
                                    // holds it at row 65 or below.
                                    int randDir=(int)(Math.random()*3);
                                    switch (randDir){
                                    case 0:
                                        move(NW);
                                        break;
                                    case 1:
                                        move(N);
                                        break;
                                    case 2:
                                        move(NE);
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    // ant is carrying dirt.  dump dirt out the door.
                    // if not at door and can't find door, move randomly.
                } else if (iCarrying==DIRT){
                    // The door is the tunnel column at row 65. There the dirt is handed to the
                    // world, a full door trail starts, and the ant is biased downward again.
                    if ((m_x==m_world.getTunnel())&&(m_y==65)){
                        iCarrying=NADA;
                        m_world.dumpDirt();
                        tDoor=iHighPhero;
                        iFavored=QUEEN;
                    } else {
                        // The door trail stops while the ant looks for the door. When findHole
                        // returns -1, the ant makes a random move biased upward.
                        tDoor=0;
                        int moveDir=m_world.findHole(m_x,m_y);
                        if (moveDir==-1){
                            iFavored=N;
                            moveRandomly();
                        } else
                            move(moveDir);
                    }

                    // ant is carrying food
                } else if (iCarrying==FOOD){
                    // Below ground, food is stored at the first empty or dirt cell. On dirt the
                    // ant swaps, leaving the food and taking the dirt, which it then carries to
                    // the door.
                    if (m_y>64){
                        if (m_world.getUnder(m_x,m_y)==NADA){
                            iCarrying=NADA;
                            m_world.setUnder(m_x,m_y,FOOD);
                            tFood=iHighPhero;
                        } else if (m_world.getUnder(m_x,m_y)==DIRT){
                            iCarrying=DIRT;
                            m_world.setUnder(m_x,m_y,FOOD);
                            tFood=iHighPhero;
                        } else {
                            // The cell holds something else, so the ant steps aside with the same
                            // weights used for carrying an egg.
                            int randDir=(int)(Math.random()*8);
                            switch(randDir){
                            case 0:
                                move(NW);
                                break;
                            case 1:
                            case 6:
                                move(W);
                                break;
                            case 2:
                                move(SW);
                                break;
                            case 3:
                                move(NE);
                                break;
                            case 4:
                            case 7:
                                move(E);
                                break;
                            case 5:
                                move(SE);
                                break;
                            }
                        }
                    } else if ((m_x==m_world.getTunnel())&&((m_y==64)||(m_y==63)||(m_y==62))){
                        // In tunnel rows 62 to 64 the ant steps straight down by changing m_y
                        // directly, bypassing move(int) and its row rules; from 64 it reaches 65,
                        // inside the nest.
                        if (m_x==m_world.getTunnel()){
                            m_y++;
                            tDoor=iHighPhero;
                            iLastDir=S;
                        }
                    } else {
                        // Elsewhere on the surface it heads for the hole, searching forward from
                        // its heading when findHole gives -1.
                        tDoor=0;
                        int moveDir=m_world.findHole(m_x,m_y);
                        if (moveDir==-1)
                            searchMove();
                        else
                            move(moveDir);
                    }

                    // ant has a mission. food gathering comes first.
                } else if (iMission==GATHERMISSION){
                    // A gatherer still inside the nest first climbs toward the hole.
                    if (m_y>64){
                        tDoor=0;
                        int moveDir=m_world.findHole(m_x,m_y);
                        if (moveDir==-1){
                            iFavored=N;
                            moveRandomly();
                        } else
                            move(moveDir);
                    } else if ((m_x==m_world.getTunnel())&&((m_y==64)||(m_y==63)||(m_y==65))){
                        // Tunnel rows 65, 64 and 63 are climbed one row per step by changing m_y
                        // directly, crossing the rows that move(int) closes off the tunnel column.
                        // The food trail stops and a full door trail starts.
                        tFood=0;
                        m_y--;
                        tDoor=iHighPhero;
                        iLastDir=N;
                    } else {
                        // On the surface, taking food also counts as eating and starts a food
                        // trail leading back.
                        if (m_world.getAbove(m_x,m_y)==FOOD){
                            lastFed=System.currentTimeMillis();
                            iCarrying=FOOD;
                            m_world.setAbove(m_x,m_y,NADA);
                            tFood=iHighPhero;
                        } else if (iIgnoreTrails>0){
                            iIgnoreTrails--;
                            searchMove();
                        } else {
                            int moveDir=m_world.findFood(m_x,m_y);
                            if (moveDir==-1){
                                // No food trail was found, so the ant searches without trails for
                                // the next four steps.
                                iIgnoreTrails=4;
                                searchMove();
                            } else
                                move(moveDir);
                        }
                    }
                    // has queen mission: head down to the queen's room.
                } else if (iMission==QUEENMISSION){
                    // The queen's room is the tunnel column at row 123 or below; arriving there
                    // delivers the food and ends the mission.
                    if (((m_x==m_world.getTunnel())&&(m_y>=123))){
                        iMission=NOMISSION;
                        tQueen=iHighPhero;
                        m_world.queenAte();
                    } else {
                        tQueen=0;
                        int moveDir=m_world.findQueen(m_x,m_y);
                        if (moveDir==-1){
                            iFavored=QUEEN;
                            moveRandomly();
                        } else
                            move(moveDir);
                    }
                    // is hungry. on food? yay. otherwise gotta find it.
                } else if (isHungry()){
                    // Eating food in the nest resets hunger and switches to a queen mission, so
                    // the following steps carry food down to the queen.
                    if (m_world.getUnder(m_x,m_y)==FOOD){
                        lastFed=System.currentTimeMillis();
                        m_world.setUnder(m_x,m_y,NADA);
                        iMission=QUEENMISSION;
                        tFood=iHighPhero;
                    } else {
                        tFood=0;

                        // if really hungry, head upstairs.
                        if (isDesperate()&&(m_x==m_world.getTunnel())&&(m_y==65)){
                            // Only an ant six minutes past lastFed and standing at the door takes
                            // the gather mission. That mission is checked before hunger from the
                            // next tick on, and it lets move(int) take the ant above row 65.
                            iMission=GATHERMISSION;
                            tQueen=0;

                            // if already ignoring food trails, move randomly.
                        } else if (iIgnoreTrails>0){
                            iIgnoreTrails--;
                            iFavored=N;
                            moveRandomly();

                            // head for food.
                        } else {
                            // findFood searches inside the nest; a -1 result sets three steps of
                            // trail-free wandering.
                            int moveDir=m_world.findFood(m_x,m_y);
                            if (moveDir==-1){
                                iFavored=N;
                                iIgnoreTrails=3;
                                moveRandomly();
                            } else
                                move(moveDir);
                        }
                    }
                    // on guard duty: head for the door.
                } else if (iMission==GUARDMISSION){
                    // A guard that reaches the tunnel column at row 65 or above stops there. Each
                    // tick it reloads five trail-free steps, which are used only after it is moved
                    // off this spot, for example by an alert.
                    if (((m_x==m_world.getTunnel())&&(m_y<66))){
                        iIgnoreTrails=5;
                        iLastDir=N;
                    } else {
                        if (iIgnoreTrails>0){
                            iIgnoreTrails--;
                            iFavored=N;
                            moveRandomly();
                        } else {
                            tDoor=0;
                            int moveDir=m_world.findHole(m_x,m_y);
                            if (moveDir==-1){
                                iFavored=N;
                                moveRandomly();
                            } else
                                move(moveDir);
                        }
                    }
                    // default: adult looking for misc. work. pick up or feed the
                    // young nearby, turn guard when old, otherwise move randomly.
                } else {
                    // get interactions with other ants: pick up if we want to do so.
                    pickupReturn lr=pickupSpace();
                    // wantsUp means a young ant here should be moved away, so it is carried;
                    // freeSpace ends the carrying in later steps.
                    if (lr.wantsUp==true){
                        iCarrying=ANT;
                        antCarried=lr.helpMe;
                        antCarried.setCarried(true);

                        // if the larva here is hungry, feed it.
                    } else if (lr.isHungry==true){
                        // Feeding a hungry larva gives it a minute on its hunger clock and takes a
                        // minute from this ant's own.
                        lr.helpMe.feed();
                        lastFed=lastFed-60000;
                        moveRandomly();
                    } else if (System.currentTimeMillis()-bDay>900000)
                        iMission=GUARDMISSION;
                    else {
                        // if way down, favor moving up
                        if ((m_y>123)&&(iFavored==QUEEN))
                            iFavored=N;
                        // if near the top, favor moving down
                        if ((m_y<67)&&(iFavored==N))
                            iFavored=QUEEN;

                        // Idle adults older than 15 minutes were made guards just above. Younger
                        // ones wander with a bias that flips to up below row 123 and to down above
                        // row 67, so they sweep between the queen's room and the door.
                        moveRandomly();

                        // at queen room?
                        if ((m_x==m_world.getTunnel())&&(m_y==123)){
                            // Passing the queen's room refreshes the queen trail. When the world
                            // reports no eggs, the ant feeds the queen at a cost of three minutes
                            // on its own hunger clock.
                            tQueen=iHighPhero;
                            // no eggs? feed the queen.
                            if (m_world.getEggs()==0){
                                m_world.queenAte();
                                lastFed=lastFed-180000;
                            }
                        }

                        // at door room?
                        if ((m_x==m_world.getTunnel())&&(m_y==65))
                            tDoor=iHighPhero;
                        else if (m_world.getUnder(m_x,m_y)==FOOD)
                            tFood=iHighPhero;
                    }
                }

                // after just moving, lay pheromones.
                if (tDoor>0){
                    // Trails are laid at the position reached this step and weaken each step, door
                    // and queen by 2 and food by 3. The queen trail is written only below row 64
                    // but still weakens above it.
                    m_world.setDoorTrail(m_x,m_y,tDoor);
                    tDoor-=2;
                }
                if (tFood>0){
                    m_world.setFoodTrail(m_x,m_y,tFood);
                    tFood-=3;
                }
                if (tQueen>0){
                    if (m_y>64)
                        m_world.setQueenTrail(m_x,m_y,tQueen);
                    tQueen-=2;
                }

            }

            // Every adult, whichever branch ran, re-lays any alert found on its cell at the same
            // strength.
            if (m_world.getAlert(m_x,m_y)>0)
                m_world.setAlertTrail(m_x,m_y,m_world.getAlert(m_x,m_y));

            // adults die after 30 min. of age
            if (System.currentTimeMillis()-bDay>30*60*1000)
                m_world.remove(this);

            // adults die if hungry for 8 minutes
            if (System.currentTimeMillis()-lastFed>480000)
                m_world.starve(this);

        } else {
            // The stage follows age only: over 1 minute larva, over 3 pupa, over 5 adult. The
            // checks run from oldest down, so an ant not updated for a while jumps straight to the
            // right stage.
            if (System.currentTimeMillis()-bDay>5*60*1000)
                iStage=ADULT;
            else if (System.currentTimeMillis()-bDay>3*60*1000)
                iStage=PUPA;
            else if (System.currentTimeMillis()-bDay>60*1000)
                iStage=LARVA;
        }
    }

    // eggs are white, larva are lightgray, pupa are orange
    // adults are red, fading toward white over 25 min.
    // last direction dictates orientation of adult.
    public void display(Graphics graphicsObj){
        // The random offsets are redrawn every frame, so larvae and adults jitter by 0..4 px in
        // one axis and 0..2 px in the other.
        int iWiggleX=(int)(Math.random()*5);
        int iWiggleY=(int)(Math.random()*3);

        // drawings will be 8x8 px.
        if (iStage==EGG){
            graphicsObj.setColor(Color.white);
            // Cell (x,y) covers pixels x*8..x*8+7 and y*8..y*8+7. For example, an egg at (10,70)
            // is a 2x3 block at pixel (83,563).
            graphicsObj.fillRect(m_x*8+3,m_y*8+3,2,3);
        } else if (iStage==LARVA){
            graphicsObj.setColor(Color.lightGray);
            graphicsObj.fillRect(m_x*8+iWiggleX,m_y*8+iWiggleY,3,2);
            graphicsObj.fillRect(m_x*8+iWiggleX,m_y*8+2+iWiggleY,2,2);
            graphicsObj.fillRect(m_x*8+iWiggleX,m_y*8+4+iWiggleY,1,1);
        } else if (iStage==PUPA){
            graphicsObj.setColor(new Color(255,127,0));
            graphicsObj.fillRect(m_x*8+2,m_y*8+1,4,6);
        } else {
            try {
                // Green and blue rise from 0 at 5 minutes of age to 254 at 30 minutes. At 17.5
                // minutes (1050000 ms) both are 750000*254/1500000 = 127. A value outside 0..255
                // makes the Color constructor throw, and the catch falls back to plain red.
                graphicsObj.setColor(new Color(255,(int)(((System.currentTimeMillis()-bDay)-300000)*254/1500000),(int)(((System.currentTimeMillis()-bDay)-300000)*254/1500000)));
            } catch (Exception e){
                graphicsObj.setColor(Color.red);
            }
            // N and S share a vertical body, E and W a horizontal one, and each diagonal pair a
            // two-block slant.
            switch (iLastDir){
            case N:
            case S:
                graphicsObj.fillRect(m_x*8+iWiggleX,m_y*8+1,4,3);
                graphicsObj.fillRect(m_x*8+iWiggleX,m_y*8+5,4,3);
                graphicsObj.fillRect(m_x*8+1+iWiggleX,m_y*8+4,2,1);
                break;
            case NE:
            case SW:
                graphicsObj.fillRect(m_x*8+2+iWiggleY,m_y*8+iWiggleY,4,3);
                graphicsObj.fillRect(m_x*8+iWiggleY,m_y*8+3+iWiggleY,4,3);
                break;
            case E:
            case W:
                graphicsObj.fillRect(m_x*8+1,m_y*8+iWiggleX,3,4);
                graphicsObj.fillRect(m_x*8+5,m_y*8+iWiggleX,3,4);
                graphicsObj.fillRect(m_x*8+4,m_y*8+1+iWiggleX,1,2);
                break;
            case SE:
            case NW:
                graphicsObj.fillRect(m_x*8+iWiggleY,m_y*8+iWiggleY,4,3);
                graphicsObj.fillRect(m_x*8+2+iWiggleY,m_y*8+3+iWiggleY,4,3);
                break;
            }
            // Cargo is a 4x4 square drawn over the body: dark gray for dirt, yellow for food.
            if (iCarrying==DIRT){
                graphicsObj.setColor(Color.darkGray);
                graphicsObj.fillRect(m_x*8+2,m_y*8+2,4,4);
            } else if (iCarrying==FOOD){
                graphicsObj.setColor(Color.yellow);
                graphicsObj.fillRect(m_x*8+2,m_y*8+2,4,4);
            }
        }
    }

    public int getX(){
        return m_x;
    }

    public int getY(){
        return m_y;
    }

    public void setX(int iNewX){
        m_x=iNewX;
    }

    public void setY(int iNewY){
        m_y=iNewY;
    }

    public int getStage(){
        return iStage;
    }

    // age in seconds
    public int getAge(){
        // Whole seconds since birth, truncated; Colony sums and compares these values.
        return(int)((System.currentTimeMillis()-bDay)/1000);
    }

    public boolean getEvil(){
        return bEvil;
    }

    public boolean isCarried(){
        return bIsCarried;
    }

    public void setCarried(boolean val){
        bIsCarried=val;
    }

    public void setMission(int newReason){
        iMission=newReason;
    }

    /**
     * Moves the hunger clock a minute later, so isHungry and isDesperate turn true a minute later;
     * hurt moves it a minute earlier.
     */
    public void feed(){
        lastFed=lastFed+60000;
    }

    public void hurt(){
        lastFed=lastFed-60000;
    }

    /**
     * Only adults (after 4 minutes unfed) and larvae (after 1 minute) can be hungry; eggs, pupae
     * and the QUEEN stage never are.
     */
    public boolean isHungry(){
        boolean bHungry=false;
        if ((iStage==ADULT)&&(System.currentTimeMillis()-lastFed>4*60*1000))
            bHungry=true;
        else if ((iStage==LARVA)&&(System.currentTimeMillis()-lastFed>60*1000))
            bHungry=true;
        return bHungry;
    }

    /**
     * Unlike isHungry, this ignores stage: any ant more than six minutes past lastFed is
     * desperate.
     */
    public boolean isDesperate(){
        boolean bDesp=false;
        if (System.currentTimeMillis()-lastFed>6*60*1000)
            bDesp=true;
        return bDesp;
    }

    // helper methods

    // move is called when a movement will be made.  it also keeps the
    // ant within bounds and out of the wrong layer.
    void move(int dir){
        // Steps one cell toward dir; a value outside 0..7 only records the heading.
        iLastDir=dir;
        switch(iLastDir){
        case N:
            m_y--;
            break;
        case NE:
            m_x++;
            m_y--;
            break;
        case E:
            m_x++;
            break;
        case SE:
            m_x++;
            m_y++;
            break;
        case S:
            m_y++;
            break;
        case SW:
            m_x--;
            m_y++;
            break;
        case W:
            m_x--;
            break;
        case NW:
            m_x--;
            m_y--;
            break;
        }
        // The clamp keeps the ant inside a one-cell border: x stays in 1..62 and y in 1..126.
        if (m_x<1)
            m_x=1;
        if (m_x>62)
            m_x=62;
        if (m_y<1)
            m_y=1;
        if (m_y>126)
            m_y=126;
        // Only gatherers may be above row 65. Off the tunnel column, row 63 is pushed up to 62 and
        // row 64 down to 65, so surface and nest meet only in the tunnel. For example, stepping S
        // from (10,62) ends back on (10,62).
        if (iMission==GATHERMISSION){
            if (m_x!=m_world.getTunnel()){
                if (m_y==63)
                    m_y=62;
                if (m_y==64)
                    m_y=65;
            }
        } else if (m_y<65)
            m_y=65;
        // The carried young takes the clamped position, so it always moves with its carrier.
        if (iCarrying==ANT){
            antCarried.setX(m_x);
            antCarried.setY(m_y);
        }
    }

    // moves in a random direction unless dirt is in the way, in which case
    // the ant stays where it is.  two of ten rolls go the favored way.
    void moveRandomly(){
        // Rolls 0..7 try their own direction and rolls 8..9 the favored one, so the favored
        // direction (S for QUEEN, otherwise N) gets 3 of 10 rolls and every other direction 1. If
        // getUnder reports dirt at the target cell, the ant stays put this step.
        int move=(int)(Math.random()*10);
        switch(move){
        case 0:
            if (m_world.getUnder(m_x,m_y-1)!=DIRT)
                move(N);
            break;
        case 1:
            if (m_world.getUnder(m_x+1,m_y-1)!=DIRT)
                move(NE);
            break;
        case 2:
            if (m_world.getUnder(m_x+1,m_y)!=DIRT)
                move(E);
            break;
        case 3:
            if (m_world.getUnder(m_x+1,m_y+1)!=DIRT)
                move(SE);
            break;
        case 4:
            if (m_world.getUnder(m_x,m_y+1)!=DIRT)
                move(S);
            break;
        case 5:
            if (m_world.getUnder(m_x-1,m_y+1)!=DIRT)
                move(SW);
            break;
        case 6:
            if (m_world.getUnder(m_x-1,m_y)!=DIRT)
                move(W);
            break;
        case 7:
            if (m_world.getUnder(m_x-1,m_y-1)!=DIRT)
                move(NW);
            break;
        case 8:
        case 9:
            if (iFavored==QUEEN){
                if (m_world.getUnder(m_x,m_y+1)!=DIRT)
                    move(S);
            } else {
                if (m_world.getUnder(m_x,m_y-1)!=DIRT)
                    move(N);
            }
            break;
        }
    }

    // default method for use when searching for tunnels.  choose a random turn
    // based on last cardinal direction and try to move that way.
    void searchMove(){
        // Turns at most two 45-degree steps from the heading, wrapped into 0..7. For example,
        // heading N (0) gives W, NW, N, NE or E with equal chance. Dirt is not checked here.
        int move=(int)(Math.random()*5)+iLastDir-2;
        if (move<0)
            move=move+8;
        if (move>7)
            move=move-8;
        move(move);
    }

    /**
     * Judges the current cell for setting down antCarried, which must be non-null, by scanning
     * every other uncarried ant and stopping at the first decisive one. The cell is not free when
     * an ant here is the same stage or younger, or is a queen. It is also not free when a queen is
     * adjacent, or when an adjacent ant is younger than the carried one. isAnt with upgrade
     * reports an ant here that is older than the carried one but not yet adult.
     */
    spaceReturn freeSpace(){
        spaceReturn lr=new spaceReturn();
        lr.isAnt=false;
        lr.isFree=true;
        Vector vecAnts=m_world.getAnts();
        int iSize=vecAnts.size();
        for (int i=0;i<iSize;i++){
            Ant ant=(Ant)vecAnts.elementAt(i);
            if ((ant.isCarried()==false)&&(ant!=this)){
                if ((ant.getX()==m_x)&&(ant.getY()==m_y)){
                    // For example, when carrying a larva (1), an egg here (0) blocks, a pupa here
                    // (2) becomes the upgrade, and an adult here (3) is ignored.
                    if (ant.getStage()<=antCarried.getStage()){
                        lr.isFree=false;
                        break;
                    } else if ((antCarried.getStage()<ant.getStage())&&(ant.getStage()<ADULT)){
                        lr.isAnt=true;
                        lr.upgrade=ant;
                        break;
                    } else if (ant.getStage()==QUEEN){
                        lr.isFree=false;
                        break;
                    }
                } else if ((Math.abs(ant.getX()-m_x)<=1)&&(Math.abs(ant.getY()-m_y)<=1)){
                    if (ant.getStage()==QUEEN){
                        lr.isFree=false;
                        break;
                    }
                    if (ant.getStage()<antCarried.getStage())
                        lr.isFree=false;
                }
            }
        }
        return lr;
    }

    /**
     * Finds young to tend on this cell. A hungry larva here wins at once and blocks any pickup;
     * otherwise the last young ant here in list order becomes helpMe. That ant is picked up when a
     * queen is adjacent, or when an adjacent ant is younger, e.g. a pupa here beside an egg (2 >
     * 0). With no neighbours, iLoStage stays QUEEN+1 and iHiStage -1, so nothing is picked up.
     */
    pickupReturn pickupSpace(){
        int iHiStage=-1;
        int iLoStage=QUEEN+1;
        pickupReturn lr=new pickupReturn();
        lr.wantsUp=false;
        lr.isHungry=false;
        Vector vecAnts=m_world.getAnts();
        int iSize=vecAnts.size();
        for (int i=0;i<iSize;i++){
            Ant ant=(Ant)vecAnts.elementAt(i);
            if ((ant.isCarried()==false)&&(ant!=this)){
                if ((ant.getX()==m_x)&&(ant.getY()==m_y)){
                    if ((ant.isHungry()==true)&&(ant.iStage==LARVA)){
                        lr.isHungry=true;
                        lr.helpMe=ant;
                        break;
                    }
                    if (ant.getStage()<ADULT){
                        lr.helpMe=ant;
                    }
                } else if ((Math.abs(ant.getX()-m_x)<=1)&&(Math.abs(ant.getY()-m_y)<=1)){
                    if (ant.getStage()<iLoStage)
                        iLoStage=ant.getStage();
                    if (ant.getStage()>iHiStage)
                        iHiStage=ant.getStage();
                }
            }
        }
        if ((lr.helpMe!=null)&&(lr.isHungry==false)){
            if (iHiStage==QUEEN)
                lr.wantsUp=true;
            else if (lr.helpMe.getStage()>iLoStage)
                lr.wantsUp=true;
        }
        return lr;
    }
}
