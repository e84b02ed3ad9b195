/*
 * Collects textured quads and sends them to GL in few calls: the quads of one texture go out
 * together (one glDrawElements) when the texture changes, when the batch is full, at flush() and
 * at end(). Positions are y up, through the projection matrix (a canvas camera's). Each quad takes
 * the colour set last, which multiplies the texture's.
 */
package com.dalretec.gbd.graphics.g2d;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.graphics.texture.CCTexture;
import com.dalretec.gbd.math.MathUtils;
import com.dalretec.gbd.math.Matrix4;
import com.dalretec.gbd.opengl.GL10;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class CCSpriteBatch {
	// per vertex: x, y, red, green, blue, alpha, u, v
	private static final int VertexSize = 8;

	private final float[] mVertices;
	private final FloatBuffer mVertexBuffer;
	private final ShortBuffer mIndices;
	private int mIndex = 0;
	private CCTexture mLastTexture = null;
	private final Matrix4 mProjection = new Matrix4();
	private boolean mDrawing = false;
	private float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;

	/** @param size the most quads sent in one GL call */
	public CCSpriteBatch(int size) {
		mVertices = new float[size * 4 * VertexSize];
		mVertexBuffer = ByteBuffer.allocateDirect(mVertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		mIndices = ByteBuffer.allocateDirect(size * 6 * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
		// two triangles a quad
		for (int i = 0; i < size * 4; i += 4) {
			mIndices.put((short) i).put((short) (i + 1)).put((short) (i + 2));
			mIndices.put((short) (i + 2)).put((short) (i + 3)).put((short) i);
		}
		mIndices.flip();
	}

	/** Takes a copy of projection, used from the next begin (or at once while drawing). */
	public void setProjectionMatrix(Matrix4 projection) {
		if (mDrawing) {
			flush();
		}
		mProjection.set(projection);
		if (mDrawing) {
			loadProjection();
		}
	}

	public Matrix4 getProjectionMatrix() {
		return mProjection;
	}

	private void loadProjection() {
		GL10 gl = Gbd.gl10;
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadMatrixf(mProjection.val, 0);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
	}

	public void begin() {
		loadProjection();
		Gbd.gl10.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		Gbd.gl10.glEnableClientState(GL10.GL_COLOR_ARRAY);
		Gbd.gl10.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		mDrawing = true;
	}

	public void end() {
		flush();
		mLastTexture = null;
		mDrawing = false;
	}

	public void flush() {
		if (mIndex == 0) {
			return;
		}
		GL10 gl = Gbd.gl10;
		mVertexBuffer.clear();
		mVertexBuffer.put(mVertices, 0, mIndex);
		mVertexBuffer.position(0);
		gl.glVertexPointer(2, GL10.GL_FLOAT, VertexSize * 4, mVertexBuffer);
		mVertexBuffer.position(2);
		gl.glColorPointer(4, GL10.GL_FLOAT, VertexSize * 4, mVertexBuffer);
		mVertexBuffer.position(6);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, VertexSize * 4, mVertexBuffer);
		mLastTexture.bind();
		gl.glDrawElements(GL10.GL_TRIANGLES, mIndex / (4 * VertexSize) * 6, GL10.GL_UNSIGNED_SHORT, mIndices);
		mIndex = 0;
	}

	public void setColor(float r, float g, float b, float a) {
		mRed = r;
		mGreen = g;
		mBlue = b;
		mAlpha = a;
	}

	/**
	 * The srcWidth x srcHeight area at (srcX, srcY) of texture (y down in the texture), drawn as a
	 * width x height quad whose lower left corner is at (x, y), scaled and turned (degrees,
	 * counter-clockwise) about the point originX, originY from that corner.
	 */
	public void draw(CCTexture texture, float x, float y, float originX, float originY, float width, float height,
			float scaleX, float scaleY, float rotation, int srcX, int srcY, int srcWidth, int srcHeight,
			boolean flipX, boolean flipY) {
		draw(texture, x, y, originX, originY, width, height, 0, 0, 0, 0, 0, 0, 0, 0, scaleX, scaleY, rotation,
				srcX, srcY, srcWidth, srcHeight, flipX, flipY);
	}

	/**
	 * The sprite's area drawn as above, with its corners moved by (x1, y1) lower left, (x2, y2)
	 * upper left, (x3, y3) upper right and (x4, y4) lower right before the scale and turn.
	 */
	public void draw(CCSprite sprite, float x, float y, float originX, float originY, float width, float height,
			float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4,
			float scaleX, float scaleY, float rotation, boolean flipX, boolean flipY) {
		draw(sprite.texture, x, y, originX, originY, width, height, x1, y1, x2, y2, x3, y3, x4, y4, scaleX, scaleY, rotation,
				(int) sprite.getSrcX(), (int) sprite.getSrcY(), (int) sprite.getWidth(), (int) sprite.getHeight(), flipX, flipY);
	}

	/** The area of texture at its own size, lower left corner at (x, y). */
	public void draw(CCTexture texture, float x, float y, int srcX, int srcY, int srcWidth, int srcHeight) {
		draw(texture, x, y, 0, 0, srcWidth, srcHeight, 1, 1, 0, srcX, srcY, srcWidth, srcHeight, false, false);
	}

	private void draw(CCTexture texture, float x, float y, float originX, float originY, float width, float height,
			float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4,
			float scaleX, float scaleY, float rotation, int srcX, int srcY, int srcWidth, int srcHeight,
			boolean flipX, boolean flipY) {
		if (texture != mLastTexture) {
			flush();
			mLastTexture = texture;
		} else if (mIndex == mVertices.length) {
			flush();
		}
		float u = (float) srcX / texture.getWidth();
		float v = (float) (srcY + srcHeight) / texture.getHeight();
		float u2 = (float) (srcX + srcWidth) / texture.getWidth();
		float v2 = (float) srcY / texture.getHeight();
		if (flipX) {
			float t = u;
			u = u2;
			u2 = t;
		}
		if (flipY) {
			float t = v;
			v = v2;
			v2 = t;
		}
		float cos = MathUtils.cos(rotation * (float) Math.PI / 180);
		float sin = MathUtils.sin(rotation * (float) Math.PI / 180);
		// the corners around the origin
		float left = -originX;
		float bottom = -originY;
		float right = width - originX;
		float top = height - originY;
		x += originX;
		y += originY;
		vertex(x, y, (left + x1) * scaleX, (bottom + y1) * scaleY, cos, sin, u, v);
		vertex(x, y, (left + x2) * scaleX, (top + y2) * scaleY, cos, sin, u, v2);
		vertex(x, y, (right + x3) * scaleX, (top + y3) * scaleY, cos, sin, u2, v2);
		vertex(x, y, (right + x4) * scaleX, (bottom + y4) * scaleY, cos, sin, u2, v);
	}

	private void vertex(float x, float y, float cornerX, float cornerY, float cos, float sin, float u, float v) {
		mVertices[mIndex++] = x + cos * cornerX - sin * cornerY;
		mVertices[mIndex++] = y + sin * cornerX + cos * cornerY;
		mVertices[mIndex++] = mRed;
		mVertices[mIndex++] = mGreen;
		mVertices[mIndex++] = mBlue;
		mVertices[mIndex++] = mAlpha;
		mVertices[mIndex++] = u;
		mVertices[mIndex++] = v;
	}
}
