/*
 * Provides static 2D overlap tests for polygons, circles, axis-aligned rectangles, segments and 1D
 * intervals. Polygons are flat float arrays laid out x0,y0,x1,y1,... with a separate vertex count.
 * Most tests use the separating-axis method: each edge normal is an axis, both shapes are
 * projected onto it, and any gap between the projections means no overlap. The projection helpers
 * and rotation return their results through the shared static fields, so each caller reads those
 * fields straight after the call and before the next projection.
 */
package com.dalretec.gbd.math.collision;

import com.dalretec.gbd.math.MathUtils;

public class CCShapeCollision {
	
	/**
	 * Written by projectPolygon, projectCircle, polygonInterval and sphereInterval. Every caller
	 * copies these into locals before projecting the second shape, because the second projection
	 * overwrites them.
	 */
	public static float mProjectMin;//投射最小值
	public static float mProjectMax;//投射最大值
	
	/**
	 * Output of rotation(). The rotating overloads copy this pair back into the vertex array after
	 * each vertex.
	 */
	public static float mTargetX;//目标x坐标
	public static float mTargetY;//目标y坐标
	
	/**
	 * 获取内积
	 * @param x1
	 * @param y1
	 * @param x2
	 * @param y2
	 * @return 内积结果
	 */
	public static final float vectDot(float x1 , float y1 , float x2 , float y2){
        return x1 * x2 + y1 * y2;
    }
	
	/**
	 * 获取差
	 * @param a
	 * @param b
	 * @return 差的结果
	 */
	public static final float vectSub(float a , float b){
		return a - b;
	}
	
	/**
	 * 获取长度
	 * @param x
	 * @param y
	 * @return	长度
	 */
	public static final float vectLength(float x, float y) {
		return (float) Math.sqrt(x*x + y*y);
    }
	
	/**
	 * 获取垂直向量的x坐标(逆时针90°)
	 * @param x
	 * @param y
	 * @return 垂直向量的x坐标(逆时针90°)
	 */
	public static final float vectPerpX(float x , float y){
		return -y;
	}
	
	/**
	 * 获取垂直向量的y坐标(逆时针90°)
	 * @param x
	 * @param y
	 * @return 垂直向量的y坐标(逆时针90°)
	 */
	public static final float vectPerpY(float x , float y){
		return x;
	}
	
	/**
	 * 获取两点间距离的平方
	 * @param x1
	 * @param y1
	 * @param x2
	 * @param y2
	 * @return 两点间的距离的平方
	 */
	public static final float disSquare(float x1 , float y1 , float x2 , float y2){
		return (x1-x2)*(x1-x2) + (y1-y2)*(y1-y2);
	}
	
	//将多边形投影到特定轴上
	private static final void projectPolygon(float axisX , float axisY , float[] polygon , int polygonCount){
		float d = vectDot(axisX, axisY, polygon[0], polygon[1]);

		mProjectMin = d;
		mProjectMax = d;
		
		for(int i=0 ; i<polygonCount ; i++){
			d = vectDot(axisX, axisY, polygon[i*2], polygon[i*2+1]);
			if(d < mProjectMin){
				mProjectMin = d;
			}else if(d > mProjectMax){
				mProjectMax = d;
			}
		}
	}
	
	//将圆投影到特定轴上
	private static final void projectCircle(float axisX , float axisY , float circleX , float circleY , float circleRadius){
		// The axis is not normalised, so the radius is scaled by the axis length to match the
		// centre's projection. Example: axis (0,2), centre (1,3), radius 1 gives d=6, length 2 and
		// the interval [4,8].
		float d = vectDot(axisX, axisY, circleX, circleY);
		float axisLength = vectLength(axisX, axisY);
		
				mProjectMin = d - circleRadius * axisLength;//根据圆心和圆的半径确定最小投影点
				mProjectMax = d + circleRadius * axisLength;//根据圆心和圆的半径确定最大投影点
	}
	
	//获得轴上两个投影区间的距离，如果小于0则有重合
	private static final float intervalDistance(float min1 , float max1 , float min2 , float max2){
		// Example: [0,2] and [3,5] give 3-2=1, so there is a gap. Intervals that only touch give
		// 0, and callers treat 0 as overlapping because they reject only values above 0.
		return min1 < min2 ? min2 - max1 : min1 - max2;
	}
	
	/**
	 * 判定多边形与多边形的碰撞<br/><br/>
	 * 但是如果需要判定旋转之后的多变的的碰撞，<br/>
	 * 可以在之前旋转之后获取到新的多边形的顶点<br/>
	 * 或者可以使用collidePolygonPolygon方法
	 * @param polygonA 多边形A的坐标数组
	 * @param polygonACount 多边形A的坐标点个数
	 * @param polygonB 多边形B的坐标数组
	 * @param polygonBCount 多边形B的坐标点个数
	 * @return true为有碰撞，反之则没有碰撞
	 */
	public static boolean polygonCollision(float[] polygonA , int polygonACount , float[] 
			polygonB , int polygonBCount) {
		float edgeX , edgeY;
		// One loop walks the edges of A and then the edges of B, and j trails i by one. For A, j
		// starts at the last vertex, so the first edge is the closing edge.
		for(int j=polygonACount-1,i=0 ; i<polygonACount+polygonBCount ; j=i++){
			if(i < polygonACount){
				edgeX = vectSub(polygonA[i*2], polygonA[j*2]);
				edgeY = vectSub(polygonA[i*2+1], polygonA[j*2+1]);
			}else{
				//多边形B的边，第一个顶点与最后一个顶点相连
				int prev = (i == polygonACount) ? polygonBCount-1 : j-polygonACount;
				edgeX = vectSub(polygonB[(i-polygonACount)*2], polygonB[prev*2]);
				edgeY = vectSub(polygonB[(i-polygonACount)*2+1], polygonB[prev*2+1]);
			}
			
			float axisX = vectPerpX(edgeX, edgeY);
			float axisY = vectPerpY(edgeX, edgeY);
			
			projectPolygon(axisX, axisY, polygonA, polygonACount);
			float minA = mProjectMin , maxA = mProjectMax;
			projectPolygon(axisX, axisY, polygonB, polygonBCount);
			float minB = mProjectMin , maxB = mProjectMax;
			
			if(intervalDistance(minA, maxA, minB, maxB) > 0){
				return false;
			}
		}
		return true;
	}
	
	/**
	 * 判断圆形和多边形之间是否碰撞<br/><br/>
	 * 但是如果需要判定旋转之后的多变的的碰撞，<br/>
	 * 可以在之前旋转之后获取到新的多边形的顶点
	 * @param polygonA 多边形A的坐标数组
	 * @param polygonACount 多边形A的坐标点个数
	 * @param circleX 圆形的x坐标
	 * @param circleY 圆形的y坐标
	 * @param circleRadius 圆形的半径
	 * @return true为有碰撞，反之则没有碰撞
	 */
	public static boolean polygonCircleCollision(float[] polygonA , int polygonACount , float circleX , 
			float circleY , float circleRadius){
		// The polygon's edge normals and then the axes from each vertex to the centre are used.
		// Each axis projects the polygon and the circle and stops at the first gap.
		for(int j=polygonACount-1,i=0 ; i<polygonACount ; j=i++){
			float edgeX = vectSub(polygonA[i*2], polygonA[j*2]);
			float edgeY = vectSub(polygonA[i*2+1], polygonA[j*2+1]);
			
			float axisX = vectPerpX(edgeX, edgeY);
			float axisY = vectPerpY(edgeX, edgeY);
			
			projectPolygon(axisX, axisY, polygonA, polygonACount);
			float minA = mProjectMin , maxA = mProjectMax;
			projectCircle(axisX, axisY, circleX, circleY, circleRadius);
			float minB = mProjectMin , maxB = mProjectMax;
			
			if(intervalDistance(minA, maxA, minB, maxB) > 0){
				return false;
			}
		}
		// 检测圆心到各顶点方向的轴
		for(int i=0 ; i<polygonACount ; i++){
			if(!collidePolygonSphereAxis(vectSub(circleX, polygonA[i*2]), vectSub(circleY, polygonA[i*2+1]), polygonA, polygonACount, circleX, circleY, circleRadius)){
				return false;
			}
		}
		return true;
	}
	
	/**
	 * 判断圆形和圆形的碰撞
	 * @param c1x 圆形1x中心坐标
	 * @param c1y 圆形1y中心坐标
	 * @param c1r 圆形1半径
	 * @param c2x 圆形2x中心坐标
	 * @param c2y 圆形2y中心坐标
	 * @param c2r 圆形2半径
	 * @return true为有碰撞，反之则没有碰撞
	 */
	public static boolean circleCollision(float c1x , float c1y , float c1r , float c2x , float c2y , float c2r) {
		// Squared distances are compared, so no square root is needed. Example: centres (0,0) and
		// (3,0) with radii 1 and 2 give 9, which is not greater than 9, so circles that just touch
		// count as colliding.
		float dis = (c1x-c2x)*(c1x-c2x) + (c1y-c2y)*(c1y-c2y);//两圆心距
	    return !(dis > (c1r+c2r)*(c1r+c2r));//两相交圆的心距小于两半径之和
	}
	
	/**
	 * 判断矩形和圆形的碰撞
	 * @param recX 矩形左边界x
	 * @param recY 矩形上边界y
	 * @param recRight 矩形右边界x
	 * @param recBottom 矩形下边界y
	 * @param circleX 圆形x坐标
	 * @param circleY 圆形y坐标
	 * @param circleRadius 圆形半径
	 * @return true为有碰撞，反之则没有碰撞
	 */
	public static boolean rectangleCircleCollision(float recX, float recY,
			float recRight, float recBottom, float circleX, float circleY,
			float circleRadius) {
		boolean collide = false;
		// recRight and recBottom are the right and bottom edges, not a width and height. This
		// first test keeps only centres inside the rectangle grown by the radius on every side.
		// The bounds are strict, so a circle that just touches an edge fails here.
		if (circleX > recX - circleRadius // 类似于确定大体范围，点范围为表示扩大半径方式
				&& circleX < recRight + circleRadius
				&& circleY > recY - circleRadius
				&& circleY < recBottom + circleRadius) { // 需要点在扩大半径矩形区域
			// In a corner region the grown rectangle overestimates the shape, so the centre must
			// also lie within the radius of the corner point. Example: rectangle 0..10, radius
			// 1.5, centre (-1,-1) gives dis 2 ≤ 2.25, a hit; centre (-1.2,-1.2) gives 2.88 > 2.25,
			// a miss.
			if ((circleX < recX) && (circleY < recY)) { // 圆心在左上角
				float dis = disSquare(recX, recY, circleX, circleY);// 求左上角点与圆心距离
				if (dis > (circleRadius * circleRadius)) { // 如果该距离大于半径的平方
					return collide;
				}
			}
			if ((circleX > recRight) && (circleY < recY)) { // 圆心在右上角
				float dis = disSquare(recRight, recY, circleX, circleY);
				if (dis > (circleRadius * circleRadius)) {
					return collide;
				}
			}
			if ((circleX < recX) && (circleY > recBottom)) { // 圆心在左下角
				float dis = disSquare(recX, recBottom, circleX, circleY);
				if (dis > (circleRadius * circleRadius)) {
					return collide;
				}
			}
			if ((circleX > recRight) && (circleY > recBottom)) { // 圆心在右下角
				float dis = disSquare(recRight, recBottom, circleX, circleY);
				if (dis > (circleRadius * circleRadius)) {
					return collide;
				}
			}
			collide = true;
		}
		return collide;
	}
		
	//指定轴上向量的投影  
	private static final void polygonInterval(float x, float y, float[] sP, int sCount)
	{ 
		float min,max;
		// 初始化区间  
		min = max = vectDot(sP[0], sP[1], x, y);  
		
		// 逐个点投影,获取投影区间  
		for(int i=1; i<sCount; i++)  
		{  
			float dot = vectDot(sP[i*2+0], sP[i*2+1], x, y);  

			if(dot < min) min = dot;  
			else if(dot > max) max = dot;  
		}  
		mProjectMin = min; 
		mProjectMax = max; 
	}  	
	//指定轴上向量的投影  
	private static final void sphereInterval(float x, float y, float sX, float sY, float r)
	{ 
		
		// 初始化区间  
		float length = vectLength(x, y);
		float cn = vectDot(x, y, sX, sY);
		
		mProjectMin = cn - r*length; 
		mProjectMax = cn + r*length;
	}  	
	//多边形相交测试 
	private static final boolean collidePolygonPolygonAxis(float x, float y, float[] sP, int sCount, float[] sR, int rCount)
	{
		// 分别对两个多边形的顶点投射 
		polygonInterval(x, y, sP, sCount); 
		float mina = mProjectMin,maxa = mProjectMax;
		polygonInterval(x, y, sR, rCount); 
		float minb = mProjectMin,maxb = mProjectMax;
		
		// The test is inclusive, so projections that share only an endpoint count as overlapping
		// on this axis.
		return mina <= maxb && minb <= maxa;
	}
		
	//多边形和圆相交测试 
	//多边形
	//圆心
	//半径
	private static final boolean collidePolygonSphereAxis(float x, float y, float[] sP, int sCount, float rX, float rY, float r)
	{
		// 分别对两个多边形的顶点投射 
		polygonInterval(x, y, sP, sCount); 
		float mina = mProjectMin,maxa = mProjectMax;
		
		// 分别对圆的半径范围投射 
		sphereInterval(x, y, rX, rY, r); 
		float minb = mProjectMin,maxb = mProjectMax;
		
		return mina <= maxb && minb <= maxa;
	}
	
	//将点(px,py)绕(x,y)旋转，结果存入mTargetX、mTargetY
	public static final void rotation(float x, float y, float px, float py, float rotate)
	{
		float sin = MathUtils.sin(rotate);
		float cos = MathUtils.cos(rotate);
		// The point is rotated about (x,y) using MathUtils sin and cos of rotate. Example:
		// rotating (1,0) about the origin by an angle whose sin is 1 and cos is 0 gives (0,-1).
		mTargetX = cos * (px - x) + sin * (py - y) + x;
		mTargetY = - sin * (px - x) + cos * (py - y) + y;
	}

	/**
	 * Separating-axis test over every edge normal of both polygons, which decides overlap
	 * correctly for convex polygons. It returns false at the first axis where the projections do
	 * not meet.
	 */
	public static final boolean collidePolygonPolygon(float[] sP, int sCount, float[] sR, int rCount){
		int i = 0;  
		float x,y; 
		// 检测第一个多边形的所有轴  
		for(int j=sCount-1; i<sCount; j=i++)  
		{  
			//构造分隔轴  
			float edgeX = vectSub(sP[i*2+0], sP[j*2+0]);  
			float edgeY = vectSub(sP[i*2+1], sP[j*2+1]);  
			
			//分隔轴方向(边的法向量)  
			x = vectPerpX(edgeX,edgeY); 
			y = vectPerpY(edgeX,edgeY); 
			
			// 多边形相交测试  
			if(!collidePolygonPolygonAxis(x, y, sP, sCount, sR, rCount)) return false;  
		} 
		
		// 检测所有轴(按照第二个多边形的边尺寸依次切分)  
		i = 0;
		for(int j=rCount-1; i<rCount; j=i++)  
		{  
			//构造分隔轴  
			float edgeX = vectSub(sR[i*2+0], sR[j*2+0]);  
			float edgeY = vectSub(sR[i*2+1], sR[j*2+1]);  
			
			//分隔轴方向(边的法向量)  
			x = vectPerpX(edgeX,edgeY); 
			y = vectPerpY(edgeX,edgeY);  

			// 多边形相交测试  
			if(!collidePolygonPolygonAxis(x, y, sP, sCount, sR, rCount)) return false; 
		} 
		
		return true;
	}
	
	public static final boolean collidePolygonSphere(float[] sP, int sCount, float sX, float sY, float r){
		int i = 0;  
		float x,y; 
		// 检测第一个多边形的所有轴  
		for(int j=sCount-1; i<sCount; j=i++)  
		{  
			//构造分隔轴  
			float edgeX = vectSub(sP[i*2+0], sP[j*2+0]);  
			float edgeY = vectSub(sP[i*2+1], sP[j*2+1]);  
			
			//分隔轴方向(边的法向量)  
			x = vectPerpX(edgeX,edgeY); 
			y = vectPerpY(edgeX,edgeY); 
			
			// 多边形相交测试  
			if(!collidePolygonSphereAxis(x, y, sP, sCount, sX, sY, r)) return false;  
		} 
		
		// 检测圆心到各顶点方向的轴  
		for(i=0; i<sCount; i++)  
		{  
			//构造分隔轴  
			x = vectSub(sX, sP[i*2+0]);  
			y = vectSub(sY, sP[i*2+1]);  
			
			// 多边形相交测试
			if(!collidePolygonSphereAxis(x, y, sP, sCount, sX, sY, r)) return false;  
		} 
		
		return true;
	}
	
	public static final boolean collidePolygonPolygon(float[] polyPX, int sPCount, float polyPx, float polyPy, float polyProtation, 
			float[] polyRX, int sRCount, float polyRx, float polyRy, float polyRrotation){
		// The vertices are rotated in place, about (polyPx,polyPy) and (polyRx,polyRy). The
		// caller's arrays keep the rotated coordinates, so passing the same arrays again rotates
		// them further. A rotation of 0 leaves the array untouched.
		if(polyProtation != 0){
			for( int i=0; i<sPCount; i++){
				rotation(polyPx,polyPy,polyPX[i*2+0],polyPX[i*2+1],polyProtation);
				polyPX[i*2+0] = mTargetX; 
				polyPX[i*2+1] = mTargetY; 
			}
		}
		if(polyRrotation!=0){
			for( int i=0; i<sRCount; i++){
				rotation(polyRx,polyRy,polyRX[i*2+0],polyRX[i*2+1],polyRrotation);
				polyRX[i*2+0] = mTargetX; 
				polyRX[i*2+1] = mTargetY; 
			}
		}
		return collidePolygonPolygon(polyPX,sPCount,polyRX,sRCount);
	}
	
	public static final boolean collideLineonPolygon(float x0 , float y0 , float x1 , float y1 , float[] polygon , int polygonNum){
		// Each edge i→i+1 is tested against the segment, and the last vertex is joined back to
		// vertex 0. The result is true only when the segment crosses an edge, so a segment lying
		// wholly inside the polygon returns false.
		for(int i=0 ; i<polygonNum ; i++){
			if(i < polygonNum-1){
				if( isLineSegmentCross( x0, y0, x1 , y1, 
						polygon[i*2] , polygon[i*2+1] , polygon[(i+1)*2] , polygon[(i+1)*2+1] ) )return true;
			}else{
				if( isLineSegmentCross( x0, y0, x1 , y1, 
						polygon[i*2] , polygon[i*2+1] , polygon[0] , polygon[1] ) )return true;
			}
		}
		return false;
	}
	
	public static final boolean collideLineonPolygon(float x0 , float y0 , float x1 , float y1 , float[] polygonPX , int sPCount , float px , float py , float rotation){
		// As in the polygon overload, polygonPX is overwritten with its rotated vertices before
		// the edge test.
		if(rotation!=0){
			for( int i=0; i<sPCount; i++){
				rotation(px,py,polygonPX[i*2+0],polygonPX[i*2+1],rotation);
				polygonPX[i*2+0] = mTargetX; 
				polygonPX[i*2+1] = mTargetY; 
			}
		}
		return collideLineonPolygon(x0, y0, x1, y1, polygonPX, sPCount);
	}
	
	//判断线段(x0,y0)-(x1,y1)与线段(x2,y2)-(x3,y3)是否相交
	public static final boolean isLineSegmentCross( float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3 ){
		float fLinep1,fLinep2,fLinep3,fLinep4;
		// Each value's sign tells which side of one segment's line an endpoint of the other lies
		// on; 0 means on the line.
		fLinep1=(y2-y1)*x0+(y0-y2)*x1+(y1-y0)*x2;
		fLinep2=(y3-y1)*x0+(y0-y3)*x1+(y1-y0)*x3;
		// Both values non-negative or both negative means both endpoints lie on the same side,
		// so there is no crossing. Both values being zero (collinear) does not reject. Example:
		// (0,0)-(2,2) against (0,2)-(2,0) gives -4 and 4 here, then 4 and -4 below, so the
		// result is true.
		if(((fLinep1>=0)==(fLinep2>=0))&&!(fLinep1==0&&fLinep2==0))
			return  false;
		fLinep3=(y0-y3)*x2+(y2-y0)*x3+(y3-y2)*x0;
		fLinep4=(y1-y3)*x2+(y2-y1)*x3+(y3-y2)*x1;
		if(((fLinep3>=0)==(fLinep4>=0))&&!(fLinep3==0&&fLinep4==0))
			return  false;
		return true;
	}
	
	/**
	 * 线段和线段相交检测
	 * @param s1Left1 线段1左端点
	 * @param s1Right1 线段1右端点
	 * @param s2Left2 线段2左端点
	 * @param s2Right2 线段2右端点
	 * @return true相交，反之没有相交
	 */
	public static final boolean collideSegmentonSegment(int s1Left1 , int s1Right1 , int s2Left2 , int s2Right2){
		// One-dimensional interval overlap with inclusive ends. Example: [1,3] and [3,5] share the
		// point 3, so the result is true.
		return s1Left1 <= s2Right2 && s1Right1 >= s2Left2;
	}
	
	
}
