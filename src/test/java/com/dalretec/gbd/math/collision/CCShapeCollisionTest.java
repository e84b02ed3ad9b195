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

	@Test
	public void polygonsMeetUnlessAnEdgeOfEitherSeparatesThemAndTurnAboutTheirPoint() {
		float[] square = { 0, 0, 10, 0, 10, 10, 0, 10 };
		// the triangle's edge on x + y = 21 faces the square's corner (x + y = 20): only its axis separates
		float[] apart = { 8, 13, 13, 8, 14, 14 };
		float[] touching = { 7, 12, 12, 7, 14, 14 };
		assertFalse(CCShapeCollision.polygonCollision(square, 4, apart, 3));
		assertFalse(CCShapeCollision.collidePolygonPolygon(square, 4, apart, 3));
		assertTrue(CCShapeCollision.polygonCollision(square, 4, touching, 3));
		assertTrue(CCShapeCollision.collidePolygonPolygon(square, 4, touching, 3));
		// a circle off the corner is separated on the axis from the corner to its centre
		assertFalse(CCShapeCollision.collidePolygonSphere(square, 4, 13, 13, 3));
		assertTrue(CCShapeCollision.collidePolygonSphere(square, 4, 12, 12, 3));
		assertFalse(CCShapeCollision.polygonCircleCollision(square, 4, 13, 13, 3));
		assertTrue(CCShapeCollision.polygonCircleCollision(square, 4, 12, 12, 3));

		// a flat bar across (0,0), turned a quarter about it, stands across the box above
		float[] box = { -2, 5, 2, 5, 2, 9, -2, 9 };
		assertFalse(CCShapeCollision.collidePolygonPolygon(new float[] { -20, -1, 20, -1, 20, 1, -20, 1 }, 4, 0, 0, 0, box, 4, 0, 0, 0));
		assertTrue(CCShapeCollision.collidePolygonPolygon(new float[] { -20, -1, 20, -1, 20, 1, -20, 1 }, 4, 0, 0, (float) Math.PI / 2, box, 4, 0, 0, 0));
		// a line through the box crosses its edges; one wholly inside crosses none
		assertTrue(CCShapeCollision.collideLineonPolygon(0, 0, 0, 30, box, 4));
		assertFalse(CCShapeCollision.collideLineonPolygon(-1, 6, 1, 8, box, 4));
	}

	@Test
	public void segmentsUnderAUnitApartDoNotCross() {
		assertFalse(CCShapeCollision.isLineSegmentCross(0, 0, 0.5f, 0, 0, 0.5f, 0.5f, 0.5f));
		assertTrue(CCShapeCollision.isLineSegmentCross(0, 0, 0.5f, 0.5f, 0, 0.5f, 0.5f, 0));
	}
}
