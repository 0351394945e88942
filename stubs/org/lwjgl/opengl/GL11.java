// Stand-in for LWJGL 2's GL11: draws nothing, keeps the last colour and the vertex count of the last glBegin..glEnd.
package org.lwjgl.opengl;

public class GL11 {
    public static final int GL_QUADS = 7;
    public static final int GL_SRC_ALPHA = 770;
    public static final int GL_ONE_MINUS_SRC_ALPHA = 771;
    public static final int GL_DEPTH_TEST = 2929;
    public static final int GL_BLEND = 3042;
    public static final int GL_TEXTURE_2D = 3553;

    public static float[] color = new float[4];
    public static int lastVertexCount;
    private static int vertexCount;

    public static void glPushMatrix() {
    }

    public static void glPopMatrix() {
    }

    public static void glEnable(int cap) {
    }

    public static void glDisable(int cap) {
    }

    public static void glBlendFunc(int sfactor, int dfactor) {
    }

    public static void glColor4f(float red, float green, float blue, float alpha) {
        color = new float[] {red, green, blue, alpha};
    }

    public static void glBegin(int mode) {
        vertexCount = 0;
    }

    public static void glVertex3f(float x, float y, float z) {
        vertexCount++;
    }

    /**
     * Real OpenGL flags glEnd without a glBegin as an error; here it just copies the count.
     */
    public static void glEnd() {
        lastVertexCount = vertexCount;
    }
}
