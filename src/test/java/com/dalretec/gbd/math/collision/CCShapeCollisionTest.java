package com.dalretec.gbd.math.collision;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CCShapeCollisionTest {

	@Test
	public void segmentsOverlapWithInclusiveEnds() {
		assertTrue(CCShapeCollision.collideSegmentonSegment(1, 3, 3, 5));
		assertTrue(CCShapeCollision.collideSegmentonSegment(3, 5, 1, 3));
		assertFalse(CCShapeCollision.collideSegmentonSegment(1, 2, 3, 5));
		assertFalse(CCShapeCollision.collideSegmentonSegment(6, 8, 3, 5));
	}

	@Test
	public void touchingCirclesCollide() {
		assertTrue(CCShapeCollision.circleCollision(0, 0, 1, 3, 0, 2));
		assertFalse(CCShapeCollision.circleCollision(0, 0, 1, 3.1f, 0, 2));
	}
}
