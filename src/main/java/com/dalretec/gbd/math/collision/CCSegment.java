/*
 * Stores a line segment as two endpoint vectors, a (start) and b (end). Both constructors create
 * fresh Vector3 instances, so the final fields never alias vectors passed in by the caller.
 */
package com.dalretec.gbd.math.collision;

import com.dalretec.gbd.math.Vector3;

import java.io.Serializable;

public class CCSegment implements Serializable{

	private static final long serialVersionUID = 2739667069736519602L;
	public final Vector3 a;//开始的点坐标
	public final Vector3 b;//结束的点坐标
	
	/**
	 * 开始位置和结束位置确定的线段
	 * @param aX 线段开始位置x
	 * @param aY 线段开始位置y
	 * @param aZ 线段开始位置z
	 * @param bX 线段结束位置x
	 * @param bY 线段结束位置y
	 * @param bZ 线段结束位置z
	 */
	public CCSegment(float aX,float aY,float aZ,float bX,float bY,float bZ){
		a = new Vector3();
		b = new Vector3();
		a.set(aX, aY, aZ);
		b.set(bX, bY, bZ);
	}
	
	/**
	 * 根据两个位置生成线段
	 * @param a 开始的位置向量
	 * @param b 结束的位置向量
	 */
	public CCSegment(Vector3 a,Vector3 b){
		// The fields get their own new vectors and take only the coordinates of the arguments, so
		// changing the caller's a or b later does not move this segment.
		this.a = new Vector3();
		this.b = new Vector3();
		this.a.set(a);
		this.b.set(b);
	}
}
