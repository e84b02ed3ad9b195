/*
 * Holds a circle as a centre vector and a radius. The centre is a new Vector3 built from the
 * argument, and only the radius can be reassigned.
 */
package com.dalretec.gbd.math.collision;

import com.dalretec.gbd.math.Vector3;

import java.io.Serializable;

/**
 * 圆形
 */
public class CCSphere implements Serializable{
	
	private static final long serialVersionUID = -6487336868908521596L;
	public final Vector3 center;//中心点
	public float radius;//半径

	public CCSphere(Vector3 center, float radius) {
		this.center = new Vector3(center);
		this.radius = radius;
	}
}
