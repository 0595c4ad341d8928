/*
 * Tests whether a point lies strictly inside a circle; a point exactly on the edge returns false.
 */
package net.ixtano.geom;

public class CircleMath {
  //点到圆心的距离小于半径
 public static boolean isInsideCircle(float x,float y,float r,float cx,float cy){
     return  Math.sqrt((x-cx)*(x-cx)+(y-cy)*(y-cy))<r;
 }
}
