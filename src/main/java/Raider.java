import java.awt.Color;
import java.awt.Graphics;
import java.util.Vector;

// A raider is an invader from outside the colony. It raises the alarm where it stands,
// fights the ants it meets, makes for the nest and hunts the queen, until its wounds
// and hunger finish it.
public class Raider extends Ant{

    public Raider(World w, int x, int y){
        super();
        m_x=x;
        m_y=y;
        m_world=w;
        iLastDir=S;
        iFavored=QUEEN;
        bDay=System.currentTimeMillis();
        lastFed=bDay;
        iStage=ADULT;
        iMission=GATHERMISSION; // walks the surface, comes in by the door
        bEvil=true;
        m_world.addThingToWorld(this);
    }

    public void move(){
        // fight every colony ant here; the adults strike back.
        Vector vecAnts=m_world.getAnts();
        for (int i=0;i<vecAnts.size();i++){
            Ant ant=(Ant)vecAnts.elementAt(i);
            // Only colony ants on this very cell are struck; other raiders are left alone.
            if ((ant.getEvil()==false)&&(ant.getX()==m_x)&&(ant.getY()==m_y)){
                ant.hurt();
                // Brood take the blow without returning it.
                if (ant.getStage()==ADULT)
                    hurt();
            }
        }

        // dies when hungry for 8 minutes, wounds counted
        if (System.currentTimeMillis()-lastFed>480000){
            m_world.destroy(this);
            // Returning here keeps a destroyed raider from moving or scenting.
            return;
        }

        // underground: hunt the queen. above: make for the hole and go down.
        if (m_y>64){
            int moveDir=m_world.findQueen(m_x,m_y);
            if (moveDir==-1)
                moveRandomly();
            else
                move(moveDir);
        } else if ((m_x==m_world.getTunnel())&&((m_y==64)||(m_y==63)||(m_y==62))){
            m_y++;
            iLastDir=S;
        } else {
            int moveDir=m_world.findHole(m_x,m_y);
            if (moveDir==-1)
                searchMove();
            else
                move(moveDir);
        }

        // raise the alarm where it stands
        m_world.setAlertTrail(m_x,m_y,iHighPhero);
    }

    // raiders are green
    public void display(Graphics graphicsObj){
        graphicsObj.setColor(Color.green);
        graphicsObj.fillRect(m_x*8+2,m_y*8+1,4,3);
        graphicsObj.fillRect(m_x*8+2,m_y*8+5,4,3);
        graphicsObj.fillRect(m_x*8+3,m_y*8+4,2,1);
    }
}
