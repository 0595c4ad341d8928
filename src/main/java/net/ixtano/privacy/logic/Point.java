/*
 * Plain mutable point with float coordinates, a type and a status; both constructors start with
 * type 0 and STATUS_NORMAL.
 */
package net.ixtano.privacy.logic;

public class Point 
{
    public static int STATUS_NORMAL = 0;
    public static int STATUS_SELECTED = 1;

    public  int status;
    public int type;
    
    public float x;
    public float y;
    
    public Point()
    {
        this.type = 0;
        this.status = Point.STATUS_NORMAL;
    }
    
    public Point(float x, float y)
    {
        super();
        this.type = 0;
        this.status = Point.STATUS_NORMAL;
        
        this.x = x;
        this.y = y;
    }
}
